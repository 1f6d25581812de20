package core.app.base.contract;

import com.elbevia.hardware.entity.ComplaintImageInfo;

import java.util.List;

/**
 * 店铺修改界面
 */
public interface ModifyStoreView {

    /** 店铺信息缺失等无法继续时关闭界面 */
    void exitOnError();

    /** 上传好的图片：tag 200 门面图，300 商品图 */
    void onImagesSelected(List<ComplaintImageInfo> list, int tag);
}
