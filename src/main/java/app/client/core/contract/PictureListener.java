/*
 * Each page built by createPictureViews reports here the zero-based index it was created with.
 */
package app.client.core.contract;

import android.view.View;

/**
 * 报价图片页上的点击：看大图、删除
 */
public interface PictureListener {

    void onPictureClick(View view, int position);

    void onPictureDelete(int position);
}
