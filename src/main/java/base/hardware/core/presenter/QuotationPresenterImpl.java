/*
 * Holds the context and data source for quotation management. LoadTask uses the context for its
 * toasts.
 */
package base.hardware.core.presenter;

import android.content.Context;

import base.hardware.core.contract.DataSource;
import base.hardware.core.contract.QuotationPresenter;
import base.hardware.core.model.QuotationLoader;

/**
 * 报价管理
 */
public class QuotationPresenterImpl implements QuotationPresenter {

    public Context context;
    /**
     * Defaults to QuotationLoader. The field is public and typed as DataSource, so it can be
     * replaced.
     */
    public DataSource dataSource = new QuotationLoader();

    public QuotationPresenterImpl(Context context) {
        this.context = context;
    }
}
