/*
 * Uploads declare photos one after another. Each successful reply adds the returned img_url to the
 * activity's logBuffer. It then either asks the activity to upload the next photo or, after the
 * last one, submits the declaration with the joined list. Progress lives in currentIndex on
 * DeclareGoodsActivity, so uploads run one at a time, starting at index 0.
 */
package app.hardware.core.activity.need.declare;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.todeclare.DeclareGoodsActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.JsonUtil;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.photo.album.PhotoList;

/**
 * 申报商品页图片上传结果：记下图片地址，继续传下一张；最后一张传完后提交申报
 */
public class UploadCallback extends com.elbevia.hardware.netapi.ResponseData {

    public final DeclareGoodsActivity activity;

    public UploadCallback(DeclareGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(Object object) {
        DataObjectInfo info = JsonUtil.json2Obj(object.toString(), DataObjectInfo.class);
        if (info != null && "200".equals(info.getRet()) && info.getData() != null) {
            // With 3 photos, indices 0 and 1 append "a," and "b," and advance; index 2 appends "c"
            // and submits "a,b,c".
            activity.tempText = info.getData().get("img_url").getAsString();
            // 第一张开始时清空，避免带上上次的地址
            if (activity.currentIndex == 0) {
                activity.logBuffer = new StringBuffer();
            }
            // 地址之间用逗号分隔，最后一张后面不加
            if (activity.currentIndex == PhotoList.items.size() - 1) {
                activity.logBuffer.append(activity.tempText);
                activity.submitDeclare(activity.logBuffer.toString());
            } else {
                activity.logBuffer.append(activity.tempText).append(",");
                activity.currentIndex++;
                activity.uploadPhoto();
            }
        } else {
            // A bad reply or a network failure stops the chain, dismisses loading and shows
            // data_error; currentIndex and logBuffer are not reset here.
            AppUtil.dismissLoading();
            AppUtil.showToast(activity, Integer.valueOf(R.string.data_error));
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        AppUtil.dismissLoading();
        AppUtil.showToast(activity, Integer.valueOf(R.string.data_error));
    }

    @Override
    public void onComplete() {
    }
}
