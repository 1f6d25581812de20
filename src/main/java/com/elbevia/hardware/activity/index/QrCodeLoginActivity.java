/*
 * Confirms or cancels a QR-code login. launch passes the scanned uuid, and onCreate immediately
 * sends it to the qrCodeLogin service. Confirm sends the same uuid to qrCodeLoginSuccess; cancel
 * sends it to qrCodeLoginCancel and closes the screen. Each request goes through the presenter's
 * service, with a QrLoginCallback built with the same URL as the request.
 */
package com.elbevia.hardware.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.hardware.core.contract.model.QrLoginService;
import app.hardware.core.contract.presenter.QrLoginPresenter;
import app.hardware.core.contract.view.QrLoginView;
import app.hardware.core.model.QrLoginServiceImpl;
import app.hardware.core.presenter.QrLoginCallback;
import app.hardware.core.presenter.QrLoginPresenterImpl;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;

/**
 * 扫码登录确认页面
 */
public class QrCodeLoginActivity extends BaseActivity implements View.OnClickListener, QrLoginView {

    public Button cancelButton;
    public Button confirmButton;

    /**
     * Scanned id from the QRUUID extra; every request sends it.
     */
    public String uuid;
    public QrLoginPresenter qrLoginPresenter;

    /**
     * The QRUUID key must match the one read in onCreate.
     */
    public static void launch(Context context,String uuid) {
        Intent intent = new Intent(context,QrCodeLoginActivity.class);
        intent.putExtra("QRUUID", uuid);
        context.startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_qr_login);
        setTitle("账户登录");
        uuid = getIntent().getStringExtra("QRUUID");
        qrLoginPresenter = new QrLoginPresenterImpl(this);

        confirmButton = (Button) findView(R.id.btn_confirm);
        cancelButton = (Button) findView(R.id.btn_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Without a uuid only a toast is shown; the buttons are still wired either way.
        if (StringUtils.isEmpty(uuid)) {
            AppUtil.showToast(this,"为获取登录信息");
        }else{
            QrLoginPresenterImpl presenter = (QrLoginPresenterImpl) qrLoginPresenter;
            QrLoginService qrLoginService = presenter.qrLoginService;
            // The callback gets the same endpoint URL as the request it handles.
            QrLoginCallback callback = new QrLoginCallback(presenter, "http://api.shop.example/Public/v2/index.php?service=member.qrCodeLogin");
            ((QrLoginServiceImpl) qrLoginService).submit("http://api.shop.example/Public/v2/index.php?service=member.qrCodeLogin", uuid, callback);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_confirm: {
                QrLoginPresenterImpl presenter = (QrLoginPresenterImpl) qrLoginPresenter;
                QrLoginService qrLoginService = presenter.qrLoginService;
                // Confirming sends the same uuid to the success endpoint; the screen stays open.
                QrLoginCallback callback = new QrLoginCallback(presenter, "http://api.shop.example/Public/v2/index.php?service=member.qrCodeLoginSuccess");
                ((QrLoginServiceImpl) qrLoginService).submit("http://api.shop.example/Public/v2/index.php?service=member.qrCodeLoginSuccess", uuid, callback);
                break;
            }
            case R.id.btn_cancel: {
                // The cancel request is sent and the screen finishes right away, without waiting
                // for the response.
                AppUtil.showToast(this,"取消扫码登录");
                QrLoginPresenterImpl presenter = (QrLoginPresenterImpl) qrLoginPresenter;
                QrLoginService qrLoginService = presenter.qrLoginService;
                QrLoginCallback callback = new QrLoginCallback(presenter, "http://api.shop.example/Public/v2/index.php?service=member.qrCodeLoginCancel");
                ((QrLoginServiceImpl) qrLoginService).submit("http://api.shop.example/Public/v2/index.php?service=member.qrCodeLoginCancel", uuid, callback);
                finish();
                break;
            }
            default:
                break;
        }
    }
}
