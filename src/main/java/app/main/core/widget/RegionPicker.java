/*
 * Lets the user pick a province, city and district. The first pickRegion call fetches the region
 * tree over Volley and caches it in areaList; later calls reuse the cache and skip the network. A
 * CheckAdressDialog is built over the tree. Its choice comes back through a TextView that is never
 * laid out: a text change on that view fires the RegionCallback with the dialog's current name,
 * region name and region id.
 */
package app.main.core.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.android.volley.Response;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.activity.personalcenter.address.CheckAdressDialog;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 省市区选择：第一次用时取地区树，再用 CheckAdressDialog 选择
 */
public class RegionPicker {

    /**
     * Receives the chosen region each time the dialog's result TextView changes.
     */
    public interface RegionCallback {
        /**
         * @param parentId   选中的地区（连写，用于显示）
         * @param parentName 选中的地区（各级用 A 连接，用于提交）
         * @param id         最后一级的地区 id
         */
        void onRegionSelected(String parentId, String parentName, String id);
    }

    private Activity activity;
    /**
     * Cached region tree. It stays null until a fetch succeeds, so a failed fetch makes the next
     * pickRegion call fetch again.
     */
    private List<ProvinceInfo> areaList;

    public RegionPicker(Activity activity) {
        this.activity = activity;
    }

    public void pickRegion(final RegionCallback callback) {
        if (areaList != null) {
            show(callback);
            return;
        }
        // The progress dialog covers the fetch and is dismissed first thing in the success
        // listener, before the reply is checked.
        ActivityUtil.showDialog(activity);
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://api.shop.example/Public/myapp/index.php?service=Region.getRegionTree", null,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        ActivityUtil.dismissDialog();
                        DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                        // A null reply, a ret other than "200" or empty data each show an error
                        // toast and leave the cache null.
                        if (info == null || !"200".equals(info.getRet()) || info.isEmptyData()) {
                            VolleyUtil.showErrorToast(activity, info);
                            return;
                        }
                        areaList = JsonUtil.jsonArray2List(info.getData().toString(), new TypeToken<List<ProvinceInfo>>() {
                        });
                        show(callback);
                    }
                }, new ErrorListerner(activity)));
    }

    private void show(final RegionCallback callback) {
        // One-element array so the anonymous TextWatcher can reach the dialog, which is only
        // created after the watcher is attached.
        final CheckAdressDialog[] dialog = new CheckAdressDialog[1];
        // This view is only a result channel: the dialog is given it, and the watcher turns any
        // change to its text into a callback.
        TextView chosen = new TextView(activity);
        chosen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selection is read back from the dialog at the moment of the change, in the
                // order name, region name, region id.
                callback.onRegionSelected(dialog[0].getName(), dialog[0].getRegion_name(), dialog[0].getRegion_id());
            }
        });
        // The watcher must already be attached when the dialog receives the TextView here.
        dialog[0] = new CheckAdressDialog(activity, areaList, "", "", "", chosen);
    }
}
