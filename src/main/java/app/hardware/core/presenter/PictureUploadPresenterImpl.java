package app.hardware.core.presenter;

import android.app.Activity;
import android.content.Intent;

import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.netapi.ResponseData;

import app.hardware.core.contract.ContactView;
import app.hardware.core.contract.PictureUploadPresenter;
import app.hardware.core.contract.PurchaseOrderDataSource;
import app.hardware.core.model.PurchaseOrderRepository;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;

/**
 * 采购信息页：取采购方电话交给页面拨打
 */
public class PictureUploadPresenterImpl implements PictureUploadPresenter {

    public final Activity context;
    public final ContactView view;
    public final PurchaseOrderDataSource dataSource = new PurchaseOrderRepository();

    public PictureUploadPresenterImpl(Activity context, ContactView view) {
        this.context = context;
        this.view = view;
    }

    public void requestContact(String pid) {
        AppUtil.showLoading(context);
        ((PurchaseOrderRepository) dataSource).requestDetail(pid, new ResponseData<DataNewObject>() {
            @Override
            public void onSuccees(DataNewObject object) {
                AppUtil.dismissLoading();
                DataNewObject.DataBean data = object.getData();
                if (data != null && data.isSuccess()) {
                    view.onContactLoaded(data.getData().getAsJsonObject().get("linkPhone").getAsString());
                } else {
                    AppUtil.showToast(context, object.message());
                }
            }

            @Override
            public void onFailure(Throwable throwable, boolean isOnCacheData) {
                LogUtil.error(throwable);
                AppUtil.dismissLoading();
                AppUtil.showToast(context, "网络异常，请稍后再试");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** 这一页不向别的页面要结果 */
    public void onActivityResult(int requestCode, int resultCode, Intent data, String pid) {
    }
}
