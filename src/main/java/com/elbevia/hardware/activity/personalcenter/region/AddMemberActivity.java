/*
 * Lets the user name another account and apply to add it as a member. The confirm button opens a
 * ConfirmDialog that shows the typed name. Its confirm action is a ConfirmApplyListener built with
 * this activity, the name and the dialog. applyMember sends that name with the session user's id
 * to the region API, and submitMember is a static route into applyMember. A successful reply's
 * message is shown, and the screen closes only when the reply's code is 0.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import common.design.view.helper.ViewHelper;
import common.kit.app.data.UserSession;
import common.kit.app.net.RegionApi;
import common.kit.app.ui.personal.region.ConfirmApplyListener;
import common.kit.app.util.DialogUtil;
import app.hardware.core.widget.ConfirmDialog;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.ApplyMessageInfo;
import com.elbevia.hardware.netapi.ResponseData;

/**
 * Description：添加会员
 */
public class AddMemberActivity extends BaseActivity implements View.OnClickListener{
    public EditText mInputField;
    public Button mConfirm;
    public RegionApi mApiRequest;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_apply_partner);
        initTitleBar();
        setTitle("添加会员");
        mInputField = (EditText) findView(R.id.et_input);
        mConfirm = (Button) findView(R.id.btn_confirm);
        mConfirm.setOnClickListener(this);
    }

    public static void launch(Context from) {
        Intent intent = new Intent(from, AddMemberActivity.class);
        from.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm){
            // Read once and passed by value to both the dialog message (formatted into
            // apply_member_confirm) and the listener, so the confirmation shows exactly the string
            // the listener receives.
            final String apply_user = ViewHelper.getInputText(mInputField);
            final ConfirmDialog dialog = new ConfirmDialog(AddMemberActivity.this, R.style.DialogTheme);
            dialog.setOnConfirm(new ConfirmApplyListener(this, apply_user,dialog), R.string.apply_member_dialog_title, String.format(getString(R.string.apply_member_confirm), apply_user));
            dialog.show();
        }
    }

    public final void applyMember(String apply_user) {
        DialogUtil.showLoading(AddMemberActivity.this);
        // A new RegionApi is created on every call and stored in mApiRequest, replacing any
        // earlier one.
        mApiRequest = new RegionApi();
        mApiRequest.applyAreaBranch("http://api.shop.example/Public/v2/index.php?service=AreaBranchApply.applyAreaBranch",
                UserSession.getInstance().getUserId(), apply_user, new ResponseData<ApplyMessageInfo>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(Throwable cause, boolean isNetWorkError) {
                        // Network and non-network failures show the same error_ret toast.
                        DialogUtil.showToast(AddMemberActivity.this, R.string.error_ret);
                    }

                    @Override
                    public void onSuccees(ApplyMessageInfo mData) {
                        // The message is shown for any successful reply, accepted or refused. Only
                        // code 0 finishes the activity, so a refused name leaves the user on the
                        // form to change it.
                        DialogUtil.showMessage(AddMemberActivity.this, mData.getMsg());
                        if (mData.getCode()==0){
                            AddMemberActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Static forwarder to applyMember on the given activity instance, which must not be null.
     */
    public static void submitMember(AddMemberActivity addMemberActivity, String apply_user) {
        addMemberActivity.applyMember(apply_user);
    }
}
