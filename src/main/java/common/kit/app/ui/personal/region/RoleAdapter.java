/*
 * Thin subclass that passes the character selection activity, row layout and role list straight to
 * the region RoleAdapter in the hardware package.
 */
package common.kit.app.ui.personal.region;

import com.elbevia.hardware.activity.personalcenter.region.CharacterSelectActivity;
import com.elbevia.hardware.entity.AreaRoleListInfo;

import java.util.List;

/**
 * 角色选择的行（即区域角色行）
 */
public class RoleAdapter extends com.elbevia.hardware.ui.personalcenter.region.RoleAdapter {

    public RoleAdapter(CharacterSelectActivity activity, int layoutResId, List<AreaRoleListInfo> data) {
        super(activity, layoutResId, data);
    }
}
