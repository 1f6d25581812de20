/*
 * Creates its own GiftModelImpl and exposes context, view and model as public fields that
 * GiftCallback reads. applyGift sends the request and routes the reply through GiftCallback.data.
 * It calls onApplyGift only when parsing succeeds.
 */
package app.hardware.core.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.entity.ApplyGiftInfo;

import app.hardware.core.contract.GiftModel;
import app.hardware.core.contract.GiftPresenter;
import app.hardware.core.contract.GiftView;
import app.hardware.core.model.GiftModelImpl;

/**
 * 礼品领取页面的Presenter
 */
public class GiftPresenterImpl implements GiftPresenter {

    public Context context;
    public GiftView view;
    /**
     * Typed as the empty GiftModel interface, so calls cast it back to GiftModelImpl.
     */
    public GiftModel giftModel;

    public GiftPresenterImpl(Context context, GiftView view) {
        this.context = context;
        this.view = view;
        this.giftModel = new GiftModelImpl();
    }

    /**
     * 领取礼品（出码）；已领取过则返回同一条码及其状态
     */
    public void applyGift(String giftId) {
        ((GiftModelImpl) giftModel).applyGift(giftId, new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // Null means an error toast has already been shown, so the view is not updated.
                ApplyGiftInfo info = GiftCallback.data(context, response, ApplyGiftInfo.class);
                if (info != null) {
                    view.onApplyGift(info);
                }
            }
        });
    }
}
