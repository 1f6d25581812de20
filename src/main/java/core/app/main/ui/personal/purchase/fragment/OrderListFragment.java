package core.app.main.ui.personal.purchase.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

    public List<PurchasePreviewTheInfo> orders = new ArrayList<>();

    public static OrderListFragment newInstance(String status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("STATUS", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_purchase_order_list, container, false);
        RecyclerView list = view.findViewById(R.id.rv_purchase_orders);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        final BaseQuickAdapter<PurchasePreviewTheInfo, BaseViewHolder> adapter =
                new BaseQuickAdapter<PurchasePreviewTheInfo, BaseViewHolder>(R.layout.item_purchase_order, orders) {
                    @Override
                    protected void convert(BaseViewHolder helper, PurchasePreviewTheInfo item) {
                        helper.setText(R.id.tv_purchase_company, item.getCompanyName());
                        helper.setText(R.id.tv_purchase_contact, item.getLinkName() + "  " + item.getLinkPhone());
                        helper.setText(R.id.tv_purchase_closing_time, "报价截止：" + item.getClosingTime());
                    }
                };
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View row, int position) {
                PurchaseDetailsActivity.start(getActivity(), orders.get(position).getId());
            }
        });
        RetrofitClient.call(RetrofitClient.api().listPurchase(LIST_URL, getArguments().getString("STATUS"), "1"),
                OrderFragmentFactory.pageReply(this, view, adapter, orders,
                        new TypeToken<List<PurchasePreviewTheInfo>>() {
                        }.getType()));
        return view;
    }
}
