/*
 * Confirmation screen shown after an invoice application is submitted. It offers two buttons,
 * handled by this activity's own onClick: one starts InvoiceApplyActivity for another application,
 * the other opens BillingHistoryActivity.
 */
package com.elbevia.hardware.activity.personalcenter.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;

public class SubmitApplyActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = SubmitApplyActivity.class.getSimpleName();
    private Button continue_btn, history_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_apply, 1);
        showTitleBackButton();
        loadView();
    }

    private void loadView() {
        setTitle("提交申请");
        continue_btn = (Button) findView(R.id.continue_btn);
        history_btn = (Button) findView(R.id.history_btn);
        continue_btn.setOnClickListener(this);
        history_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One Intent is built per click and aimed by view id; any other id starts nothing. Since
        // finish is never called, this screen stays on the back stack beneath the started
        // activity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.continue_btn:
                intent.setClass(this, InvoiceApplyActivity.class);
                startActivity(intent);
                break;
            case R.id.history_btn:
                intent.setClass(this, BillingHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

}
