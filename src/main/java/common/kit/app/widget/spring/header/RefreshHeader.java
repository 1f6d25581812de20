/*
 * Refresh header for SpringView that adds nothing to SpringHeader and only forwards the context.
 */
package common.kit.app.widget.spring.header;

import android.content.Context;

import com.elbevia.hardware.widget.springview.header.SpringHeader;

/**
 * SpringView 的刷新头部（即 SpringHeader）
 */
public class RefreshHeader extends SpringHeader {

    public RefreshHeader(Context context) {
        super(context);
    }
}
