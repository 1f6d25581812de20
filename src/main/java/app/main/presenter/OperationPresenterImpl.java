/*
 * Presenter for purchase order actions. It holds the activity, its view and a QuotationRepository.
 * operate sends the delete-purchase request for a pid. On success it toasts the server message and
 * closes the activity.
 */
package app.main.presenter;

import android.app.Activity;

import com.elbevia.hardware.netapi.RetrofitClient;

import app.client.core.contract.OperationPresenter;
import app.client.core.contract.QuotationModel;
import app.client.core.model.QuotationRepository;
import app.hardware.core.util.AppUtil;
import app.main.contract.PublishResultView;

/**
 * 采购单详情：加载（OperationCallback）和撤销（已结束的采购单删掉后关闭页面）
 */
public class OperationPresenterImpl implements OperationPresenter {

    public static final String DELETE_URL = "http://api.shop.example/gateway/purchaseGateway/deletePurchase";

    public final Activity context;
    public final PublishResultView view;
    public final QuotationModel model = new QuotationRepository();

    public OperationPresenterImpl(Activity context, PublishResultView view) {
        this.context = context;
        this.view = view;
    }

    public void operate(String pid) {
        AppUtil.showLoading(context);
        // The anonymous OperationCallback overrides onReply, so a delete never goes through the
        // default showDetails path.
        RetrofitClient.call(RetrofitClient.api().deletePurchase(DELETE_URL, pid), new OperationCallback(this) {
            @Override
            void onReply(com.google.gson.JsonElement data, String msg) {
                AppUtil.showToast(context, msg);
                // presenter.context and context are the same activity, so this closes the screen
                // that started the delete.
                presenter.context.finish();
            }
        });
    }
}
