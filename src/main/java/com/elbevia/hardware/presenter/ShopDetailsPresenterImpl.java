/*
 * Holds the store-detail page's context, view and a ShopDetailsModel created from that context.
 * StoreProveCallback reads the context and view to report the store's certification info.
 */
package com.elbevia.hardware.presenter;

import android.content.Context;

import com.elbevia.hardware.contract.ShopDetailsPresenter;
import com.elbevia.hardware.contract.ShopDetailsView;
import com.elbevia.hardware.model.ShopDetailsModel;

/**
 * 商家详情的Presenter：model 取商家认证信息，交给 view 显示
 */
public class ShopDetailsPresenterImpl implements ShopDetailsPresenter {

    /**
     * These fields are public so StoreProveCallback can reach the context and view directly.
     */
    public Context context;
    public ShopDetailsView view;
    public ShopDetailsModel model;

    public ShopDetailsPresenterImpl(Context context, ShopDetailsView view) {
        this.context = context;
        this.view = view;
        // The model is created here from the same context, so there is one model per presenter.
        this.model = new ShopDetailsModel(context);
    }
}
