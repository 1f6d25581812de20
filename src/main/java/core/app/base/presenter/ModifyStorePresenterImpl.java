/*
 * Backs the store editing screen: it uploads chosen pictures, edits the two picture grids and
 * sends the edited store fields to the server. The view doubles as the Context, so it must be a
 * Context, and it must be an Activity for previews and for closing. Each grid keeps an image list
 * that ends in a blank add entry and a preview list that holds only real images, both indexed
 * alike. A tag keeps the two grids apart across upload and selection.
 */
package core.app.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.model.StoreRequestModel;
import com.elbevia.hardware.netapi.DataCallback;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import core.app.base.contract.ModifyStorePresenter;
import core.app.base.contract.ModifyStoreView;
import hardware.presenter.StoreGatherPresenter;

/**
 * 店铺修改的Presenter：门面图、商品图两个表格和提交修改
 */
public class ModifyStorePresenterImpl implements ModifyStorePresenter {

    public static final String MODIFY_URL = "http://api.backend.example/Public/v2/index.php?service=Store.editStore";

    public Context context;
    public ModifyStoreView view;

    public ModifyStorePresenterImpl(ModifyStoreView view) {
        this.view = view;
        // The cast fails at once if the view is not a Context.
        this.context = (Context) view;
    }

    /**
     * 上传选中的图片，结果按 tag 交给界面
     */
    public void uploadImages(List<String> paths, final int tag) {
        StoreGatherPresenter.upload(context, paths, new StoreGatherPresenter.UploadDone() {
            @Override
            public void onUploaded(List<ComplaintImageInfo> infos) {
                // The tag given at upload time comes back with the results, so the view can tell
                // which grid they belong to.
                view.onImagesSelected(infos, tag);
            }
        });
    }

    /**
     * 表格里一张图的点击：删除图标删去这张，空白的添加图选图，其它打开预览
     */
    public void onImageItemClick(BaseQuickAdapter adapter, View v, int position, List<ComplaintImageInfo> list,
                                 List<ImgPagerInfo> pagerList, int tag) {
        if (v.getId() == R.id.iv_del) {
            // Both lists drop the same index. With list [a, b, add] and preview [a, b], removing
            // position 1 leaves [a, add] and [a].
            list.remove(position);
            pagerList.remove(position);
            adapter.notifyDataSetChanged();
        } else if (StringUtils.isBlank(list.get(position).getImg_url())) {
            StoreGatherPresenter.pickImages(context, tag);
        } else {
            ImgPagerActivity.launch((Activity) context, pagerList, position, v, false);
        }
    }

    /**
     * 图片排在末尾的添加图之前
     */
    public void addImages(BaseQuickAdapter adapter, List<ComplaintImageInfo> infos, List<ComplaintImageInfo> list,
                          List<ImgPagerInfo> pagerList, int tag) {
        for (ComplaintImageInfo info : infos) {
            // Inserting at size minus one keeps the add entry last: list [a, add] with new images
            // c and d becomes [a, c, add] and then [a, c, d, add]. The list must already hold the
            // add entry, or the index would be -1.
            list.add(list.size() - 1, info);
            ImgPagerInfo pagerInfo = new ImgPagerInfo();
            pagerInfo.setUrl(info.getImg_url());
            pagerList.add(pagerInfo);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 提交修改；成功后提示并关闭界面
     */
    public void modifyStore(String storeName, String mainProducts, String ownerName, String tel, String province,
                            String city, String district, String address, String longitude, String latitude, String imgIds) {
        Map<String, String> params = new HashMap<>();
        params.put("store_name", storeName);
        params.put("main_products", mainProducts);
        params.put("owner_name", ownerName);
        params.put("tel", tel);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("img_ids", imgIds);
        // The loading indicator is shown before sending, and the screen is closed only after a
        // successful reply.
        AppUtil.showLoading(context);
        new StoreRequestModel(context).send(MODIFY_URL, params, new DataCallback(context) {
            @Override
            public void onData(JsonObject data) {
                AppUtil.showToast(context, "修改成功");
                ((Activity) context).finish();
            }
        });
    }
}
