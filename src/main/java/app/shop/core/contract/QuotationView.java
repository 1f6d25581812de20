package app.shop.core.contract;

import com.elbevia.hardware.entity.DetailQuotationInfo;

/**
 * 填写采购单基本信息的页面
 */
public interface QuotationView {

    /**
     * 用上次填写的信息填入新单
     */
    void fillDetail(DetailQuotationInfo detail);

    /**
     * 信息加载失败
     */
    void onRetry();
}
