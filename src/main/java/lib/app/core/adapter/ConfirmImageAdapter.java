/*
 * Fills a grid with the images in SelectedPhotos, one cell per photo with no extra add cell, for
 * the confirm page. The list is read on every call, so the grid follows whatever the selection
 * holds when the view refreshes.
 */
package lib.app.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.utils.ResourcesUtil;

import lib.app.core.util.photo.album.SelectedPhotos;

/**
 * 一键申报确认页的图片格子：只显示已选图片
 */
public class ConfirmImageAdapter extends BaseAdapter {

    /**
     * Used only as the context for creating new cell views.
     */
    public final Activity activity;

    public ConfirmImageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads the shared selection list directly, so an empty selection gives an empty grid.
        return SelectedPhotos.photos.size();
    }

    @Override
    public Object getItem(int position) {
        return SelectedPhotos.photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; a new one is made only when there is nothing to
        // recycle.
        if (convertView == null) {
            convertView = ResourcesUtil.getView(activity, R.layout.item_published_grida);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
        // Each bind loads the bitmap for this position.
        image.setImageBitmap(SelectedPhotos.photos.get(position).getBitmap());
        return convertView;
    }
}
