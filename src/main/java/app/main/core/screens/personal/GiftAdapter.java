/*
 * Adapter that fills one gift pickup record per row. The gift name, pickup time, barcode number
 * and status text go into four text views through chained setters on the holder. The gift image is
 * then loaded into the row's image view by ImageLoader, using the context stored at construction.
 */
package app.main.core.screens.personal;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.MyGiftInfo;

import java.util.List;

import app.hardware.core.util.ImageLoader;

/**
 * 礼品领取记录列表：礼品图片、名称、领取时间、条码号和状态
 */
public class GiftAdapter extends BaseQuickAdapter<MyGiftInfo, BaseViewHolder> {

    /**
     * Context handed to ImageLoader on every row bind, kept for as long as the adapter lives.
     */
    private Context context;

    public GiftAdapter(Context context, int layoutResId, List<MyGiftInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGiftInfo item) {
        helper.setText(R.id.gift_name_tv, item.getGift_name())
                .setText(R.id.gift_time_tv, item.getCreate_time())
                .setText(R.id.gift_number_tv, item.getGift_order_number())
                .setText(R.id.gift_status_tv, item.getStatus_text());
        ImageLoader.loadImage(context, (ImageView) helper.getView(R.id.gift_image_iv), item.getGift_img());
    }
}
