/*
 * Picks images, uploads one image at a time, and submits the purchase form or the inquiry picture
 * list for the purchase-order screens. Each network method first shows the loading dialog and then
 * hands a request to RetrofitClient.call with an inner Reply. Reply (through PurchaseReply) runs
 * onSuccess only for a successful reply and otherwise shows the server message. A successful
 * upload goes to the view as a ComplaintImageInfo. A successful form submission may open a preview
 * screen and always finishes the activity. A successful picture submission opens
 * PurchaseOrderActivity.
 */
package app.shop.core.presenter;

import android.app.Activity;
import android.content.Intent;

import com.elbevia.hardware.activity.need.purchaseorder.PurchaseOrderActivity;
import com.elbevia.hardware.activity.need.purchaseorder.PurchasePreviewPictureActivity;
import com.elbevia.hardware.activity.need.purchaseorder.PurchasePreviewTheActivity;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.RetrofitClient;
import com.elbevia.hardware.utils.JsonUtil;

import java.io.File;

import app.hardware.core.util.AppUtil;
import app.shop.core.contract.ComplaintImageView;
import app.shop.core.contract.InquiryPresenter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static app.shop.core.presenter.PurchaseReply.text;

/**
 * 采购单：选图（请求码 100）、上传证件图片、提交基本信息
 */
public class InquiryUploadPresenter implements InquiryPresenter {

    /**
     * Each API method takes its full endpoint URL as the first argument, so these constants are
     * the only place the addresses are set.
     */
    public static final String UPLOAD_URL = "http://api.shop.example/gateway/purchaseGateway/upImg";
    public static final String ADD_URL = "http://api.shop.example/gateway/purchaseGateway/addPurchase";
    public static final String PICTURES_URL = "http://api.shop.example/gateway/purchaseGateway/addPurchasePic";

    /**
     * The activity shows the loading dialog, starts the picker and the next screens, and is
     * finished after a successful purchase submission.
     */
    private final Activity activity;
    private final ComplaintImageView view;

    public InquiryUploadPresenter(Activity activity, ComplaintImageView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 打开相册选图，结果回到页面的 onActivityResult（请求码 100）
     */
    public void pickImage(int count) {
        // EXTRA_ALLOW_MULTIPLE is true only when count > 1, so pickImage(1) asks for a single
        // image. The result comes back to the host activity's onActivityResult under request code
        // 100, and the host must handle that code.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 上传一张图片；belong 为用途（license、wechat），type 为图片类型
     */
    public void uploadImage(String path, String belong, String type) {
        // Reply passes dismissLoading = false, so PurchaseReply never closes this dialog. The
        // view's onImageUploaded closes it on success.
        AppUtil.showLoading(activity);
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // type, belong and a blank third field go as text/plain parts built by PurchaseReply.text.
        // Their order must match the parameters of upImg.
        RetrofitClient.call(RetrofitClient.api().upImg(UPLOAD_URL, text(type), text(belong), text(""), part),
                new Reply() {
                    @Override
                    void onSuccess(DataNewObject.DataBean data) {
                        // The reply's data element is serialised back to a JSON string and parsed
                        // into ComplaintImageInfo.
                        view.onImageUploaded(JsonUtil.json2Obj(data.getData().toString(), ComplaintImageInfo.class));
                    }
                });
    }

    /**
     * 提交采购单基本信息；status 为 "1" 时提交，"0" 时存为草稿，空时保存修改
     */
    public void submitPurchase(String companyName, String linkName, String linkPhone, String address,
                               String style, String isTax, String hopeTime, String transportType,
                               String payType, String shipType, String license, final String goodsType,
                               String fixedLine, String fax, String pid, String idStr, final String status,
                               String closingTime, String wechatImg, String antiHarassment) {
        AppUtil.showLoading(activity);
        // All twenty strings are passed by position. Swapping two of them still compiles and sends
        // the wrong field.
        RetrofitClient.call(RetrofitClient.api().addPurchase(ADD_URL, companyName, linkName, linkPhone, address,
                style, isTax, hopeTime, transportType, payType, shipType, license, goodsType, fixedLine, fax,
                pid, idStr, status, closingTime, wechatImg, antiHarassment), new Reply() {
            @Override
            void onSuccess(DataNewObject.DataBean data) {
                // The server message is shown for every successful save, including drafts.
                AppUtil.showToast(activity, data.getMsg());
                // 新填的询价单提交后去预览发布：智能填写的商品（商品类型 "1"）或上传的询价单图片（"2"）
                if ("1".equals(status) && "1".equals(goodsType)) {
                    // The pid comes from the reply's data object. Example: status "1" with
                    // goodsType "2" skips this branch and opens the picture preview below.
                    PurchasePreviewTheActivity.start(activity, data.getData().getAsJsonObject().get("pid").getAsString());
                } else if ("1".equals(status) && "2".equals(goodsType)) {
                    PurchasePreviewPictureActivity.launch(activity, data.getData().getAsJsonObject().get("pid").getAsString());
                }
                // The activity finishes after any success. A draft (status "0") or an edit (empty
                // status) simply closes without a preview.
                activity.finish();
            }
        });
    }

    /**
     * 提交上传的询价单图片（JSON 数组），成功后带着返回的图片 id 去填写基本信息（商品类型 "2"）
     */
    public void submitPictures(String picturesJson) {
        AppUtil.showLoading(activity);
        // picturesJson is the array of file_id/file_path objects built by InquiryUploadFragment.
        RetrofitClient.call(RetrofitClient.api().addPurchasePic(PICTURES_URL, picturesJson), new Reply() {
            @Override
            void onSuccess(DataNewObject.DataBean data) {
                // The returned idStr is passed on with goods type "2" and no fourth argument.
                // Unlike submitPurchase, this activity stays open.
                String idStr = data.getData().getAsJsonObject().get("idStr").getAsString();
                PurchaseOrderActivity.start(activity, idStr, "2", null);
            }
        });
    }

    /**
     * 返回 code 为 0 时交给 onSuccess，否则提示返回的 msg
     */
    abstract class Reply extends PurchaseReply {

        /**
         * As an inner class, each Reply uses this presenter's activity for its toasts.
         */
        Reply() {
            super(activity, false);
        }
    }
}
