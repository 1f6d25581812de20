/*
 * Feeds the declare page photo grid from the shared static PhotoList.items. There is one cell per
 * chosen photo, plus a trailing add cell while fewer than PublicWay.num photos are chosen. The
 * list is read on every call, so a change of photos needs only notifyDataSetChanged.
 */
package app.hardware.core.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.todeclare.DeclareGoodsActivity;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.photo.util.PublicWay;

import app.hardware.core.util.photo.album.PhotoList;

/**
 * 申报商品页的照片格子：已选照片，未满 PublicWay.num 张时最后一格为添加
 */
public class PhotoGridAdapter extends BaseAdapter {

    public final Activity activity;

    public PhotoGridAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // With 3 photos below the limit the count is 4; once the limit is reached there is no add
        // cell.
        return PhotoList.items.size() < PublicWay.num ? PhotoList.items.size() + 1 : PhotoList.items.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item and returns null.
        return position < PhotoList.items.size() ? PhotoList.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ResourcesUtil.getView(activity, R.layout.item_published_grida);
        }
        // The image is set on every call, so a recycled cell never keeps an old bitmap.
        ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
        if (position < PhotoList.items.size()) {
            image.setImageBitmap(PhotoList.items.get(position).getBitmap());
        } else {
            // The add cell shows the activity's shared defaultBitmap.
            image.setImageBitmap(DeclareGoodsActivity.defaultBitmap);
        }
        return convertView;
    }
}
