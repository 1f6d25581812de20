package app.main.presenter;

import android.app.Activity;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.ResponseData;
import com.google.gson.JsonElement;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;

/**
 * 采购单接口的返回：code 为 0 时交给 onReply，否则提示返回的 msg；网络出错时提示网络异常
 */
public abstract class ReplyCallback extends ResponseData {

    private final Activity context;

    public ReplyCallback(Activity context) {
        this.context = context;
    }

    abstract void onReply(JsonElement data, String msg);

    @Override
    public void onSuccees(Object object) {
        DataNewObject.DataBean data = ((DataNewObject) object).getData();
        AppUtil.dismissLoading();
        if (data != null && data.isSuccess()) {
            onReply(data.getData(), data.getMsg());
        } else {
            AppUtil.showToast(context, ((DataNewObject) object).message());
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        LogUtil.error(throwable);
        AppUtil.dismissLoading();
        AppUtil.showToast(context, "网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
    }
}
