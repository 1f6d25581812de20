/*
 * Receives clicks from pages built by createPictureViews, each with the index captured when the
 * page was created.
 */
package app.core.main.contract;

import android.view.View;

/**
 * 报价图片：点开大图、删除
 */
public interface PictureListener {
    void onPictureClick(View v, int position);

    void onPictureDelete(int position);
}
