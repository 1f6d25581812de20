/*
 * Loads a purchase order's detail through PurchaseOrderRepository and gives the buyer's linkPhone
 * to the ContactView. Its public context and view fields are also read by PurchaseOrderCallback,
 * which reports the user's own quotation to the same view.
 */
package app.hardware.core.presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;

import app.client.core.presenter.Reply;
import app.hardware.core.contract.ContactView;
import app.hardware.core.contract.PictureUploadPresenter;
import app.hardware.core.contract.PurchaseOrderDataSource;
import app.hardware.core.model.PurchaseOrderRepository;
import app.hardware.core.util.AppUtil;

/**
 * 采购信息页：取采购方电话交给页面拨打
 */
public class PictureUploadPresenterImpl implements PictureUploadPresenter {

    public final Activity context;
    public final ContactView view;
    /**
     * Declared as the empty interface, so calls cast it to PurchaseOrderRepository.
     */
    public final PurchaseOrderDataSource dataSource = new PurchaseOrderRepository();

    public PictureUploadPresenterImpl(Activity context, ContactView view) {
        this.context = context;
        this.view = view;
    }

    public void requestContact(String pid) {
        // Shows the loading dialog before the detail request goes out.
        AppUtil.showLoading(context);
        ((PurchaseOrderRepository) dataSource).requestDetail(pid, new Reply(context) {
            @Override
            public void onSuccess(JsonElement data, String msg) {
                // Expects data to be a JSON object with a string linkPhone field.
                view.onContactLoaded(data.getAsJsonObject().get("linkPhone").getAsString());
            }
        });
    }

    /** 这一页不向别的页面要结果 */
    public void onActivityResult(int requestCode, int resultCode, Intent data, String pid) {
    }
}
