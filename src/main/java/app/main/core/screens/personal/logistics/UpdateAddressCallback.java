/*
 * Response handler for editing a logistics point; it inherits all of AddAddressCallback's handling
 * unchanged.
 */
package app.main.core.screens.personal.logistics;

import android.app.Activity;

/**
 * 修改物流点返回：同新增
 */
public class UpdateAddressCallback extends AddAddressCallback {

    public UpdateAddressCallback(Activity activity) {
        super(activity);
    }
}
