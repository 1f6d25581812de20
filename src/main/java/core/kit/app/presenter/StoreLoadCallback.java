/*
 * Turns the store payload into arguments for StoreView.showDetails. The "store" object is parsed
 * into DetailsInfo, and each facade and product image path becomes both a plain URL and a preview
 * ImgPagerInfo, which add keeps in step.
 */
package core.kit.app.presenter;

import com.elbevia.hardware.entity.DetailsInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.netapi.DataCallback;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的店铺加载结果：店铺名、主营、店主、电话、地区、地址、备注依次显示，门面图和商品图显示在两个表格
 */
public class StoreLoadCallback extends DataCallback {

    private final StorePresenterImpl presenter;

    public StoreLoadCallback(StorePresenterImpl presenter) {
        super(presenter.context);
        this.presenter = presenter;
    }

    @Override
    public void onData(JsonObject data) {
        DetailsInfo store = JsonUtil.json2Obj(data.get("store").toString(), DetailsInfo.class);
        List<String> covers = new ArrayList<>();
        List<ImgPagerInfo> coverInfos = new ArrayList<>();
        List<String> details = new ArrayList<>();
        List<ImgPagerInfo> detailInfos = new ArrayList<>();
        // A missing image list leaves both lists empty instead of failing.
        if (store.getFacade_img() != null) {
            for (DetailsInfo.FacadeImgBean image : store.getFacade_img()) {
                add(image.getFile_path(), covers, coverInfos);
            }
        }
        if (store.getProduct_img() != null) {
            for (DetailsInfo.ProductImgBean image : store.getProduct_img()) {
                add(image.getFile_path(), details, detailInfos);
            }
        }
        // Arguments go by position, not by name: store_name fills name, main_products price,
        // owner_name model, tel origin, region_name brand, address weight, and remark description.
        presenter.view.showDetails(store.getStore_name(), store.getMain_products(), store.getOwner_name(), store.getTel(),
                store.getRegion_name(), store.getAddress(), store.getRemark(), store.getStore_id(), covers, details,
                coverInfos, detailInfos, store);
    }

    /**
     * Appends to both lists together, so index i in urls and in infos always names the same image.
     */
    private static void add(String url, List<String> urls, List<ImgPagerInfo> infos) {
        urls.add(url);
        ImgPagerInfo info = new ImgPagerInfo();
        info.setUrl(url);
        infos.add(info);
    }
}
