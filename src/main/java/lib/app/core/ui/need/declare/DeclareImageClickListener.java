/*
 * Handles taps on the declare page's image grid, where the cell after the last photo is the add
 * cell. Tapping it opens the camera or album choice; tapping a photo opens the same preview as the
 * confirm page.
 */
package lib.app.core.ui.need.declare;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.todeclare.OnekeyDeclareActivity;
import com.elbevia.hardware.activity.need.todeclare.ServerPicActivity;

import lib.app.core.util.photo.album.SelectedPhotos;

/**
 * 一键申报页图片格子：点最后的添加格打开拍照/相册，点图片查看大图
 */
public class DeclareImageClickListener implements AdapterView.OnItemClickListener {

    public final OnekeyDeclareActivity activity;

    public DeclareImageClickListener(OnekeyDeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 2 photos the cells are 0, 1 and the add cell at 2, so position 2 equals the size.
        if (position == SelectedPhotos.photos.size()) {
            OnekeyDeclareActivity.showPhotoDialog(activity);
        } else {
            // Same extras as the confirm page: the photo's local path and type 2.
            Intent intent = new Intent(activity, ServerPicActivity.class);
            intent.putExtra("url", SelectedPhotos.photos.get(position).getImagePath());
            intent.putExtra("type", 2);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.bottom_dialog_in, R.anim.bottom_dialog_out);
        }
    }
}
