/*
 * One tab of the quotation list, created for a status passed in its arguments. On each view
 * creation it builds the shared list layout through OrderFragmentFactory. Each row shows the
 * company, quotation number and creation time, and a tap opens the quotation detail by id. It then
 * asks QuotationLoader for that status's list, and a reply from pageReply fills the quotations
 * list and the adapter.
 */
package base.hardware.core.ui.personal.quotation.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.QuotationDetailsPageActivity;
import com.elbevia.hardware.entity.OfferDetailsInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import base.hardware.core.model.QuotationLoader;
import shared.core.app.ui.personal.purchase.order.OrderFragmentFactory;

/**
 * 报价管理的一页：某状态（1 待采纳、2 已采纳、3 未采纳、0 暂存）的报价单，点开一行看报价详情
 */
public class QuotationListFragment extends Fragment {

    /**
     * The same list is given to the adapter and to the page reply, which fills it.
     */
    public List<OfferDetailsInfo> quotations = new ArrayList<>();

    /**
     * The status is stored under the "STATUS" argument key and read back in onCreateView.
     */
    public static QuotationListFragment newInstance(String status) {
        QuotationListFragment fragment = new QuotationListFragment();
        Bundle args = new Bundle();
        args.putString("STATUS", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_purchase_order_list, container, false);
        ((TextView) view.findViewById(R.id.tv_purchase_empty)).setText("暂无报价单");
        // RowBinder provides the row text and the click action; the factory builds the list and
        // adapter.
        final BaseQuickAdapter<OfferDetailsInfo, BaseViewHolder> adapter = OrderFragmentFactory.buildList(this, view, quotations,
                new OrderFragmentFactory.RowBinder<OfferDetailsInfo>() {
                    @Override
                    public void bind(BaseViewHolder helper, OfferDetailsInfo item) {
                        helper.setText(R.id.tv_purchase_company, item.getCompanyName());
                        helper.setText(R.id.tv_purchase_contact, "报价编号：" + item.getQuotation_sn());
                        helper.setText(R.id.tv_purchase_closing_time, "报价时间：" + item.getCreateTime());
                    }

                    @Override
                    public void onRowClick(OfferDetailsInfo item) {
                        // Opens the detail screen with the quotation id.
                        QuotationDetailsPageActivity.startWithQid(getActivity(), item.getId());
                    }
                });
        // The list reloads on every view creation. The TypeToken tells the reply to parse the data
        // as List<OfferDetailsInfo>.
        new QuotationLoader().loadList(getArguments().getString("STATUS"), OrderFragmentFactory.pageReply(this, view,
                adapter, quotations, new TypeToken<List<OfferDetailsInfo>>() {
                }.getType()));
        return view;
    }
}
