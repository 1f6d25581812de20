/*
 * RecyclerView rows for the goods being quoted. Each row shows read-only inquiry details and an
 * editable unit price. bindPrice ties the EditText to its item, so typed prices land in the
 * adapter's list and the page recomputes its total.
 */
package app.client.core.ui.adapter.quotation;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;

import java.util.List;

import app.client.core.contract.PreviewView;

/**
 * 报价单的一个商品：询价的名称、规格、单位、数量、备注，以及填写的单价（改动后更新页面的总额）
 */
public class FillinAdapter extends BaseQuickAdapter<PurchaseFillintheInfo, BaseViewHolder> {

    /**
     * Must be the PreviewView page, because convert casts it to reach updateTotalPrice; any other
     * Context throws ClassCastException on the first price edit.
     */
    public final Context context;

    public FillinAdapter(Context context, int layoutResId, List<PurchaseFillintheInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PurchaseFillintheInfo item) {
        helper.setText(R.id.quotation_fillin_name, item.getGoodsName());
        // For example, sku "M8x40" and unit "box" show as "M8x40  box", with two spaces between
        // them.
        helper.setText(R.id.quotation_fillin_sku, item.getSku() + "  " + item.getUnit());
        helper.setText(R.id.quotation_fillin_quantity, "数量：" + item.getQuantity());
        helper.setText(R.id.quotation_fillin_remark, item.getRemark());
        bindPrice((EditText) helper.getView(R.id.quotation_fillin_price), item, new Runnable() {
            @Override
            public void run() {
                ((PreviewView) context).updateTotalPrice();
            }
        });
    }

    /**
     * 单价输入框显示并改写商品的报价单价，每次改动后执行 changed；行被复用时先去掉上一个商品的监听
     */
    public static void bindPrice(EditText priceEdit, final PurchaseFillintheInfo item, final Runnable changed) {
        // The watcher is kept in the view's tag. Without removing it, a recycled row would keep
        // writing prices into its previous item.
        if (priceEdit.getTag() instanceof TextWatcher) {
            priceEdit.removeTextChangedListener((TextWatcher) priceEdit.getTag());
        }
        // setText runs before the new watcher is added, so showing the stored price neither writes
        // it back nor triggers a total update.
        priceEdit.setText(item.getQuotationprice());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is stored unparsed, so an emptied field saves "" and number checks
                // are left to whoever reads the price.
                item.setQuotationprice(s.toString());
                changed.run();
            }
        };
        // The tag must be set together with adding the listener, or the next bind cannot find the
        // listener to remove it.
        priceEdit.setTag(watcher);
        priceEdit.addTextChangedListener(watcher);
    }
}
