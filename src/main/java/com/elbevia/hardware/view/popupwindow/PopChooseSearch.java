/*
 * Drops a popup under a given view that lets IndexSearchActivity switch between goods search (type
 * "0") and store search (type "1"). The constructor shows the popup immediately. While it is open,
 * the activity window is dimmed to 0.5 alpha, and the dismiss listener restores it to 1. Picking
 * an option writes straight into the activity's fields: the type, the search text, the history
 * visibility, the pull-refresh locks and the adapter data. The popup then dismisses itself. The
 * context must be the IndexSearchActivity, since it is cast to that type.
 */
package com.elbevia.hardware.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.index.search.IndexSearchActivity;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

/**
 * 选择查询相关
 *
 */
public class PopChooseSearch {

    private Context context;
    private IndexSearchActivity activity;
    private TextView choose_search_tv;
    private PopupWindow popupWindow;

    public PopChooseSearch(Context context, View view, TextView choose_search_tv) {
        this.context = context;
        this.choose_search_tv = choose_search_tv;
        // The cast throws if the context is any other class, so this popup can be built only from
        // IndexSearchActivity.
        activity = (IndexSearchActivity) context;
        showTitelpopupWindow(view);

    }

    public void showTitelpopupWindow(View view) {
        View contentView = ResourcesUtil.getView(context,
                R.layout.pop_choose_search);
        // The fourth argument makes the popup focusable from creation. Its width matches the
        // parent, and its height wraps the two options.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);
        // Giving the focusable popup a non-null background lets outside touches and the back key
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The window is dimmed before showing. The alpha is restored only through
        // poponDismissListener, so every way of closing the popup brings the window back to full
        // opacity.
        backgroundAlpha(0.5f);
        popupWindow
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new poponDismissListener());
        // 设置好参数之后再show
        popupWindow.showAsDropDown(view);


        // Listeners are attached after showing, to views found in the already inflated
        // contentView.
        TextView goods_tv = (TextView) contentView.findViewById(R.id.goods_tv);
        TextView store_tv = (TextView) contentView.findViewById(R.id.store_tv);

        goods_tv.setOnClickListener(new MyOnClickListener());
        store_tv.setOnClickListener(new MyOnClickListener());

    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goods_tv://商品

                    // Choosing the type that is already active changes nothing, but still closes
                    // the popup.
                    if (!"0".equals(activity.type)) {
                        choose_search_tv.setText("商品");
                        activity.type = "0";
                        // Each type keeps its own query text (searchGoods or searchStore) and its
                        // own result list (goodsList or storeList), so switching restores what
                        // that type last showed.
                        activity.search_et.setText(activity.searchGoods);
                        // With a non-empty query, the history hint is hidden and true is passed to
                        // both pull lock setters. With an empty query, the hint is shown and false
                        // is passed.
                        if (!MatchUtil.isEmpty(activity.searchGoods)) {
                            activity.history_search_tv.setVisibility(View.GONE);
                            activity.list_pull_refresh_view.setPullUpLock(true);
                            activity.list_pull_refresh_view.setPullDownLock(true);
                        } else {
                            activity.history_search_tv.setVisibility(View.VISIBLE);
                            activity.list_pull_refresh_view.setPullUpLock(false);
                            activity.list_pull_refresh_view.setPullDownLock(false);
                        }
                        activity.adapter.setData(activity.type, activity.goodsList);
                        // The data is swapped first and then the adapter is invalidated, so the
                        // list rebuilds with rows for the new type.
                        activity.adapter.notifyDataSetInvalidated();
                    }
                    popupWindow.dismiss();
                    break;
                case R.id.store_tv://店铺
                    if (!"1".equals(activity.type)) {
                        choose_search_tv.setText("店铺");
                        activity.type = "1";
                        activity.search_et.setText(activity.searchStore);
                        if (!MatchUtil.isEmpty(activity.searchStore)) {
                            activity.history_search_tv.setVisibility(View.GONE);
                            activity.list_pull_refresh_view.setPullUpLock(true);
                            activity.list_pull_refresh_view.setPullDownLock(true);
                        } else {
                            activity.history_search_tv.setVisibility(View.VISIBLE);
                            activity.list_pull_refresh_view.setPullUpLock(false);
                            activity.list_pull_refresh_view.setPullDownLock(false);
                        }
                        activity.adapter.setData(activity.type, activity.storeList);
                        activity.adapter.notifyDataSetInvalidated();
                    }
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }

        }

    }


    /**
     * Changing the copy returned by getAttributes has no effect until it is written back with
     * setAttributes. The context must be an Activity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    private class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

}
