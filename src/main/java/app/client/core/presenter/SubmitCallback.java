/*
 * Reply for the recommend call. On success the server msg is toasted and also passed to the
 * presenter's page through onMessage, the same handling confirmTransaction uses.
 */
package app.client.core.presenter;

import com.google.gson.JsonElement;

import app.hardware.core.util.AppUtil;

/**
 * 推荐报价单的返回：提示返回的 msg
 */
public class SubmitCallback extends Reply {

    public final OperationPresenterImpl presenter;

    public SubmitCallback(OperationPresenterImpl presenter) {
        super(presenter.context);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JsonElement data, String msg) {
        AppUtil.showToast(context, msg);
        presenter.view.onMessage(msg);
    }
}
