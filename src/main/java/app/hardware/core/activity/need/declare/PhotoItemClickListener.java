/*
 * Handles taps in the declare page photo grid, using the same layout as PhotoGridAdapter. The cell
 * one past the last photo is the add cell and opens the photo dialog. Any other cell opens
 * ServerPicActivity with that photo's path.
 */
package app.hardware.core.activity.need.declare;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.todeclare.DeclareGoodsActivity;
import com.elbevia.hardware.activity.need.todeclare.ServerPicActivity;

import app.hardware.core.util.photo.album.PhotoList;

/**
 * 申报商品页照片格子：点最后的添加格打开拍照/相册，点照片查看大图
 */
public class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    public final DeclareGoodsActivity activity;

    public PhotoItemClickListener(DeclareGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 photos, positions 0 to 2 are photos and position 3 is the add cell; a full grid
        // has no add cell.
        if (position == PhotoList.items.size()) {
            DeclareGoodsActivity.showPhotoDialog(activity);
        } else {
            Intent intent = new Intent(activity, ServerPicActivity.class);
            intent.putExtra("url", PhotoList.items.get(position).getImagePath());
            intent.putExtra("type", 2);
            activity.startActivity(intent);
            // The viewer opens with the bottom dialog animations instead of the default
            // transition.
            activity.overridePendingTransition(R.anim.bottom_dialog_in, R.anim.bottom_dialog_out);
        }
    }
}
