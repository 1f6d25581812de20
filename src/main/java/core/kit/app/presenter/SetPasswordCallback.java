package core.kit.app.presenter;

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

import core.kit.app.util.HintUtil;

/**
 * 设置支付密码的响应：成功则关闭界面
 */
public class SetPasswordCallback implements Response.Listener<JsonObject> {

    private PhonePresenterImpl presenter;

    public SetPasswordCallback(PhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(JsonObject response) {
        Log.d("SetPasswordCallback", "设置支付密码response : " + response.toString());
        try {
            DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
            if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
                BaseReplyInfo replyInfo = JsonUtil.json2Obj(info.getData().toString(), BaseReplyInfo.class);
                HintUtil.showToast(presenter.context, replyInfo.getMsg());
                if (replyInfo.getCode() == 1) {
                    presenter.view.closeScreen();
                }
            } else {
                VolleyUtil.showErrorToast(presenter.context, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ActivityUtil.showShortToast(presenter.context, R.string.json_error);
        } finally {
            ActivityUtil.dismissDialog();
        }
    }
}
