/*
 * Finishes the bind-mobile flow with the member-info reply. A ret of "200" replaces the account
 * saved under "account_user" and finishes the activity, so the next AccountManager.getInstance
 * call sees the new phone; any other reply shows the server error.
 */
package core.kit.app.ui.personal.setting;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.volley.VolleyUtil;

/**
 * 会员信息的响应：保存新的账户信息（含绑定的手机号）并关闭界面
 */
public class MemberInfoListener implements Response.Listener<JsonObject> {

    private Activity activity;

    public MemberInfoListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObject response) {
        Log.d("MemberInfoListener", "用户信息response : " + response.toString());
        try {
            DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
            if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
                AccountInfo accountInfo = JsonUtil.json2Obj(info.getData().toString(), AccountInfo.class);
                // Saved before finish, so the screens shown after this one read the updated
                // account.
                SharedUtil.putObject(activity, "account_user", accountInfo);
                activity.finish();
            } else {
                VolleyUtil.showErrorToast(activity, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ActivityUtil.showShortToast(activity, R.string.json_error);
        } finally {
            // Closes the loading dialog on every path, including a parse failure.
            ActivityUtil.dismissDialog();
        }
    }
}
