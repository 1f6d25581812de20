/*
 * Requests one page of the user's friends and turns the reply into a FriendInfo list for a
 * ListCallback. The callback runs only for a reply whose ret is "200". A bad reply shows an error
 * toast, and a network failure is left to ErrorListerner; in both cases the callback is not
 * called.
 */
package app.main.core.data;

import android.content.Context;

import com.android.volley.Response;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.FriendInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友列表（按用户名搜索、分页）
 */
public class FriendsPresenter {

    private Context context;

    public FriendsPresenter(Context context) {
        this.context = context;
    }

    /**
     * 取一页好友，结果（可能为 null）交给 callback；失败时提示并关闭加载框
     */
    public void getFriendList(String userName, String type, String page, String pageSize, final ListCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // A null user name is sent as an empty string; type, page and pageSize are sent as given.
        params.put("user_name", userName == null ? "" : userName);
        params.put("type", type);
        params.put("page", page);
        params.put("page_size", pageSize);
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest(
                "http://api.shop.example/Public/myapp/index.php?service=Member.getFriends", params,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        try {
                            DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                            if (info == null || !"200".equals(info.getRet())) {
                                VolleyUtil.showErrorToast(context, info);
                            } else {
                                // A missing data field gives a null list rather than an empty one,
                                // so the callback must handle null.
                                List<FriendInfo> friends = info.getData() == null ? null : JsonUtil.jsonArray2List(
                                        info.getData().toString(), new TypeToken<List<FriendInfo>>() {
                                        });
                                callback.onResult(friends);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ActivityUtil.showShortToast(context, R.string.json_error);
                        } finally {
                            // finally closes the loading dialog after every reply, whether the
                            // callback ran, was skipped or threw.
                            ActivityUtil.dismissDialog();
                        }
                    }
                }, new ErrorListerner(context)));
    }
}
