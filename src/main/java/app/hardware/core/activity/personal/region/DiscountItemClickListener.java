/*
 * Opens EditDiscountActivity for the tapped spec of a goods item. It passes the goods id, that
 * row's spec id, the member's user name, real name and deal balance, and the row position.
 */
package app.hardware.core.activity.personal.region;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elbevia.hardware.activity.personalcenter.region.EditDiscountActivity;
import com.elbevia.hardware.activity.personalcenter.region.SetGoodsActivity;
import com.elbevia.hardware.model.SearchDiscountInfo;

/**
 * 设置折扣商品详情：点一个规格打开编辑折扣，结果（请求码 1）回到 onActivityResult
 */
public class DiscountItemClickListener implements AdapterView.OnItemClickListener {

    private final SetGoodsActivity activity;

    public DiscountItemClickListener(SetGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchDiscountInfo info = activity.discountInfos.get(position);
        Intent intent = new Intent(activity, EditDiscountActivity.class);
        intent.putExtra("id", activity.goodsId);
        intent.putExtra("spec_id", info.getSpecId());
        intent.putExtra("user_name", activity.userName);
        intent.putExtra("real_name", activity.realName);
        intent.putExtra("dealBalance", activity.dealBalance);
        // The position is sent as a String, so position 3 arrives as "3".
        intent.putExtra("position", "" + position);
        // Request code 1 lets the activity's onActivityResult recognise this result.
        activity.startActivityForResult(intent, 1);
    }
}
