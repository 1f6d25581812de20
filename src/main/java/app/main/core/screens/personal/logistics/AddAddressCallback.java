/*
 * Response handler for saving a logistics point. It parses the reply as DataMsgInfo, toasts its
 * message and closes the screen only when code is "1".
 */
package app.main.core.screens.personal.logistics;

import android.app.Activity;

import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;

/**
 * 保存物流点返回：提示服务端的消息，code 为 1 时关闭页面
 */
public class AddAddressCallback extends ResponseData {

    private Activity activity;

    public AddAddressCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(Object data) {
        DataMsgInfo info = JsonUtil.json2Obj(data.toString(), DataMsgInfo.class);
        ActivityUtil.showShortToast(activity, info.getMsg());
        // Any other code, or a null code, leaves the screen open after the toast.
        if ("1".equals(info.getCode())) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
    }

    @Override
    public void onComplete() {
    }
}
