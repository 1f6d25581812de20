/*
 * Opens the full image viewer at the tapped purchase order picture. Each file path in the
 * activity's pictureList becomes an ImgPagerInfo in the same order, so the row position is also
 * the index of the first picture shown.
 */
package app.hardware.core.adapter.personal.purchase;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchasingInformationActivity;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 点采购单图片：从这一张起看大图
 */
public class PictureClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final PurchasingInformationActivity activity;

    public PictureClickListener(PurchasingInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A new list is built on every tap, so it matches pictureList at that moment.
        List<ImgPagerInfo> images = new ArrayList<>();
        for (PurchasePreviewInfo picture : activity.pictureList) {
            ImgPagerInfo info = new ImgPagerInfo();
            info.setUrl(picture.getFile_path());
            images.add(info);
        }
        // The tapped view is passed along with the list and the start position.
        ImgPagerActivity.launch(activity, images, position, view, true);
    }
}
