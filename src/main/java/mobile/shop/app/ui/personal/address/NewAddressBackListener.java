/*
 * Behaves exactly like BackClickListener: a click closes the activity.
 */
package mobile.shop.app.ui.personal.address;

import android.app.Activity;

/**
 * 新建收货地址页的返回：关闭页面
 */
public class NewAddressBackListener extends BackClickListener {

    public NewAddressBackListener(Activity activity) {
        super(activity);
    }
}
