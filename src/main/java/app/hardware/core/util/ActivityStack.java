/*
 * Keeps a single process-wide list of open activities. Callers add and remove pages, contains
 * checks for a page by class, and finishAll closes every page and empties the list.
 */
package app.hardware.core.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面栈
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 移出栈并关闭该页面（页面销毁时也经过这里）
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
        // Removing here also calls finish, so the page closes even if it was still showing.
        activity.finish();
    }

    /**
     * 栈中是否有该类的页面
     */
    public boolean contains(Class<? extends Activity> type) {
        for (Activity activity : activities) {
            if (type.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭栈中所有页面
     */
    public void finishAll() {
        // Iterates over a copy, so the list can change while pages are finishing without breaking
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared afterwards, so the stack is empty even before the pages are destroyed.
        activities.clear();
    }
}
