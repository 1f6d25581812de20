/*
 * Shows an invitation to become a subordinate and lets the user accept or refuse it. onCreate
 * hides the invite text, shows loading and requests the invitation with an InviteListener. Each
 * button shows loading and calls agreeOrNot, the add button with "1" and the refuse button with
 * "2". Both replies go to an AgreeListener given this activity.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import common.kit.app.net.RegionApi;
import common.kit.app.ui.personal.region.AgreeListener;
import common.kit.app.ui.personal.region.InviteListener;
import common.kit.app.util.DialogUtil;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;

/**
 * Description：成为下属邀请
 */
public class BecomeSubordinatexActivity extends BaseActivity implements View.OnClickListener {

    public TextView mInviteText;
    /**
     * One instance serves the invitation request and both answer requests.
     */
    public RegionApi apiRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_become_subordinatex);
        setTitle("我的区域");
        initTitleBar();
        mInviteText = (TextView) findView(R.id.tv_become_subordinate_name);
        final Button mAddButton = (Button) findView(R.id.btn_add_butronate);
        final Button mRefuseBut = (Button) findView(R.id.btn_refuse);
        mInviteText.setVisibility(View.GONE);
        mAddButton.setOnClickListener(this);
        mRefuseBut.setOnClickListener(this);
        apiRequest = new RegionApi();
        DialogUtil.showLoading(this);

        // 获取邀请信息
        apiRequest.getInvite(this,
        "http://api.shop.example/Public/v2/index.php?service=AreaBranch.getInvite",
                new InviteListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add_butronate:
                DialogUtil.showLoading(this);
                apiRequest.agreeOrNot(this,
                        "http://api.shop.example/Public/v2/index.php?service=AreaBranch.agreeOrNot", "1",
                        new AgreeListener(this));
                break;

            case R.id.btn_refuse:
                DialogUtil.showLoading(this);
                apiRequest.agreeOrNot(this,
                        "http://api.shop.example/Public/v2/index.php?service=AreaBranch.agreeOrNot", "2",
                        new AgreeListener(this));
                break;
        }
    }
}
