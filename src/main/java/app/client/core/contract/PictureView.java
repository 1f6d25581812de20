/*
 * The remark watcher writes into getPictureItems() at getPictureIndex(), so setPictureIndex must
 * follow the pager's current page.
 */
package app.client.core.contract;

import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.PurchaseThePictureInfo;

import java.util.List;

/**
 * 报价单的报价图片：服务器上的图片、当前翻到的一张
 */
public interface PictureView {

    /** 接口返回的报价图片 */
    void onComplaintImages(List<ComplaintImageInfo> images);

    List<PurchaseThePictureInfo> getPictureItems();

    int getPictureIndex();

    void setPictureIndex(int position);
}
