/*
 * Wires a StoreView, which must also be a Context, to a StoreModelImpl built on that context;
 * StoreLoadCallback later reads context and view from here.
 */
package core.kit.app.presenter;

import android.content.Context;

import core.kit.app.contract.StoreModel;
import core.kit.app.contract.StorePresenter;
import core.kit.app.contract.StoreView;
import core.kit.app.http.StoreModelImpl;

/**
 * 我的店铺的Presenter：model 取店铺，交给 view 显示
 */
public class StorePresenterImpl implements StorePresenter {

    public Context context;
    public StoreView view;
    public StoreModel model;

    public StorePresenterImpl(StoreView view) {
        this.view = view;
        this.context = (Context) view;
        this.model = new StoreModelImpl(context);
    }
}
