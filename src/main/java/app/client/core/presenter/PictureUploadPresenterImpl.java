/*
 * Presenter that fetches the inquiry contact phone from the purchase order detail and reacts to
 * the picture picker's result.
 */
package app.client.core.presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;

import app.client.core.contract.PictureUploadPresenter;
import app.client.core.contract.PreviewView;
import app.client.core.model.QuotationRepository;
import app.hardware.core.util.AppUtil;

/**
 * 询价方电话（取自采购单详情）和选图返回后的处理
 */
public class PictureUploadPresenterImpl implements PictureUploadPresenter {

    public final Activity context;
    public final PreviewView view;
    public final QuotationRepository model = new QuotationRepository();

    public PictureUploadPresenterImpl(Activity context, PreviewView view) {
        this.context = context;
        this.view = view;
    }

    /** 取采购单 pid 的联系电话，交给页面询问是否拨打 */
    public void requestContactPhone(String pid) {
        // Reply dismisses this loading dialog when the reply or a failure arrives.
        AppUtil.showLoading(context);
        model.loadDetails(pid, new Reply(context) {
            @Override
            public void onSuccess(JsonElement data, String msg) {
                // The response must carry linkPhone as a string; if the key is missing, get
                // returns null and this line throws.
                view.callQuotation(data.getAsJsonObject().get("linkPhone").getAsString());
            }
        });
    }

    /**
     * 选了图片回来（请求码 100）：图片正在上传，回到页面时不重新加载，免得服务器上的旧图片盖掉新选的
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, String pid) {
        // Other request codes, or a cancelled pick, leave the refresh flag as it was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            view.setNeedsRefresh(false);
        }
    }
}
