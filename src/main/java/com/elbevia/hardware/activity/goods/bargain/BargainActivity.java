/*
 * Shows a name and phone number handed in through the launching Intent and lets the user call that
 * number. onCreate reads the extras before loadView binds and fills the views. onClick then opens
 * a confirmation dialog whose result starts the call.
 */
package com.elbevia.hardware.activity.goods.bargain;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.MyAlertDialog;
import com.elbevia.hardware.view.RoundImageView;

public class BargainActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = BargainActivity.class.getSimpleName();

    private RoundImageView iv_head_logout;// 头像
    private TextView name_tv;
    private LinearLayout phone_ll;
    private TextView phone_tv;
    private String admin;
    private String realName;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain, 1);
        showTitleBackButton();
        // Each extra may be absent, in which case getStringExtra gives null and the field stays
        // null.
        admin = getIntent().getStringExtra("admin");
        realName = getIntent().getStringExtra("realName");
        phone = getIntent().getStringExtra("phone");
        loadView();
    }

    private void loadView() {
        setTitle("在线侃价");
        iv_head_logout = (RoundImageView) findView(R.id.iv_head_logout);
        name_tv = (TextView) findView(R.id.name_tv);
        phone_ll = (LinearLayout) findView(R.id.phone_ll);
        phone_tv = (TextView) findView(R.id.phone_tv);
        phone_ll.setOnClickListener(this);
        // Empty values are skipped, so the layout's own text stays in place rather than being
        // cleared.
        if (!MatchUtil.isEmpty(realName)) {
            name_tv.setText(realName);
        }
        if (!MatchUtil.isEmpty(phone)) {
            phone_tv.setText(phone);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_ll:
                // The number is shown as the dialog message, so the user sees what will be dialled
                // before confirming.
                new MyAlertDialog(this, "", phone, "呼叫", "取消",
                        new MyAlertDialog.MyAlertDialogUser() {
                            @Override
                            public void onResult(boolean isLeft, Bundle bundle) {
                                // Only the isLeft result places a call; any other result does
                                // nothing here. ACTION_CALL dials at once instead of opening the
                                // dialer, so it needs the CALL_PHONE permission.
                                if (isLeft) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        }).show();
                break;
        }
    }
}
