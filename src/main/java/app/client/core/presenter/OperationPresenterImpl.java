/*
 * Presenter for actions on a loaded quotation. LoadCallback fills qid and confirmTransaction reads
 * it, so adopting must follow a successful load.
 */
package app.client.core.presenter;

import android.app.Activity;

import com.google.gson.JsonElement;

import app.client.core.contract.OperationPresenter;
import app.client.core.contract.PreviewView;
import app.client.core.contract.QuotationModel;
import app.client.core.model.QuotationRepository;
import app.hardware.core.util.AppUtil;

/**
 * 报价单详情的加载（LoadCallback）、推荐（SubmitCallback）和采购方的确认交易
 */
public class OperationPresenterImpl implements OperationPresenter {

    public final Activity context;
    public final PreviewView view;
    /**
     * Declared as the interface but cast back to QuotationRepository to reach its methods, since
     * QuotationModel declares none.
     */
    public final QuotationModel model = new QuotationRepository();
    /** 加载到的报价单 id（LoadCallback 记下） */
    public String qid;

    public OperationPresenterImpl(Activity context, PreviewView view) {
        this.context = context;
        this.view = view;
    }

    /** 采纳采购单 pid 的这张报价单 */
    public void confirmTransaction(String pid) {
        // Reply dismisses this loading dialog when a success, a server error or a network failure
        // arrives.
        AppUtil.showLoading(context);
        ((QuotationRepository) model).adoptQuotation(pid, qid, new Reply(context) {
            @Override
            public void onSuccess(JsonElement data, String msg) {
                AppUtil.showToast(context, msg);
                view.onMessage(msg);
            }
        });
    }
}
