package hardware.contract;

import com.elbevia.hardware.entity.AddCollectAppInfo;
import com.elbevia.hardware.entity.ComplaintImageInfo;

import java.util.List;

/**
 * 开店采集界面
 */
public interface StoreView {

    /** 采集提交成功 */
    void onAddCollectSuccess(AddCollectAppInfo info);

    /** 选中的图片已上传：infos 为上传结果，paths 为本地路径，requestCode 区分表格 */
    void onImagesSelected(List<ComplaintImageInfo> infos, List<String> paths, int requestCode);
}
