/*
 * Opens the image pager at the tapped inquiry picture, building its pages from every entry of the
 * activity's pictureList in order.
 */
package app.main.adapter.purchase;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchaseDetailsActivity;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 点一张询价图片：从它开始看全部图片
 */
public class PurchaseItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final PurchaseDetailsActivity activity;

    public PurchaseItemClickListener(PurchaseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ImgPagerInfo> images = new ArrayList<>();
        for (PurchasePreviewInfo picture : activity.pictureList) {
            ImgPagerInfo image = new ImgPagerInfo();
            image.setUrl(picture.getFile_path());
            images.add(image);
        }
        // position becomes the starting page, so pictureList must be in the adapter's order. The
        // tapped view is passed along with it.
        ImgPagerActivity.launch(activity, images, position, view, false);
    }
}
