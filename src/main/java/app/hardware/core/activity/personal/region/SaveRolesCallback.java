/*
 * Checks the replies of the role saves in order, parsing each one as DataObjectInfo.
 */
package app.hardware.core.activity.personal.region;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.RoleofProportionActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;

import app.hardware.core.util.AppUtil;

/**
 * 两个角色的比例都保存后提示并关闭；有一个未保存时提示其原因
 */
public class SaveRolesCallback extends ResponseData<Object[]> {

    private final RoleofProportionActivity activity;

    public SaveRolesCallback(RoleofProportionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(Object[] replies) {
        // The first reply whose ret is not "200" shows its msg and stops, leaving the page open;
        // an empty array counts as success at once.
        for (Object reply : replies) {
            DataObjectInfo info = JsonUtil.json2Obj(reply.toString(), DataObjectInfo.class);
            if (!"200".equals(info.getRet())) {
                AppUtil.showMessage(activity, info.getMsg());
                return;
            }
        }
        // The page is finished only when every reply passed.
        AppUtil.showMessage(activity, "保存成功");
        activity.finish();
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        // A network failure shows a retry toast and keeps the page open.
        AppUtil.showToast(activity, R.string.id_net_error_retry);
    }

    @Override
    public void onComplete() {
    }
}
