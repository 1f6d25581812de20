package app.hardware.core.activity.need.declare;

import android.view.View;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.todeclare.MyDeclareActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.DeclareListInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.JsonUtil;

import app.hardware.core.adapter.NeedListAdapter;
import app.hardware.core.util.AppUtil;

/**
 * 我的申报列表结果：code 为 0 时显示列表，列表为空时显示 titleView（空提示）
 */
public class RequestCallback extends ResponseData {

    public final MyDeclareActivity activity;

    public RequestCallback(MyDeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(Object object) {
        DataObjectInfo info = JsonUtil.json2Obj(object.toString(), DataObjectInfo.class);
        if (info == null || !"200".equals(info.getRet()) || info.getData() == null) {
            AppUtil.showToast(activity, Integer.valueOf(R.string.data_error));
            return;
        }
        activity.declareList = JsonUtil.json2Obj(info.getData().toString(), DeclareListInfo.class);
        if (activity.declareList != null && "0".equals(activity.declareList.getCode())
                && activity.declareList.getNeed_list() != null && activity.declareList.getNeed_list().size() > 0) {
            activity.needList = activity.declareList.getNeed_list();
            activity.titleView.setVisibility(View.GONE);
            activity.adapter = new NeedListAdapter(activity, activity.needList);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        AppUtil.showToast(activity, Integer.valueOf(R.string.data_error));
    }

    @Override
    public void onComplete() {
    }
}
