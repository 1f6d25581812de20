package app.hardware.core.contract;

import com.elbevia.hardware.entity.ApplyGiftInfo;
import com.elbevia.hardware.entity.GetGiftInfo;

/**
 * 礼品领取页面
 */
public interface GiftView {

    //查到礼品
    void onGetGift(GetGiftInfo model);

    //领取（出码）结果
    void onApplyGift(ApplyGiftInfo model);
}
