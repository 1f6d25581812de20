/*
 * Adds fetched logistics records to the activity's list and refreshes its adapter.
 */
package lib.mall.base.ui.personal.order;

import com.elbevia.hardware.activity.personalcenter.order.OrderLogisticsActivity;
import com.elbevia.hardware.entity.OrderLogisticsInfo;
import com.elbevia.hardware.request.IResponse;

import java.util.List;

/**
 * 物流信息返回：记录放进列表并刷新
 */
public class LogisticsResponseHandler implements IResponse {

    private final OrderLogisticsActivity activity;

    public LogisticsResponseHandler(OrderLogisticsActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast relies on LogisticsRequest passing a List<OrderLogisticsInfo>.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccessResult(Object result) {
        // Adds to the records already there, so a repeated call adds the same records twice.
        activity.logisticsList.addAll((List<OrderLogisticsInfo>) result);
        activity.logisticsAdapter.notifyDataSetChanged();
    }
}
