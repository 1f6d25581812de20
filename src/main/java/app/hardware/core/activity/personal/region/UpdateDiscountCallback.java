/*
 * After a batch discount update, shows a success toast and reloads the spec discounts. This
 * happens only when the result is Boolean.TRUE; false, null or any other value does nothing.
 */
package app.hardware.core.activity.personal.region;

import com.elbevia.hardware.activity.personalcenter.region.SetGoodsActivity;

import app.hardware.core.service.ObjectCallback;
import app.hardware.core.util.AppUtil;

/**
 * 批量设置折扣成功后提示并重新加载各规格的折扣
 */
public class UpdateDiscountCallback implements ObjectCallback {

    private final SetGoodsActivity activity;

    public UpdateDiscountCallback(SetGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        if (Boolean.TRUE.equals(obj)) {
            AppUtil.showToast(activity, "设置成功");
            activity.loadDiscountList();
        }
    }
}
