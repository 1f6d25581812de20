/*
 * Holds the context, view and model that OrderCallback reads through public fields.
 */
package app.shop.core.presenter;

import android.content.Context;

import app.shop.core.contract.OrderModel;
import app.shop.core.contract.OrderPresenter;
import app.shop.core.contract.QuotationView;
import app.shop.core.model.OrderService;

/**
 * 采购单：加载上次填写的基本信息，交给页面
 */
public class OrderPresenterImpl implements OrderPresenter {

    public Context context;
    public QuotationView view;
    /**
     * Each presenter creates its own OrderService model.
     */
    public OrderModel model = new OrderService();

    public OrderPresenterImpl(Context context, QuotationView view) {
        this.context = context;
        this.view = view;
    }
}
