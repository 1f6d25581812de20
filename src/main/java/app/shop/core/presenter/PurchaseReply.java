/*
 * Base callback for the purchase endpoints. It unwraps the DataNewObject reply, runs the abstract
 * onSuccess only when the data bean exists and reports success, and otherwise shows the server
 * message. A network failure is logged and shows a generic toast. The dismissLoading flag closes
 * the loading dialog on those two error paths only. The static text helper builds plain-text
 * multipart fields.
 */
package app.shop.core.presenter;

import android.app.Activity;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.ResponseData;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 询价单接口的返回：code 为 0 时交给 onSuccess，否则提示返回的 msg（dismissLoading 为真时先关掉加载框）
 */
abstract class PurchaseReply extends ResponseData {

    private final Activity context;
    /**
     * This flag is never consulted on the success path, so a subclass that showed a dialog must
     * close it in onSuccess.
     */
    private final boolean dismissLoading;

    PurchaseReply(Activity context, boolean dismissLoading) {
        this.context = context;
        this.dismissLoading = dismissLoading;
    }

    abstract void onSuccess(DataNewObject.DataBean data);

    @Override
    public void onSuccees(Object object) {
        DataNewObject.DataBean data = ((DataNewObject) object).getData();
        // A null bean and a bean with isSuccess false both go to the error branch.
        if (data != null && data.isSuccess()) {
            onSuccess(data);
        } else {
            if (dismissLoading) {
                AppUtil.dismissLoading();
            }
            // The error text is message() of the outer object, not of the bean.
            AppUtil.showToast(context, ((DataNewObject) object).message());
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        LogUtil.error(throwable);
        if (dismissLoading) {
            AppUtil.dismissLoading();
        }
        AppUtil.showToast(context, "网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }

    /** 上传表单里的文字字段 */
    static RequestBody text(String value) {
        // Wraps the value as a text/plain part. For example, text("license") becomes the belong
        // field of an upload.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
