/*
 * Presenter for the smart inquiry form. pickImages opens the gallery. The page then sets paths,
 * uploadType and uploadCode, and upload sends each picture and reports each parsed
 * ComplaintImageInfo to the view. uploadImage replaces a single image. submitGoods posts the goods
 * JSON and opens PurchaseOrderActivity with the returned ids. Every request uses the inner Reply,
 * which ties PurchaseReply to this presenter's activity.
 */
package app.shop.core.presenter;

import android.app.Activity;
import android.content.Intent;

import com.elbevia.hardware.activity.need.purchaseorder.PurchaseOrderActivity;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.elbevia.hardware.utils.JsonUtil;

import java.io.File;
import java.util.List;

import app.hardware.core.util.AppUtil;
import app.shop.core.contract.FillinPresenter;
import app.shop.core.contract.FillinView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static app.shop.core.presenter.PurchaseReply.text;

/**
 * 智能填写询价单：选商品图片（请求码 100）、逐张上传、提交商品后去填写基本信息
 */
public class FillinPresenterImpl implements FillinPresenter {

    public static final String GOODS_URL = "http://api.shop.example/gateway/purchaseGateway/addPurchaseGoods";

    public final Activity context;
    private final FillinView view;
    /** 待上传的本地图片 */
    public List<String> paths;
    /** 图片用途（belong），如 purchasegoods */
    public String uploadType;
    /** 图片类型（type），如 12 */
    public String uploadCode;

    public FillinPresenterImpl(Activity context, FillinView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 打开相册选最多 limit 张图，结果回到页面的 onActivityResult（请求码 100）
     */
    public void pickImages(int limit) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Multiple selection is requested only when limit is greater than 1.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        // The request code 100 must match the one the page checks in onActivityResult.
        context.startActivityForResult(intent, 100);
    }

    /**
     * 逐张上传 paths，每张成功后交给页面的 onImageUploaded
     */
    public void upload() {
        // paths, uploadCode and uploadType must be set first; a null paths list throws a
        // NullPointerException here.
        for (String path : paths) {
            File file = new File(path);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            // Each file gets its own request. Nothing here orders the replies, so onImageUploaded
            // may fire in a different order from paths. No loading indicator is shown for these
            // uploads.
            RetrofitClient.call(RetrofitClient.api().upImg(InquiryUploadPresenter.UPLOAD_URL, text(uploadCode),
                    text(uploadType), text(""), part), new Reply() {
                @Override
                void onSuccess(DataNewObject.DataBean data) {
                    view.onImageUploaded(JsonUtil.json2Obj(data.getData().toString(), ComplaintImageInfo.class));
                }
            });
        }
    }

    /**
     * 上传一张图片换掉 fileId 那张，成功后交给页面的 onImageUploaded
     */
    public void uploadImage(String path, String belong, String type, String fileId) {
        // On success the loading indicator is dismissed in onSuccess before the view is called.
        AppUtil.showLoading(context);
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // A null fileId is sent as an empty string, so the id form field is always present.
        RetrofitClient.call(RetrofitClient.api().upImg(InquiryUploadPresenter.UPLOAD_URL, text(type), text(belong),
                text(fileId == null ? "" : fileId), part), new Reply() {
            @Override
            void onSuccess(DataNewObject.DataBean data) {
                AppUtil.dismissLoading();
                view.onImageUploaded(JsonUtil.json2Obj(data.getData().toString(), ComplaintImageInfo.class));
            }
        });
    }

    /**
     * 提交填写的商品（JSON 数组），成功后带着返回的商品 id 去填写基本信息（商品类型 "1"）
     */
    public void submitGoods(String goodsJson) {
        AppUtil.showLoading(context);
        RetrofitClient.call(RetrofitClient.api().addPurchaseGoods(GOODS_URL, goodsJson), new Reply() {
            @Override
            void onSuccess(DataNewObject.DataBean data) {
                // If the reply data has no idStr, this line throws and no navigation happens.
                String idStr = data.getData().getAsJsonObject().get("idStr").getAsString();
                PurchaseOrderActivity.start(context, idStr, "1", null);
            }
        });
    }

    /**
     * 返回 code 为 0 时交给 onSuccess，否则关掉加载框并提示返回的 msg
     */
    abstract class Reply extends PurchaseReply {

        Reply() {
            // Reply is an inner, non-static class so it can pass the outer presenter's activity to
            // PurchaseReply together with the flag true.
            super(context, true);
        }
    }
}
