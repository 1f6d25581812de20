/*
 * Opens a full-screen preview of a tapped image on the confirm page. The tapped cell's local image
 * path goes to ServerPicActivity with type 2.
 */
package lib.app.core.ui.need.declare;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.todeclare.OnekeyConfirmActivity;
import com.elbevia.hardware.activity.need.todeclare.ServerPicActivity;

import lib.app.core.util.photo.album.SelectedPhotos;

/**
 * 一键申报确认页：点图片查看大图
 */
public class ConfirmImageClickListener implements AdapterView.OnItemClickListener {

    /**
     * Needed both to start the preview and to set its transition animation.
     */
    public final OnekeyConfirmActivity activity;

    public ConfirmImageClickListener(OnekeyConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions below the photo count open a preview; a position equal to the count does
        // nothing.
        if (position != SelectedPhotos.photos.size()) {
            Intent intent = new Intent(activity, ServerPicActivity.class);
            // Sends the local file path of the tapped photo, not a server address.
            intent.putExtra("url", SelectedPhotos.photos.get(position).getImagePath());
            intent.putExtra("type", 2);
            activity.startActivity(intent);
            // Must run right after startActivity so the slide-in animation applies to this
            // transition.
            activity.overridePendingTransition(R.anim.bottom_dialog_in, R.anim.bottom_dialog_out);
        }
    }
}
