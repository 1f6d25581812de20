/*
 * Binds a linked quotation to a row showing the company, the quotation number, the contact with
 * phone and the quotation time.
 */
package core.app.main.ui.personal.purchase;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.ThePublishedInfo;

import java.util.List;

/**
 * 关联报价单的一行：报价公司、报价编号、联系人和报价时间
 */
public class PublishedAdapter extends BaseQuickAdapter<ThePublishedInfo.ListBean, BaseViewHolder> {

    public final Context context;

    public PublishedAdapter(Context context, int layoutResId, List<ThePublishedInfo.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThePublishedInfo.ListBean item) {
        helper.setText(R.id.tv_quotation_company, item.getCompanyName());
        helper.setText(R.id.tv_quotation_sn, "报价编号：" + item.getQuotation_sn());
        // The contact name and phone are joined by two spaces in one text view.
        helper.setText(R.id.tv_quotation_link, item.getLinkName() + "  " + item.getLinkPhone());
        helper.setText(R.id.tv_quotation_time, "报价时间：" + item.getCreateTime());
    }
}
