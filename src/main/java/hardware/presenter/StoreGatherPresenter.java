/*
 * Backs the store-gathering screen. Each of the two image grids keeps parallel lists of display
 * paths, preview infos and upload results, with an empty string as the trailing add slot. Picked
 * images come back through the activity's onActivityResult into handleSelectedImages, are uploaded
 * one at a time by upload, and reach the view with their requestCode. submitGather then sends the
 * form together with the uploaded image ids.
 */
package hardware.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.entity.AddCollectAppInfo;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.StoreRequestModel;
import com.elbevia.hardware.netapi.DataCallback;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.VolleyUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.hardware.core.api.UploadHelper;
import app.hardware.core.util.AppUtil;
import hardware.contract.PurchaseImagePresenter;
import hardware.contract.StoreView;

/**
 * 开店采集的Presenter：两个图片表格（选图、上传、删除、预览）和提交采集
 */
public class StoreGatherPresenter implements PurchaseImagePresenter {

    public static final String UPLOAD_URL = "https://api.shop.example/Public/v2/index.php?service=Needs.uploadHeadImg";
    public static final String GATHER_URL = "http://api.backend.example/Public/v2/index.php?service=Store.addCollectApp";

    public Context context;
    public StoreView view;

    /**
     * context is cast to Activity when picking or previewing images, so it must be one.
     */
    public StoreGatherPresenter(Context context, StoreView view) {
        this.context = context;
        this.view = view;
    }

    /** 上传完成：按选中的顺序给出每张图片的上传结果 */
    public interface UploadDone {
        /**
         * Called once, and only when every path has uploaded; infos.get(i) is the result for
         * paths.get(i).
         */
        void onUploaded(List<ComplaintImageInfo> infos);
    }

