/*
 * Handles a successful detail load. It unpacks the info, offer, goods, previews and images members
 * and pushes them to the presenter's PreviewView in display order. Non-zero codes and network
 * failures are handled by Reply, so this method never sees them.
 */
package app.client.core.presenter;

import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.OfferDetailsInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.client.core.contract.PreviewView;

/**
 * 报价单详情的返回（data.data：info 询价单信息，offer 报价方信息，goods 商品及报价，previews 询价图片，
 * images 报价图片），依次交给页面
 */
public class LoadCallback extends Reply {

    public final OperationPresenterImpl presenter;

    public LoadCallback(OperationPresenterImpl presenter) {
        super(presenter.context);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JsonElement data, String msg) {
        // data is already the inner data.data object that Reply extracted; a value that is not a
        // JSON object throws here.
        JsonObject d = data.getAsJsonObject();
        JsonObject i = d.getAsJsonObject("info");
        Gson gson = new Gson();
        PreviewView view = presenter.view;
        OfferDetailsInfo offer = gson.fromJson(d.get("offer"), OfferDetailsInfo.class);
        // Recorded before anything is shown, so that confirmTransaction, which adopts using
        // presenter.qid, targets this loaded quotation.
        presenter.qid = offer.getId();
        // Every field goes through s, so keys that are absent or JSON null reach the page as empty
        // strings, never as null.
        view.onMessageShow(s(i, "title"), s(i, "code"), s(i, "supplierName"), s(i, "supplierContact"), s(i, "phone"),
                s(i, "backupPhone"), s(i, "brandName"), s(i, "model"), s(i, "goodsName"), s(i, "category"),
                s(i, "material"), s(i, "spec"), s(i, "otherCert"), s(i, "remark"), s(i, "quantity"), s(i, "type"),
                s(i, "price"), s(i, "totalPrice"), s(i, "quotationId"), s(i, "brand"), s(i, "license"),
                s(i, "contactCount"), s(i, "quotationPhone"), s(i, "quotationBackupPhone"), s(i, "userId"));
        view.showOfferDetails(offer);
        view.showOtherCertificates(offer.getOtherCertificates());
        // Only "1" selects the goods branch. "2", an empty type and a missing type all fall
        // through to previews and images.
        if ("1".equals(s(i, "type"))) {
            view.showFillinItems(gson.<List<PurchaseFillintheInfo>>fromJson(d.get("goods"),
                    new TypeToken<List<PurchaseFillintheInfo>>() {
                    }.getType()));
        } else {
            view.showPreviewList(gson.<List<PurchasePreviewInfo>>fromJson(d.get("previews"),
                    new TypeToken<List<PurchasePreviewInfo>>() {
                    }.getType()));
            view.onComplaintImages(gson.<List<ComplaintImageInfo>>fromJson(d.get("images"),
                    new TypeToken<List<ComplaintImageInfo>>() {
                    }.getType()));
        }
    }

    /**
     * For example, {"price": null} gives "", and {"price": 12.5} gives "12.5" via getAsString; an
     * object or array value would throw.
     */
    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
