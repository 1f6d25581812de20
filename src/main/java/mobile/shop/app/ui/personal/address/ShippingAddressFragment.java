/*
 * Lists the user's logistics points in a RecyclerView and fetches them again each time the
 * fragment resumes. AddressApi is asked for the list with the current user id. On success the
 * reply is parsed into LogisticsInfo, and its list replaces the contents of points, which the
 * adapter displays. Row clicks go to LogisticsItemClickListener.
 */
package mobile.shop.app.ui.personal.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.LogisticsInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import app.main.core.account.UserManager;
import app.main.core.data.AddressApi;
import app.main.core.screens.personal.logistics.LogisticsAdapter;
import app.main.core.screens.personal.logistics.LogisticsItemClickListener;

/**
 * 我的地址：物流点列表（点一行编辑），回到页面时重新获取
 */
public class ShippingAddressFragment extends Fragment {

    /**
     * The adapter is built on this list, so the reply must change it in place rather than assign a
     * new list.
     */
    private List<LogisticsInfo.ListBean> points = new ArrayList<LogisticsInfo.ListBean>();
    private LogisticsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LogisticsAdapter(getActivity(), R.layout.item_logistics_point, points);
        adapter.setOnItemClickListener(new LogisticsItemClickListener(getActivity()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        new AddressApi(getActivity()).getLogisticsList(
                "http://backend.example/Public/v2/index.php?service=Address.getLogisticsList",
                UserManager.getInstance().getUserId(), new ResponseData() {
                    @Override
                    public void onSuccees(Object data) {
                        LogisticsInfo info = JsonUtil.json2Obj(data.toString(), LogisticsInfo.class);
                        // Cleared before the null check, so a reply without a list empties the
                        // view instead of showing stale points.
                        points.clear();
                        if (info != null && info.getList() != null) {
                            points.addAll(info.getList());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable throwable, boolean isOnCacheData) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
