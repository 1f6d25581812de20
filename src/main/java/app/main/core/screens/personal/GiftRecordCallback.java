/*
 * Handles the gift record reply. The body is parsed as DataArrayInfo and rejected unless ret is
 * "200". The data array becomes MyGiftInfo records, which replace the activity's gifts list before
 * the adapter is told to redraw. Any exception thrown while parsing lands in the catch and shows
 * the JSON error toast.
 */
package app.main.core.screens.personal;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.RecordOfGiftActivity;
import com.elbevia.hardware.entity.MyGiftInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

import app.hardware.core.util.AppUtil;

/**
 * 礼品领取记录接口的响应：data 为记录列表，刷新页面的列表
 */
public class GiftRecordCallback implements Response.Listener<JsonObject> {

    private RecordOfGiftActivity activity;

    public GiftRecordCallback(RecordOfGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObject response) {
        Log.d("GiftRecordCallback", "礼品领取记录返回 : " + response.toString());
        try {
            DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
            // A null parse result or any ret other than "200" shows the server error toast and
            // returns, so the rows already shown stay unchanged.
            if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                VolleyUtil.showErrorToast(activity, info);
                return;
            }
            List<MyGiftInfo> records = JsonUtil.jsonArray2List(info.getData().toString(), new TypeToken<List<MyGiftInfo>>() {
            });
            // Clear then addAll replaces the contents of the existing gifts list instead of
            // assigning a new list object.
            activity.gifts.clear();
            activity.gifts.addAll(records);
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showToast(activity, R.string.json_error);
        }
    }
}
