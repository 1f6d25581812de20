/*
 * Base listener for endpoints that answer with a code and message. onResponse unwraps the
 * DataObjectInfo envelope and decodes data into BaseReplyInfo, so subclasses handle only the
 * decoded reply in onReply.
 */
package core.kit.app.presenter;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.BaseReplyInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

/**
 * 返回 {code, msg} 的接口的响应：ret 为 200 时把 data 交给 onReply，否则提示错误；最后关闭加载框
 */
public abstract class ReplyListener implements Response.Listener<JsonObject> {

    protected final Context context;
    private final String name;

    protected ReplyListener(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public void onResponse(JsonObject response) {
        Log.d(getClass().getSimpleName(), name + "response : " + response.toString());
        try {
            DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
            if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
                // A null data, a failed decode or an exception thrown inside onReply all land in
                // the catch below and show json_error.
                onReply(JsonUtil.json2Obj(info.getData().toString(), BaseReplyInfo.class));
            } else {
                VolleyUtil.showErrorToast(context, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ActivityUtil.showShortToast(context, R.string.json_error);
        } finally {
            // Runs last on every path, so subclasses never need to close the loading dialog
            // themselves.
            ActivityUtil.dismissDialog();
        }
    }

    protected abstract void onReply(BaseReplyInfo replyInfo);
}
