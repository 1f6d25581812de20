/*
 * Handles a pick in the map chooser. Ids 1 to 3 open the store's coordinates, labelled with the
 * store name, in the matching external map app through a geo intent. Any other id opens the
 * activity's travel-mode dialog instead. The chooser dialog is closed first in every case.
 */
package common.app.core.ui.store.navi;

import android.content.Intent;
import android.net.Uri;

import com.elbevia.hardware.activity.store.Navigation.TheMapActivity;

import lib.common.android.util.tools.ViewUtils;

import common.app.core.widget.MessageDialog;

/**
 * 地图选择框的点选：1 高德、2 百度、3 腾讯 在对应的地图应用里打开店铺位置，4 自带地图选择交通工具
 */
public class MapChooserListener implements MessageDialog.CategoryPickCallback {

    private final TheMapActivity activity;
    private final MessageDialog dialog;
    private final String latitude;
    private final String longitude;

    public MapChooserListener(TheMapActivity activity, MessageDialog dialog, String latitude, String longitude) {
        this.activity = activity;
        this.dialog = dialog;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onSelected(int id) {
        dialog.dismiss();
        String app;
        switch (id) {
            case 1:
                app = ViewUtils.AMAP_PACKAGE;
                break;
            case 2:
                app = ViewUtils.BAIDU_PACKAGE;
                break;
            case 3:
                app = ViewUtils.TENCENT_PACKAGE;
                break;
            default:
                // Passes longitude before latitude, the reverse of the field and constructor
                // order.
                activity.showTravelModeDialog(longitude, latitude);
                return;
        }
        // Example: latitude 31.2, longitude 121.5 and store name A B give
        // geo:31.2,121.5?q=31.2,121.5(A%20B); encoding the name keeps spaces or parentheses in it
        // from breaking the query.
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + "(" + Uri.encode(activity.storeInfo.getStore_name()) + ")");
        // setPackage limits the view intent to the chosen app instead of leaving the choice to the
        // system.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(app));
    }
}
