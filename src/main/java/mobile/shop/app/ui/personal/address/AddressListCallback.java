/*
 * Parses a friend-address reply into DataArrayInfo, replaces the activity's addresses with the
 * parsed list and refreshes its adapter. A ret other than "200" shows an error toast instead and
 * leaves the list as it was.
 */
package mobile.shop.app.ui.personal.address;

import com.android.volley.Response;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.address.FriendAddressListActivity;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.VolleyUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 好友收货地址列表返回：替换列表并刷新
 */
public class AddressListCallback implements Response.Listener<JsonObject> {

    private FriendAddressListActivity activity;

    public AddressListCallback(FriendAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObject response) {
        try {
            DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
            if (info == null || !"200".equals(info.getRet())) {
                VolleyUtil.showErrorToast(activity, info);
                return;
            }
            // Cleared before the empty check, so an empty reply leaves an empty list instead of
            // keeping old rows.
            activity.addresses.clear();
            if (!info.isEmptyData()) {
                List<ShippingAddressInfo> list = JsonUtil.jsonArray2List(info.getData().toString(),
                        new TypeToken<List<ShippingAddressInfo>>() {
                        });
                activity.addresses.addAll(list);
            }
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            ActivityUtil.showShortToast(activity, R.string.json_error);
        } finally {
            // Runs on every path, including the early return, so the dialog is closed whatever the
            // reply.
            ActivityUtil.dismissDialog();
        }
    }
}
