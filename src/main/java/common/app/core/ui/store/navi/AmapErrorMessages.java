/*
 * Holds route-planning failure messages keyed by error code, filled once at class load;
 * SparseArray.get returns null for any code not added here.
 */
package common.app.core.ui.store.navi;

import android.util.SparseArray;

/**
 * 算路失败的错误码与说明
 */
public class AmapErrorMessages {

    public static final SparseArray<String> messages = new SparseArray<>();

    static {
        messages.put(2, "网络超时或网络失败，请检查网络");
        messages.put(3, "起点错误，请重新选择起点");
        messages.put(6, "终点错误，请重新选择终点");
    }
}
