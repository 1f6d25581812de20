/*
 * Uploads the selected photos one at a time and joins their returned addresses. State lives on the
 * activity: currentIndex picks the photo and buffer collects addresses. Each success either starts
 * the next upload through uploadImages or, after the last photo, calls submitDeclare with the
 * joined string. Any failure stops the chain, closes the loading dialog and shows an error.
 */
package lib.app.core.ui.need.declare;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.todeclare.OnekeyConfirmActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;

import app.hardware.core.util.AppUtil;
import lib.app.core.util.photo.album.SelectedPhotos;

/**
 * 一键申报图片上传结果：记下图片地址，继续传下一张；最后一张传完后提交申报
 */
public class ImageUploadListener extends ResponseData {

    public final OnekeyConfirmActivity activity;

    public ImageUploadListener(OnekeyConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(Object object) {
        DataObjectInfo info = JsonUtil.json2Obj(object.toString(), DataObjectInfo.class);
        if (info != null && "200".equals(info.getRet()) && info.getData() != null) {
            // Kept in emptyText so the next steps can append it.
            activity.emptyText = info.getData().get("img_url").getAsString();
            // 第一张开始时清空，避免带上上次的地址
            if (activity.currentIndex == 0) {
                // With one photo, index 0 is also the last one, so the buffer is reset and then
                // submitted in the same call.
                activity.buffer = new StringBuffer();
            }
            // 地址之间用逗号分隔，最后一张后面不加
            if (activity.currentIndex == SelectedPhotos.photos.size() - 1) {
                // Example with 3 photos: index 0 appends "a," and index 1 appends "b,", then index
                // 2 appends "c" and submits "a,b,c".
                activity.buffer.append(activity.emptyText);
                activity.submitDeclare(activity.buffer.toString());
            } else {
                activity.buffer.append(activity.emptyText).append(",");
                activity.currentIndex++;
                // Starts the next upload; this listener gets its result and repeats the check.
                activity.uploadImages();
            }
        } else {
            // A reply without ret 200 or data is handled like a network failure.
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
