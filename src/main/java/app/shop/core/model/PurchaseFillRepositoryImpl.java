/*
 * Wraps the purchase gateway calls. Each method builds its endpoint by appending a method name to
 * GATEWAY and passes the Retrofit call and the caller's ResponseData to RetrofitClient.call.
 * submitGoods is the multi-step one: it uploads the item's local images one after another,
 * collects the returned paths, then posts the goods with those paths joined by commas.
 */
package app.shop.core.model;

import android.text.TextUtils;

import com.elbevia.hardware.entity.CommodityImages;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RetrofitClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.shop.core.contract.PurchaseFillRepository;
import app.shop.core.presenter.InquiryUploadPresenter;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 询价单的接口：详情、发布（改状态）、删一个商品、加一张图片、加一个商品（先逐张上传它的本地图片）
 */
public class PurchaseFillRepositoryImpl implements PurchaseFillRepository {

    /**
     * The trailing slash is needed because endpoint names are appended with no separator.
     */
    public static final String GATEWAY = "http://api.shop.example/gateway/purchaseGateway/";

    public void loadDetail(String pid, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().detailPurchase(GATEWAY + "detailPurchase", pid), callback);
    }

    public void updateStatus(String pid, String status, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().updatePurchaseStatus(GATEWAY + "updatePurchaseStatus", pid, status), callback);
    }

    public void deleteGoods(String pid, String goodsId, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().deletePurchaseGoods(GATEWAY + "deletePurchaseGoods", pid, goodsId), callback);
    }

    public void addPicture(String pid, String goodsName, String fileId, String filePath, String remark,
                           String quantity, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().addOnePurchaseGoodsPic(GATEWAY + "addOnePurchaseGoodsPic", pid,
                goodsName, fileId, filePath, "", "", remark, quantity), callback);
    }

    public void submitGoods(final PurchaseFillintheInfo item, ResponseData callback) {
        // A null image list is treated as empty. The goods are then still posted, with an empty
        // string as the path list.
        List<CommodityImages> images = item.getComplaintImageInfoList() == null
                ? new ArrayList<CommodityImages>() : item.getComplaintImageInfoList();
        // concatMap runs the uploads one at a time in list order, so the joined paths follow the
        // image order; for example, images A then B give "pathA,pathB". Each upload reply is
        // reduced to its img_path string. If any upload or that lookup throws, the stream ends
        // before addOnePurchaseGoods is called.
        Observable<DataNewObject> call = Observable.fromIterable(images)
                .concatMap(image -> {
                    File file = new File(image.getFile_path());
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file));
                    // The form fields follow the same order as FillinPresenterImpl.uploadImage:
                    // type "12", belong "purchasegoods", then an empty file id.
                    return RetrofitClient.api().upImg(InquiryUploadPresenter.UPLOAD_URL, text("12"),
                            text("purchasegoods"), text(""), part);
                })
                .map(reply -> reply.getData().getData().getAsJsonObject().get("img_path").getAsString())
                .toList()
                .flatMapObservable(paths -> RetrofitClient.api().addOnePurchaseGoods(GATEWAY + "addOnePurchaseGoods",
                        item.getPid(), item.getGoodsName(), item.getSku(), item.getUnit(), item.getQuantity(),
                        item.getWeight(), TextUtils.join(",", paths), item.getRemark()));
        RetrofitClient.call(call, callback);
    }

    /**
     * Wraps a value as a text/plain part for the multipart form fields.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** 改采购单 pid 的防扰等级 */
    public void setAntiHarassment(String pid, String antiHarassment, ResponseData callback) {
        RetrofitClient.call(RetrofitClient.api().editAntiHarassment(GATEWAY + "editAntiHarassment", pid, antiHarassment), callback);
    }
}
