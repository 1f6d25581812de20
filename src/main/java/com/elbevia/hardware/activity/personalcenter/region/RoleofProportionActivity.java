/*
 * Loads the area role list, lets the user enter two ratio values for each of two roles, and saves
 * them back to the server. onCreate shows a loading indicator and queries the list through a
 * lazily created ApiService. The save button checks the four values, writes them into the first
 * two entries of areaRoleDatas, and sends two update requests together. loadRoles fetches the role
 * names, fills the two labels, and resets all ratio fields to "0".
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.hardware.core.activity.personal.region.AreaRoleListCallback;
import app.hardware.core.activity.personal.region.SaveRolesCallback;
import common.app.core.widget.MessageDialog;
import app.hardware.core.service.ApiService;
import app.hardware.core.session.UserManager;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.CheckUtil;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.AreaRoleInfo;
import com.elbevia.hardware.entity.AreaRoleRoleListInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.netapi.RxService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RoleofProportionActivity extends BaseActivity implements View.OnClickListener {
    public EditText etOneFyProportion;
    public EditText etOneFrProportion;
    public EditText etTwoFyProportion;
    public EditText etTwoFrProportion;
    public Button btn_save;
    public ApiService mService;
    /**
     * Role entries edited on save; only elements 0 and 1 are read, so the list must hold at least
     * two entries before the save button is pressed.
     */
    public List<AreaRoleInfo.DataBean> areaRoleDatas;
    public TextView tvOneRole;
    public TextView tvTwoRole;
    /**
     * Becomes true once a role list response has filled the labels and reset the ratio fields.
     */
    public boolean success;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_set_role_of_proportion);
        setTitle("角色比例设置");
        initViews();

        etOneFyProportion = (EditText) findViewById(R.id.et_one_fy_proportion);
        etOneFrProportion = (EditText) findViewById(R.id.et_one_fr_proportion);
        etTwoFyProportion = (EditText) findViewById(R.id.et_two_fy_proportion);
        etTwoFrProportion = (EditText) findViewById(R.id.et_two_fr_proportion);
        tvOneRole = (TextView) findViewById(R.id.tv_one_role);
        tvTwoRole = (TextView) findViewById(R.id.tv_two_role);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        // A hint of "0" doubles as the default value, because onClick reads the hint whenever a
        // field is left blank.
        etOneFyProportion.setHint("0");
        etOneFrProportion.setHint("0");
        etTwoFyProportion.setHint("0");
        etTwoFrProportion.setHint("0");

        AppUtil.showLoading(RoleofProportionActivity.this);
        // The service is created only when none exists, so onCreate and loadRoles share one
        // instance.
        if (CheckUtil.isNullOrEmpty(mService)) {
            mService = new ApiService();
        }
        // The callback receives this activity so it can act on it when the area role list returns.
        mService.query("http://api.shop.example/Public/v2/index.php?service=AreaRole.getAreaRoleList",
                new AreaRoleListCallback(this));
    }

    /**
     * Starts this screen from any context with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RoleofProportionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                String OneFyProportion = etOneFyProportion.getText().toString();
                String OneFrProportion = etOneFrProportion.getText().toString();
                String TwoFyProportion = etTwoFyProportion.getText().toString();
                String TwoFrProportion = etTwoFrProportion.getText().toString();
                // A blank field falls back to its hint, so leaving the first Fy field empty sends
                // "0".
                if (CheckUtil.isEmpty(OneFyProportion)) {
                    OneFyProportion = etOneFyProportion.getHint().toString();
                }
                if (CheckUtil.isEmpty(OneFrProportion)) {
                    OneFrProportion = etOneFrProportion.getHint().toString();
                }

                if (CheckUtil.isEmpty(TwoFyProportion)) {
                    TwoFyProportion = etTwoFyProportion.getHint().toString();
                }
                if (CheckUtil.isEmpty(TwoFrProportion)) {
                    TwoFrProportion = etTwoFrProportion.getHint().toString();
                }
                // Every value goes through Integer.parseInt, so each field must hold a whole
                // number. The checks run in the order one-Fy, two-Fy, one-Fr, two-Fr and stop at
                // the first value above 50. A value of 50 passes, while 51 shows the
                // company-division message for an Fy field or the role-division message for an Fr
                // field.
                if (Integer.parseInt(OneFyProportion) > 50) {
                    showErrorDialog(R.string.error_company_division_proportion);
                    return;
                }
                if (Integer.parseInt(TwoFyProportion) > 50) {
                    showErrorDialog(R.string.error_company_division_proportion);
                    return;
                }
                if (Integer.parseInt(OneFrProportion) > 50) {
                    showErrorDialog(R.string.error_role_division_proportion);
                    return;
                }
                if (Integer.parseInt(TwoFrProportion) > 50) {
                    showErrorDialog(R.string.error_role_division_proportion);
                    return;
                }
                // The first two role entries are updated in place with the entered ratios, so
                // areaRoleDatas holds the new values before any server reply arrives.
                AreaRoleInfo.DataBean oneInfo = areaRoleDatas.get(0);
                oneInfo.setRole_fy_ratio(OneFyProportion);
                oneInfo.setRole_fr_ratio(OneFrProportion);
                AreaRoleInfo.DataBean twoInfo = areaRoleDatas.get(1);
                twoInfo.setRole_fy_ratio(TwoFyProportion);
                twoInfo.setRole_fr_ratio(TwoFrProportion);
                List<AreaRoleInfo.DataBean> infos = new ArrayList<>();
                infos.add(oneInfo);
                infos.add(twoInfo);
                Observable[] observables = new Observable[2];
                for (int i = 0; i < areaRoleDatas.size(); i++) {
                    AreaRoleInfo.DataBean dataBean = infos.get(i);
                    // Each update request carries the user id and the role's type, Fr ratio, Fy
                    // ratio and name.
                    observables[i] = RxService.getInstence()
                            .createApi()
                            .AreaRoleAddAreaRole("http://api.shop.example/Public/v2/index.php?service=AreaRole.updateAreaRole",
                            UserManager.getInstance().getUserId(),
                                    dataBean.getRole_type(),
                                    dataBean.getRole_fr_ratio(),
                                    dataBean.getRole_fy_ratio(),
                                    dataBean.getRole_name());
                }
                // Both update requests are passed to subscribeAll together, and SaveRolesCallback
                // receives this activity to handle the outcome.
                mService.subscribeAll(new SaveRolesCallback(this), observables[0], observables[1]);
                break;
        }
    }

    public final void showErrorDialog(int rid) {
        // Shows an alert-type dialog whose content is the given string resource.
        MessageDialog dialog = new MessageDialog(RoleofProportionActivity.this, R.style.new_circle_progress);
        dialog.setContent(null, MessageDialog.TYPE_ALERT, rid);
        dialog.show();
    }

    // Lets callbacks outside this class reload the role list.
    public static void reloadRoles(RoleofProportionActivity activity) {
        activity.loadRoles();
    }

    /**
     * Reloads role names through the shared service and shows a toast if the request fails.
     */
    public final void loadRoles() {
        AppUtil.showLoading(RoleofProportionActivity.this);
        if (CheckUtil.isNullOrEmpty(mService)) {
            mService = new ApiService();
        }
        mService.send(RoleofProportionActivity.this, "http://api.shop.example/Public/v2/index.php?service=AreaRole.RoleList", new ResponseData() {
            @Override
            public void onFailure(Throwable e, boolean netWorkError) {
                AppUtil.showToast(RoleofProportionActivity.this, R.string.loading_failure);
            }

            @Override
            public void onSuccees(Object object) {
                // The response is cast to the role list wrapper. Its data must hold at least two
                // roles, since entries 0 and 1 fill the two labels.
                AreaRoleRoleListInfo.DataBeanX roleInfos = (AreaRoleRoleListInfo.DataBeanX) object;
                List<AreaRoleRoleListInfo.DataBeanX.DataBean> datas = roleInfos.getData();
                tvOneRole.setText(datas.get(0).getRole_name());

                // All four ratio fields are reset to "0" instead of showing any stored ratios.
                etOneFyProportion.setText("0");
                etOneFrProportion.setText("0");
                tvTwoRole.setText(datas.get(1).getRole_name());
                etTwoFyProportion.setText("0");
                etTwoFrProportion.setText("0");
                success = true;

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
