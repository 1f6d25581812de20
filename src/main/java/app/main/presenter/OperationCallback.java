/*
 * Default reply handler for purchase order calls. It parses the reply data as
 * PurchasePreviewTheInfo and gives it to the view's showDetails.
 */
package app.main.presenter;

import com.elbevia.hardware.entity.PurchasePreviewTheInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.JsonElement;

/**
 * 采购单接口的返回：code 为 0 时交给 onReply（默认把 data.data 当作采购单详情交给页面），否则提示返回的 msg
 */
public class OperationCallback extends ReplyCallback {

    public final OperationPresenterImpl presenter;

    public OperationCallback(OperationPresenterImpl presenter) {
        super(presenter.context);
        this.presenter = presenter;
    }

    /**
     * Package-private so subclasses in this package, such as the one in
     * OperationPresenterImpl.operate, can replace the success action.
     */
    void onReply(JsonElement data, String msg) {
        presenter.view.showDetails(JsonUtil.json2Obj(data.toString(), PurchasePreviewTheInfo.class));
    }
}