    /**
     * 打开系统相册选图，结果带着 requestCode 回到 activity 的 onActivityResult
     */
    public static void pickImages(Context context, int requestCode) {
        // EXTRA_ALLOW_MULTIPLE only asks the picker to allow several images; whether it does
        // depends on the picker app.
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 依次上传 paths 中的图片，全部成功后交给 done；有一张失败则提示并停止
     */
    public static void upload(final Context context, final List<String> paths, final UploadDone done) {
        // Collects the results; its size also serves as the index of the next path to upload.
        final List<ComplaintImageInfo> infos = new ArrayList<>();
        // Null or empty input returns at once, without loading and without calling done.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        AppUtil.showLoading(context);
        // Starts with the first path; every later upload is chained from onSuccees.
        new UploadHelper().upload(UPLOAD_URL, new File(paths.get(0)), new ResponseData() {
            @Override
            public void onSuccees(Object object) {
                DataObjectInfo info = JsonUtil.json2Obj(object.toString(), DataObjectInfo.class);
                // A failed envelope ends the chain: partial results are dropped and done is never
                // called.
                if (info == null || !"200".equals(info.getRet()) || info.isEmptyData()) {
                    AppUtil.dismissLoading();
                    VolleyUtil.showErrorToast(context, info);
                    return;
                }
                infos.add(JsonUtil.json2Obj(info.getData().toString(), ComplaintImageInfo.class));
                // Reuses this same callback for the next file, so uploads run strictly in order;
                // with 3 paths, after the second result infos.size() is 2 and paths.get(2) goes
                // next.
                if (infos.size() < paths.size()) {
                    new UploadHelper().upload(UPLOAD_URL, new File(paths.get(infos.size())), this);
                } else {
                    AppUtil.dismissLoading();
                    done.onUploaded(infos);
                }
            }

            @Override
            public void onFailure(Throwable throwable, boolean isOnCacheData) {
                AppUtil.dismissLoading();
                AppUtil.showToast(context, Integer.valueOf(R.string.data_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 选中的图片上传后交给界面
     */
    public void handleSelectedImages(final List<String> paths, final int requestCode) {
        upload(context, paths, new UploadDone() {
            @Override
            public void onUploaded(List<ComplaintImageInfo> infos) {
                // paths is the captured original list, so the view gets local paths and upload
                // results in the same order.
                view.onImagesSelected(infos, paths, requestCode);
            }
        });
    }

    /**
     * 表格里一张图的点击：删除图标删去这张，空白的添加图选图，其它打开预览
     */
    public void onImageItemChildClick(BaseQuickAdapter adapter, View v, int position, List<String> data,
                                      List<ImgPagerInfo> previewInfos, List<ComplaintImageInfo> infos, int requestCode) {
        // Removes the same position from all three lists to keep them aligned; real images share
        // indices because the add slot sits only at the end of data.
        if (v.getId() == R.id.iv_del) {
            data.remove(position);
            previewInfos.remove(position);
            infos.remove(position);
            // Makes sure the grid still ends with one add slot.
            if (!data.contains("")) {
                data.add("");
            }
            adapter.notifyDataSetChanged();
        } else if (data.get(position).isEmpty()) {
            pickImages(context, requestCode);
        } else {
            // The preview opens at the tapped position, which matches previewInfos because the add
            // slot is last in data.
            ImgPagerActivity.launch((Activity) context, previewInfos, position, v, false);
        }
    }

    /**
     * 上传好的图片排在添加图之前
     */
    public void addImages(BaseQuickAdapter adapter, List<String> paths, List<String> data, List<ImgPagerInfo> imgPagerInfos,
                          int requestCode) {
        // Drops the add slot so new paths land before it, and one slot is appended afterwards; for
        // example, [a, ""] plus [b, c] becomes [a, b, c, ""].
        data.remove("");
        // Only paths and preview infos are added here; the caller must append the matching upload
        // results to its infos list to keep the three lists aligned for deletion.
        for (String path : paths) {
            data.add(path);
            ImgPagerInfo info = new ImgPagerInfo();
            info.setUrl(path);
            imgPagerInfos.add(info);
        }
        data.add("");
        adapter.notifyDataSetChanged();
    }

    /**
     * 提交采集：店铺照片和营业执照为上传后图片id的逗号分隔
     */
    public void submitGather(String shopName, String ownerName, String address, String phone, String province, String city,
                             String zone, String remark, String longitude, String latitude,
                             List<ComplaintImageInfo> images, List<ComplaintImageInfo> licenses) {
        Map<String, String> params = new HashMap<>();
        params.put("store_name", shopName);
        params.put("owner_name", ownerName);
        params.put("address", address);
        params.put("tel", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("district", zone);
        params.put("remark", remark);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // Only non-empty ids are joined, so an empty list sends an empty string.
        params.put("facade_img", ids(images));
        params.put("licence_img", ids(licenses));
        AppUtil.showLoading(context);
        // Only success reaches onData, which passes the whole data object to the view parsed as
        // AddCollectAppInfo.
        new StoreRequestModel(context).send(GATHER_URL, params, new DataCallback(context) {
            @Override
            public void onData(JsonObject data) {
                AppUtil.showToast(context, "采集成功");
                view.onAddCollectSuccess(JsonUtil.json2Obj(data.toString(), AddCollectAppInfo.class));
            }
        });
    }

    /** 图片id，逗号分隔 */
    public static String ids(List<ComplaintImageInfo> images) {
        StringBuilder sb = new StringBuilder();
        for (ComplaintImageInfo image : images) {
            // Skips missing or empty ids so no blank fields appear between commas; ids 12, empty,
            // 30 give "12,30".
            if (image.getImg_id() != null && !image.getImg_id().isEmpty()) {
                // A comma is written only once sb already holds an id, so the result never starts
                // with a comma.
                sb.append(sb.length() > 0 ? "," : "").append(image.getImg_id());
            }
        }
        return sb.toString();
    }

    /** 图片用途（belong）和类型（type），如 certificate、11 */
    public String uploadType;
    public String uploadCode;
}
