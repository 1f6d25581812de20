package core.kit.app.contract;

import com.elbevia.hardware.entity.DetailsInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;

import java.util.List;

/**
 * 我的店铺界面
 */
public interface StoreView {

    /**
     * 显示店铺：各项文字、门面图和商品图（地址及其预览信息），detailsInfo 供修改使用
     */
    void showDetails(String name, String price, String model, String origin, String brand, String weight,
                     String description, String storeId, List<String> imgUrlsCover, List<String> imgUrlsDetails,
                     List<ImgPagerInfo> infosCover, List<ImgPagerInfo> infosDetails, DetailsInfo detailsInfo);
}
