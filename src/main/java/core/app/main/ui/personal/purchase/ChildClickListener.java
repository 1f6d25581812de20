/*
 * Routes taps on the delete icon or the picture in the other-certificates grid to the shared image
 * handler.
 */
package core.app.main.ui.personal.purchase;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.FillInBasicInformationActivity;

import hardware.presenter.StoreGatherPresenter;

/**
 * 其它证书表格：删除、添加（请求码 300）或预览一张图
 */
public class ChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final FillInBasicInformationActivity activity;

    public ChildClickListener(FillInBasicInformationActivity activity) {
        this.activity = activity;
    }

    /**
     * imagePresenter is cast to StoreGatherPresenter, so it must be one. The activity's path,
     * preview and image lists are passed along with request code 300 for this grid.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ((StoreGatherPresenter) activity.imagePresenter).onImageItemChildClick(adapter, view, position,
                activity.imagePaths, activity.pagerInfos, activity.imageList, 300);
    }
}
