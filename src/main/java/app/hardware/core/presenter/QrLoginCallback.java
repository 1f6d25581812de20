/*
 * Handles the reply of any QR login endpoint. It unwraps the {ret, data} envelope, shows the inner
 * message as a toast, and closes the page only for a successful confirmation. The url it was built
 * with is both the log label and the test for which endpoint answered.
 */
package app.hardware.core.presenter;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.BaseReplyInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import app.hardware.core.util.AppUtil;

/**
 * 扫码登录接口（url）的响应：提示返回信息，确认登录成功则关闭页面
 */
public class QrLoginCallback implements Response.Listener<JsonObject> {

    private QrLoginPresenterImpl presenter;
    /**
     * Endpoint this reply belongs to, used in the log line and to spot the confirm call by its
     * suffix.
     */
    private String url;

    public QrLoginCallback(QrLoginPresenterImpl presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void onResponse(JsonObject response) {
        Log.d("QrLoginCallback", url + " response : " + response.toString());
        try {
            DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
            if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
                BaseReplyInfo replyInfo = JsonUtil.json2Obj(info.getData().toString(), BaseReplyInfo.class);
                AppUtil.showToast(presenter.context, replyInfo.getMsg());
                // Both conditions are needed: a url ending in qrCodeLoginSuccess with code 1
                // finishes the page, while code 1 from any other url only shows the toast.
                if (replyInfo.getCode() == 1 && url.endsWith("qrCodeLoginSuccess")) {
                    presenter.view.finish();
                }
            } else {
                // Reached when ret is not "200" or the parsed envelope is empty.
                VolleyUtil.showErrorToast(presenter.context, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showToast(presenter.context, R.string.json_error);
        }
    }
}
