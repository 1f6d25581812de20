/*
 * Handles the invitation query made by RegionApi.getInvite. The reply's msg text is shown in the
 * activity's invite line, which then becomes visible; a failed request shows a toast with the
 * error.
 */
package common.kit.app.ui.personal.region;

import android.view.View;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.BecomeSubordinatexActivity;
import com.elbevia.hardware.netapi.ResponseData;
import com.google.gson.JsonObject;

import common.kit.app.util.DialogUtil;

/**
 * 成为下属邀请：显示邀请人
 */
public class InviteListener extends ResponseData<JsonObject> {

    private final BecomeSubordinatexActivity activity;

    public InviteListener(BecomeSubordinatexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(JsonObject invite) {
        // The reply must contain a msg key, because JsonObject.get returns null for a missing key.
        activity.mInviteText.setText(invite.get("msg").getAsString());
        activity.mInviteText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        // Falls back to the error_ret string when the throwable carries no message.
        DialogUtil.showToast(activity, throwable.getMessage() == null ? activity.getString(R.string.error_ret) : throwable.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
