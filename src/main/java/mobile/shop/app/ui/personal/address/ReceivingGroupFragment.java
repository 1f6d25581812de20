/*
 * Logistics-point version of the address form: logistics() returns true, which shows the remark
 * fields and makes the remark region required.
 */
package mobile.shop.app.ui.personal.address;

/**
 * 新建收货地址：经物流点的地址，另填物流点所在区域和备注
 */
public class ReceivingGroupFragment extends ReceivingAddressFragment {

    @Override
    protected boolean logistics() {
        return true;
    }
}
