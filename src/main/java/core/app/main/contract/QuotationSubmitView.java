/*
 * Callback through which the quotation presenter hands back the saved quotation and its status.
 */
package core.app.main.contract;

import com.elbevia.hardware.entity.AddQuotationInfo;

/**
 * 完善报价信息的页面：提交成功后按 status（"0" 草稿，"1" 下单）继续
 */
public interface QuotationSubmitView {
    void onQuotationSubmitted(AddQuotationInfo data, String status);
}
