/*
 * Parses the goods list for the declaration confirm page and installs a fresh adapter on its list
 * view.
 */
package core.hardware.app.activity.need.declare;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.todeclare.DeclareConfirmActivity;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.GoodsInformationInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import core.hardware.app.adapter.DeclareGoodsAdapter;

/**
 * 申报确认页商品列表结果
 */
public class ConfirmGoodsCallback extends ResponseData {

    public final DeclareConfirmActivity activity;

    public ConfirmGoodsCallback(DeclareConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccees(Object object) {
        // The raw reply is turned back into text and parsed as DataArrayInfo.
        DataArrayInfo info = JsonUtil.json2Obj(object.toString(), DataArrayInfo.class);
        // A null parse, a ret other than "200" or missing data shows the data error toast and
        // leaves the list as it was. The literal comes first, so a null ret is handled.
        if (info == null || !"200".equals(info.getRet()) || info.getData() == null) {
            ActivityUtil.showShortToast(activity, R.string.data_error);
            return;
        }
        // The data array becomes the activity's goods list, replacing any earlier list.
        activity.goodsInfos = (List<GoodsInformationInfo>) JsonUtil.jsonArray2List(info.getData().toString(),
                new TypeToken<List<GoodsInformationInfo>>() {
                });
        // A new adapter is built on each success, so the list view always shows the latest parse.
        if (activity.goodsInfos != null) {
            activity.goodsAdapter = new DeclareGoodsAdapter(activity, activity.goodsInfos);
            activity.goodsListView.setAdapter(activity.goodsAdapter);
        }
    }

    @Override
    public void onFailure(Throwable throwable, boolean isOnCacheData) {
        // Failures show the same data error toast as a bad reply.
        ActivityUtil.showShortToast(activity, R.string.data_error);
    }

    @Override
    public void onComplete() {
    }
}
