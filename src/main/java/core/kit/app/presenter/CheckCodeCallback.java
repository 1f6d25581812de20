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
 * 验证码校验的响应：通过则进入设置支付密码
 */
public class CheckCodeCallback implements Response.Listener<JsonObject> {

    private PhonePresenterImpl presenter;

    public CheckCodeCallback(PhonePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(JsonObject response) {
        Log.d("CheckCodeCallback", "验证码校验response : " + response.toString());
        try {
            DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
            if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
                BaseReplyInfo replyInfo = JsonUtil.json2Obj(info.getData().toString(), BaseReplyInfo.class);
                if (replyInfo.getCode() == 1) {
                    presenter.view.showPasswordStep();
                } else {
                    HintUtil.showToast(presenter.context, replyInfo.getMsg());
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
