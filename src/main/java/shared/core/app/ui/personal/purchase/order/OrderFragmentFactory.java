/*
 * One page of the purchase centre list. newInstance stores the status string in the arguments.
 * onCreateView builds the list with buildList and then requests the page with that status;
 * pageReply fills the orders list when the reply arrives. buildList and pageReply are static and
 * generic, so other list pages can reuse the layout, row clicks and reply handling with their own
 * row type. The same orders list is handed to both, so the adapter and the reply work on one
 * object.
 */
package shared.core.app.ui.personal.purchase.order;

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
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchasingInformationActivity;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.entity.PurchasePreviewTheInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;

/**
 * 采购中心的一页：status 为 "1" 时是可报价的采购单，"0" 时是已结束的；点开一行看采购信息
 */
public class OrderFragmentFactory extends Fragment {

    public static final String LIST_URL = "http://api.shop.example/gateway/purchaseGateway/allListPurchase";

    /**
     * Shared by the adapter and the reply handler; it is changed in place, so the adapter always
     * sees the current rows.
     */
    public List<PurchasePreviewTheInfo> orders = new ArrayList<>();

    public static OrderFragmentFactory newInstance(String status) {
        OrderFragmentFactory fragment = new OrderFragmentFactory();
        Bundle args = new Bundle();
        // Kept in the arguments so it is still there if the fragment is recreated; onCreateView
        // reads it back.
        args.putString("STATUS", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_purchase_order_list, container, false);
        final BaseQuickAdapter<PurchasePreviewTheInfo, BaseViewHolder> adapter = buildList(this, view, orders,
                new RowBinder<PurchasePreviewTheInfo>() {
                    @Override
                    public void bind(BaseViewHolder helper, PurchasePreviewTheInfo item) {
                        helper.setText(R.id.tv_purchase_company, item.getCompanyName());
                        // Contact name and address share one line, separated by two spaces.
                        helper.setText(R.id.tv_purchase_contact, item.getLinkName() + "  " + item.getAddress());
                        helper.setText(R.id.tv_purchase_closing_time, "报价截止：" + item.getClosingTime());
                    }

                    @Override
                    public void onRowClick(PurchasePreviewTheInfo item) {
                        // Opens the purchase-information screen with the order's id.
                        PurchasingInformationActivity.start(getActivity(), item.getId());
                    }
                });
        // The request runs once per onCreateView, so recreating the view fetches the page again.
        // The row type is passed as a TypeToken because List<T> loses its element type at runtime.
        RetrofitClient.call(RetrofitClient.api().allListPurchase(LIST_URL, "1", getArguments().getString("STATUS")),
                pageReply(this, view, adapter, orders, new TypeToken<List<PurchasePreviewTheInfo>>() {
                }.getType()));
        return view;
    }

    /**
     * 列表页的一行：填 item_purchase_order 的三段文字，点开一行
     */
    public interface RowBinder<T> {
        void bind(BaseViewHolder helper, T item);

        void onRowClick(T item);
    }

    /**
     * 列表页：view 里的 rv_purchase_orders 按 item_purchase_order 列出 rows，文字和点开交给 binder
     */
    public static <T> BaseQuickAdapter<T, BaseViewHolder> buildList(Fragment fragment, View view, final List<T> rows,
                                                                    final RowBinder<T> binder) {
        // view must contain rv_purchase_orders, so it has to come from a layout that holds it,
        // such as fragment_purchase_order_list.
        RecyclerView list = view.findViewById(R.id.rv_purchase_orders);
        list.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        BaseQuickAdapter<T, BaseViewHolder> adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_purchase_order, rows) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                binder.bind(helper, item);
            }
        };
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View row, int position) {
                // position indexes rows directly, which works because the adapter was built on the
                // same rows list.
                binder.onRowClick(rows.get(position));
            }
        });
        return adapter;
    }

    /**
     * 列表页的返回：data.data.list 加进 rows 并刷新，列表为空时显示 tv_purchase_empty
     */
    public static <T> ResponseData pageReply(final Fragment fragment, final View view,
                                             final RecyclerView.Adapter<?> adapter, final List<T> rows, final Type type) {
        return new ResponseData() {
            @Override
            public void onSuccees(Object object) {
                // A null data bean, or one not marked successful, shows the reply's message and
                // leaves the current rows untouched.
                DataNewObject.DataBean data = ((DataNewObject) object).getData();
                if (data == null || !data.isSuccess()) {
                    AppUtil.showToast(fragment.getActivity(), ((DataNewObject) object).message());
                    return;
                }
                // Old rows are cleared first, so a reply replaces the page instead of appending to
                // it. The list field inside data.data is parsed with the caller's type.
                rows.clear();
                rows.addAll(new Gson().<List<T>>fromJson(data.getData().getAsJsonObject().get("list"), type));
                adapter.notifyDataSetChanged();
                // The empty text follows the new row count, so it appears only after a reply with
                // no rows.
                view.findViewById(R.id.tv_purchase_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Throwable throwable, boolean isOnCacheData) {
                // Network failures keep the existing rows and show a generic message.
                LogUtil.error(throwable);
                AppUtil.showToast(fragment.getActivity(), "网络异常，请稍后再试");
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
