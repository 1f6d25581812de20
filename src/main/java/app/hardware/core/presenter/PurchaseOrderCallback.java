/*
 * Reply for a purchase order's quotation list. It scans the list for the logged-in user's entry
 * and reports that entry's id to the presenter's view.
 */
package app.hardware.core.presenter;

import com.google.gson.JsonElement;

import app.client.core.presenter.Reply;
import app.hardware.core.session.UserManager;

/**
 * 采购单的报价单返回：找出自己的那张交给页面（没有时为空，去报价）
 */
public class PurchaseOrderCallback extends Reply {

    private final PictureUploadPresenterImpl presenter;

    public PurchaseOrderCallback(PictureUploadPresenterImpl presenter) {
        super(presenter.context);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JsonElement data, String msg) {
        // Stays empty when no entry matches, which tells the view there is no quotation yet.
        String qid = "";
        String uid = UserManager.getInstance().getUserId();
        // Every entry is checked, so if several match the user, the last one's id wins.
        for (JsonElement e : data.getAsJsonObject().getAsJsonArray("list")) {
            if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                qid = e.getAsJsonObject().get("id").getAsString();
            }
        }
        presenter.view.onQuotationChecked(qid);
    }
}
