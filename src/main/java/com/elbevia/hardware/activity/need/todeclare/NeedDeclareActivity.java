/*
 * Shows the entry screen for declaring needs. It has three tappable rows, and every click goes to
 * this activity's onClick, which branches on the view id to start the one-key declaration screen
 * or the goods declaration screen. On creation it also asks for camera permission through the
 * shared view helper, and closes itself when that is refused.
 */
package com.elbevia.hardware.activity.need.todeclare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import lib.common.android.util.tools.ViewUtils;
import lib.app.core.util.callback.LocationCallback;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;

public class NeedDeclareActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout onekeyButton;

    public LinearLayout declareGoodsButton;

    public LinearLayout otherButton;


    @Override
    public void onClick(View v) {
        // One Intent is built up front; only the branches that start a screen give it a target
        // class.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.onekey_button:
                intent.setClass(NeedDeclareActivity.this,OnekeyDeclareActivity.class);
                startActivity(intent);
                break;
            case R.id.other_button:
                break;
            case R.id.declare_goods_button:
                intent.setClass(NeedDeclareActivity.this,DeclareGoodsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_need_declare_view);
        initTitleBar();
        setTitle("需求申报");
        onekeyButton = (LinearLayout) findView(R.id.onekey_button);
        declareGoodsButton = (LinearLayout) findView(R.id.declare_goods_button);
        otherButton = (LinearLayout) findView(R.id.other_button);
        onekeyButton.setOnClickListener(this);
        declareGoodsButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);


        // The callback reports the permission outcome as a boolean. On false, a long toast is
        // shown and finish closes this screen.
        ViewUtils.requestCameraPermission(NeedDeclareActivity.this, new LocationCallback() {
            @Override
            public void onResult(boolean b) {
                if (!b) {
                    Toast.makeText(NeedDeclareActivity.this, "相机权限获取失败，无法使用该功能", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }
}
