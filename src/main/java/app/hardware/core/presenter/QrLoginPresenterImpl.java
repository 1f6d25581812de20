/*
 * Holds the page, its context and a QrLoginServiceImpl bound to that context, all as public fields
 * for QrLoginCallback to use.
 */
package app.hardware.core.presenter;

import android.content.Context;

import app.hardware.core.contract.model.QrLoginService;
import app.hardware.core.contract.presenter.QrLoginPresenter;
import app.hardware.core.contract.view.QrLoginView;
import app.hardware.core.model.QrLoginServiceImpl;

/**
 * 扫码登录确认页面的Presenter
 */
public class QrLoginPresenterImpl implements QrLoginPresenter {

    public Context context;
    public QrLoginView view;
    public QrLoginService qrLoginService;

    public QrLoginPresenterImpl(QrLoginView view) {
        this.view = view;
        // The view must itself be a Context, such as the Activity, or this cast throws
        // ClassCastException.
        this.context = (Context) view;
        this.qrLoginService = new QrLoginServiceImpl(context);
    }
}
