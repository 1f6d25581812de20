/*
 * Bottom popup for closing a declaration. The user picks a close reason and an evaluation from two
 * spinners, and the submit area sends both, with needs_id, through DeclareRequest. On success the
 * activity opens MyDeclareActivity and finishes. Every field is static: the constructor stores the
 * activity and the help image, and popAwindow and its callbacks read them. An instance must
 * therefore be built before popAwindow is called. Whenever the popup is dismissed, the help image
 * is hidden.
 */
package com.elbevia.hardware.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.MyDeclareActivity;
import com.elbevia.hardware.request.DeclareRequest;
import com.elbevia.hardware.request.IResponse;

public class PopClose {
    private final static String TAG = PopClose.class.getSimpleName();

    private static Context context;
    private static DeclareRequest declareRequest;
    private static Activity activity;
    private static LinearLayout close_ll;
    private static TextView close_tv, evaluate_tv;
    private static RelativeLayout next_rl;
    private static Spinner evaluate_spinner, close_spinner;
    /**
     * These arrays back the spinners' adapters, so a spinner position indexes straight into the
     * matching array.
     */
    private static String[] closeList = {"申报已完成", "超期", "无货源关闭"};
    private static String[] evaluateList = {"好评", "一般", "差评"};
    /**
     * These hold the last selected labels. Being static, they persist from one popup to the next
     * until a spinner selection replaces them.
     */
    private static String close, evaluate;
    private static ImageView helpImg;
    private static String needs_id;

    /**
     * Each popAwindow call replaces this window. The click handlers dismiss whichever window is
     * current.
     */
    static PopupWindow window = null;

    /**
     * The constructor overwrites the static activity and image. Every later static call therefore
     * uses the most recent instance's values.
     */
    public PopClose(ImageView helpImg2,
                    Activity demandRelease) {
        helpImg = helpImg2;
        activity = demandRelease;
    }

    public static void popAwindow(View view, String needs_id2) {
        needs_id = needs_id2;
        View v = activity.getLayoutInflater().inflate(R.layout.pop_close,
                null);
        window = new PopupWindow(v,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setFocusable(true);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.update();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Full-width popup pinned to the bottom edge of the window that contains the given view.
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // The listener is registered after showing, but still runs on every later dismissal:
        // submit, the close area, or outside dismissal.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //监听
            @Override
            public void onDismiss() {
                hideHelpImg();
            }
        });

        close_ll = (LinearLayout) v.findViewById(R.id.close_ll);
        evaluate_tv = (TextView) v.findViewById(R.id.evaluate_tv);
        close_tv = (TextView) v.findViewById(R.id.close_tv);
        evaluate_spinner = (Spinner) v.findViewById(R.id.evaluate_spinner);
        close_spinner = (Spinner) v.findViewById(R.id.close_spinner);
        next_rl = (RelativeLayout) v.findViewById(R.id.next_rl);
        // 提交
        next_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent before dismissing. The dismissal then hides the help image
                // through the listener.
                getDeclareClose();
                window.dismiss();
            }
        });

        // 关闭
        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, closeList);
        // 第3步：为适配器设置下拉列表下拉时的菜单样式。
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 第4步：将适配器添加到下拉列表上
        close_spinner.setAdapter(adapter);
        // 第5步：为下拉列表设置各种事件的响应，这个事响应菜单被选中
        close_spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built from closeList, so the position always falls within the
                // array's three entries.
                close = closeList[position];
                close_tv.setText(close);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> arrayadapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, evaluateList);
        // 第3步：为适配器设置下拉列表下拉时的菜单样式。
        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 第4步：将适配器添加到下拉列表上
        evaluate_spinner.setAdapter(arrayadapter);
        // 第5步：为下拉列表设置各种事件的响应，这个事响应菜单被选中
        evaluate_spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same indexing as the close spinner, here into evaluateList.
                evaluate = evaluateList[position];
                evaluate_tv.setText(evaluate);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    // 提交关闭
    private static void getDeclareClose() {
        // This sends whatever close and evaluate values the spinner callbacks last stored,
        // together with needs_id.
        Log.d(TAG, "close=====" + close);
        Log.d(TAG, "evaluate=====" + evaluate);
        declareRequest = new DeclareRequest();
        declareRequest.getDeclareClose(activity, needs_id, close, evaluate, new IResponse() {
            @Override
            public void onSuccessResult(Object object) {
                // The result object is unboxed as a boolean. Only true moves on to
                // MyDeclareActivity and finishes the current activity; false leaves the screen as
                // it is.
                boolean success = (boolean) object;
                if (success) {
                    Intent intent = new Intent();
                    intent.setClass(activity, MyDeclareActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
    }

    /**
     * Null-guarded, because helpImg is set only by the constructor. Clearing the background as
     * well as hiding the image drops its drawable.
     */
    private static void hideHelpImg() {
        if (helpImg != null) {
            helpImg.setVisibility(View.GONE);
            helpImg.setBackgroundDrawable(null);
        }
    }

}
