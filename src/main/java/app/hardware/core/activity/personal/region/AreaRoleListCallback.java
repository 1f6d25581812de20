/*
 * Fills the role proportion page from the area role list. The reply is parsed into AreaRoleInfo
 * and stored on the activity. The first two roles fill the two name fields and the two pairs of
 * ratio fields. With fewer than two roles, the activity is asked to reload the roles instead.
 */
package app.hardware.core.activity.personal.region;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.RoleofProportionActivity;
import com.elbevia.hardware.entity.AreaRoleInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.JsonObject;

import java.util.List;

import app.hardware.core.util.AppUtil;

/**
 * 角色比例设置：显示两个区域角色现有的比例；还没有区域角色时按角色类型重新加载
 */
public class AreaRoleListCallback extends ResponseData<JsonObject> {

    private final RoleofProportionActivity activity;

    public AreaRoleListCallback(RoleofProportionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(JsonObject reply) {
        List<AreaRoleInfo.DataBean> roles = JsonUtil.json2Obj(reply.toString(), AreaRoleInfo.class).getData();
        // Stored before the size check, so the activity holds the list even when it is null or
        // short.
        activity.areaRoleDatas = roles;
        if (roles == null || roles.size() < 2) {
            RoleofProportionActivity.reloadRoles(activity);
            return;
        }
        // Only the first two entries are shown; any further roles are ignored.
        activity.tvOneRole.setText(roles.get(0).getRole_name());
        activity.etOneFyProportion.setText(roles.get(0).getRole_fy_ratio());
        activity.etOneFrProportion.setText(roles.get(0).getRole_fr_ratio());
        activity.tvTwoRole.setText(roles.get(1).getRole_name());
        activity.etTwoFyProportion.setText(roles.get(1).getRole_fy_ratio());
        activity.etTwoFrProportion.setText(roles.get(1).getRole_fr_ratio());
        // success becomes true only after both rows are filled; a short list or a failure leaves
        // it unchanged.
        activity.success = true;
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        AppUtil.showToast(activity, R.string.loading_failure);
    }

    @Override
    public void onComplete() {
    }
}
