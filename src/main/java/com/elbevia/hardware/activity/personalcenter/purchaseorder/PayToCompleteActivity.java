/*
 * Shows the screen reached once a quotation payment finishes, keeping the quotation id passed
 * under the "QID" extra. Its buttons lead home or to the quotation's detail page. Both the toolbar
 * back button and the system back key go through backToPurchasingCenter.
 */
package com.elbevia.hardware.activity.personalcenter.purchaseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.hardware.core.util.StringUtils;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;

public class PayToCompleteActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Read from the intent in onCreate and null when the launcher passed none, which the more-list
     * button checks for.
     */
    public String quotationId;

    public static void launch(Context ctx, String quotationId) {
        Intent intent = new Intent(ctx, PayToCompleteActivity.class);
        intent.putExtra("QID", quotationId);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.pay_to_complete_layout, 1);
        setBackButtonListener(this);
        quotationId = getIntent().getStringExtra("QID");
        findView(R.id.home_btn).setOnClickListener(this);
        findView(R.id.more_list_btn).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        backToPurchasingCenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                backToPurchasingCenter();
                break;
            case R.id.home_btn:
                Intent intent = new Intent(this, MainFragmentActivity.class);
                // With CLEAR_TOP, an existing MainFragmentActivity in the task comes to the top
                // and the screens above it are finished, instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.more_list_btn:
                // A null or empty id skips the call, so the details page is never opened without a
                // quotation.
                if (!StringUtils.isEmpty(quotationId)) {
                    QuotationDetailsPageActivity.startWithStatus(this, quotationId, 1);
                }
                break;
        }
    }

    public final void backToPurchasingCenter() {
        // Putting the constant first keeps a null userType from throwing; any value other than "2"
        // just unregisters this screen.
        if ("2".equals(MyApplication.getInstance().userType)) {
            Intent intent = new Intent();
            intent.setClass(this, PurchasingCenterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            unregisterActivity();
        }
    }
}
