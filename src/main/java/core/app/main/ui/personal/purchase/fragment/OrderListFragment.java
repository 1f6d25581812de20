/*
 * Shows the purchase orders for one status in a list. newInstance stores the status in the
 * arguments, and onCreateView reads it back to request the first page. OrderFragmentFactory builds
 * the list over the shared orders field. The row binder fills each row and opens the details page
 * by id. pageReply receives the response along with the element type it should parse.
 */
package core.app.main.ui.personal.purchase.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchaseDetailsActivity;
import com.elbevia.hardware.entity.PurchasePreviewTheInfo;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import shared.core.app.ui.personal.purchase.order.OrderFragmentFactory;

/**
 * 我的采购单的一页：某状态（1、2、0 暂存、3）的采购单，点开一行看采购单详情
 */
public class OrderListFragment extends Fragment {

    public static final String LIST_URL = "http://api.shop.example/gateway/purchaseGateway/listPurchase";

    /**
     * The same list is handed to the adapter and to the reply, so both work on one set of orders.
     */
    public List<PurchasePreviewTheInfo> orders = new ArrayList<>();

    /**
     * Build the fragment through this method. A fragment made with the constructor has no
     * arguments and fails when the status is read.
     */
    public static OrderListFragment newInstance(String status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("STATUS", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here because the fragment returns it.
        final View view = inflater.inflate(R.layout.fragment_purchase_order_list, container, false);
        final BaseQuickAdapter<PurchasePreviewTheInfo, BaseViewHolder> adapter = OrderFragmentFactory.buildList(this, view, orders,
                new OrderFragmentFactory.RowBinder<PurchasePreviewTheInfo>() {
                    @Override
                    public void bind(BaseViewHolder helper, PurchasePreviewTheInfo item) {
                        helper.setText(R.id.tv_purchase_company, item.getCompanyName());
                        helper.setText(R.id.tv_purchase_contact, item.getLinkName() + "  " + item.getLinkPhone());
                        helper.setText(R.id.tv_purchase_closing_time, "报价截止：" + item.getClosingTime());
                    }

                    @Override
                    public void onRowClick(PurchasePreviewTheInfo item) {
                        // The hosting activity is looked up when the row is tapped.
                        PurchaseDetailsActivity.start(getActivity(), item.getId());
                    }
                });
        // The page argument is fixed at "1", so only the first page is requested here.
        RetrofitClient.call(RetrofitClient.api().listPurchase(LIST_URL, getArguments().getString("STATUS"), "1"),
                OrderFragmentFactory.pageReply(this, view, adapter, orders,
                        new TypeToken<List<PurchasePreviewTheInfo>>() {
                        }.getType()));
        return view;
    }
}
