/*
 * Handles the anti-harassment level reply. It unwraps DataNewObject, parses the inner payload as
 * AntiHarassmentInfo and stores each level's title in the purchase order activity's
 * antiHarassmentList. A failure is only logged.
 */
package app.shop.core.api.request.callback;

import com.elbevia.hardware.activity.need.purchaseorder.PurchaseOrderActivity;
import com.elbevia.hardware.entity.AntiHarassmentInfo;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;

import java.util.ArrayList;

import app.hardware.core.util.LogUtil;

/**
 * 防扰级别返回：名称放进采购单页面的选项
 */
public class ActivityListener extends ResponseData {

    private final PurchaseOrderActivity activity;

    public ActivityListener(PurchaseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(Object object) {
        DataNewObject.DataBean data = ((DataNewObject) object).getData();
        // An unsuccessful reply or one with no payload returns early and leaves the previous list
        // in place.
        if (data == null || !data.isSuccess() || data.getData() == null) {
            return;
        }
        AntiHarassmentInfo info = JsonUtil.json2Obj(data.getData().toString(), AntiHarassmentInfo.class);
        // A new list replaces the old one instead of being appended to, so loading twice does not
        // repeat titles.
        activity.antiHarassmentList = new ArrayList<>();
        for (AntiHarassmentInfo.ListBean bean : info.getList()) {
            activity.antiHarassmentList.add(bean.getTitle());
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        LogUtil.error(throwable);
    }

    @Override
    public void onComplete() {
    }
}
