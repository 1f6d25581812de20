/*
 * Holds the activity, the list view and a PurchaseRequester as public fields.
 * QuotationListCallback reads the context and view straight from these fields, and each presenter
 * gets its own requester.
 */
package core.app.main.presenter;

import android.app.Activity;

import core.app.main.contract.PublishedInfoView;
import core.app.main.contract.PurchaseModel;
import core.app.main.contract.QuotationListContract;
import core.app.main.model.PurchaseRequester;

/**
 * 关联报价单列表：页面从 model 取数据，结果经 QuotationListCallback 交给 view
 */
public class QuotationListPresenter implements QuotationListContract {

    public final Activity context;
    public final PublishedInfoView view;
    public final PurchaseModel model = new PurchaseRequester();

    public QuotationListPresenter(Activity context, PublishedInfoView view) {
        this.context = context;
        this.view = view;
    }
}
