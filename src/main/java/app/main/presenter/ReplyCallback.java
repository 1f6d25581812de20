/*
 * Base for purchase order reply handlers. Reply's success hook is routed to the abstract onReply,
 * which each subclass supplies.
 */
package app.main.presenter;

import android.app.Activity;

import com.google.gson.JsonElement;

import app.client.core.presenter.Reply;

/**
 * 采购单接口的返回：code 为 0 时交给 onReply，否则提示返回的 msg；网络出错时提示网络异常
 */
public abstract class ReplyCallback extends Reply {

    public ReplyCallback(Activity context) {
        super(context);
    }

    abstract void onReply(JsonElement data, String msg);

    @Override
    public void onSuccess(JsonElement data, String msg) {
        onReply(data, msg);
    }
}
