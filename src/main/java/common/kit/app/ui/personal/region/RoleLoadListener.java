/*
 * Role-list callback for the character selection activity. Its roles and roleAdapter must already
 * be set, since their current values are passed at construction.
 */
package common.kit.app.ui.personal.region;

import com.elbevia.hardware.activity.personalcenter.region.CharacterSelectActivity;
import com.elbevia.hardware.ui.personalcenter.region.AreaRoleListCallback;

/**
 * 角色选择：加载可选的区域角色
 */
public class RoleLoadListener extends AreaRoleListCallback {

    public RoleLoadListener(CharacterSelectActivity activity) {
        super(activity, activity.roles, activity.roleAdapter);
    }
}
