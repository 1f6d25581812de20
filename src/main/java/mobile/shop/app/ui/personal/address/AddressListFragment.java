/*
 * Shows the user's shipping addresses in a ListView built in code, fetched again each time the
 * fragment resumes. onResume queues a GET whose reply is parsed into DataArrayInfo. A good reply
 * replaces the adapter's list and redraws; any other reply shows an error toast. The adapter made
 * in onCreateView is the only state the two steps share, so onCreateView must run before the reply
 * arrives.
 */
package mobile.shop.app.ui.personal.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.adapter.AddressListAdapter;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址：收货地址列表（默认地址在前，点一行修改），回到页面时重新获取
 */
public class AddressListFragment extends Fragment {

    private AddressListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        // Starts empty; rows arrive only from the request in onResume.
        adapter = new AddressListAdapter(getActivity(), new ArrayList<ShippingAddressInfo>(), null);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the list whenever the page comes back into view, not just
        // once.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://api.shop.example/Public/myapp/index.php?service=Address.myaddress", null,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                        // A detached fragment is treated like a failed reply, so the adapter is
                        // not touched. The toast uses the application context because
                        // getActivity() may be null here.
                        if (info == null || !"200".equals(info.getRet()) || getActivity() == null) {
                            VolleyUtil.showErrorToast(MyApplication.getInstance(), info);
                            return;
                        }
                        // An empty data field gives an empty list, so old rows are cleared instead
                        // of kept.
                        List<ShippingAddressInfo> list = info.isEmptyData() ? new ArrayList<ShippingAddressInfo>()
                                : JsonUtil.jsonArray2List(info.getData().toString(), new TypeToken<List<ShippingAddressInfo>>() {
                        });
                        adapter.setDataList(list);
                        adapter.notifyDataSetChanged();
                    }
                }, new ErrorListerner(getActivity())));
    }
}
