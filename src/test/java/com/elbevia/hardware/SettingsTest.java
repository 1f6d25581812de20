/*
 * Exercises the account screens reached from the "my" tab: mobile binding, login and payment
 * passwords, feedback, the personal QR code, QR login and the member list. Each test signs in
 * through AppRun.loggedIn and opens tab 3. It then taps either a grid entry, found by its label
 * through entry, or a view on the tab itself. Results are checked on two sides: toasts and
 * finishing screens in the UI, and the records in BackendStub.data(), read through user. The
 * Consumer passed to myTab and settings goes to AppRun.loggedIn, so a test can alter that data for
 * a single case.
 */
package com.elbevia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.index.QrCodeLoginActivity;
import com.elbevia.hardware.activity.index.ZxingActivity;
import com.elbevia.hardware.activity.personalcenter.FeedBackActivity;
import com.elbevia.hardware.activity.personalcenter.MyMemberActivity;
import com.elbevia.hardware.activity.personalcenter.PersonQrActivity;
import com.elbevia.hardware.activity.personalcenter.setting.BindMobileActivity;
import com.elbevia.hardware.activity.personalcenter.setting.ModifyPwdActivity;
import com.elbevia.hardware.activity.personalcenter.setting.PaymentPasswordActivity;
import com.elbevia.hardware.activity.personalcenter.setting.SettingActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.stub.BackendStub;
import com.elbevia.hardware.utils.SharedUtil;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/**
 * Settings (bind mobile, password, payment password), feedback, personal QR and
 * QR-code login, my members; each from the app's start and the "my" tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Signs in and opens the "my" tab. */
    private static MainFragmentActivity myTab(String mobile, String password) {
        // Passes a consumer that does nothing, leaving the backend data as seeded.
        return myTab(mobile, password, data -> { });
    }

    private static MainFragmentActivity myTab(String mobile, String password, Consumer<JsonObject> backend) {
        MainFragmentActivity main = AppRun.loggedIn(mobile, password, backend);
        AppRun.tab(main, 3);
        return main;
    }

    /** Taps the entry of the "my" tab's grid that shows the name. */
    private static void entry(MainFragmentActivity main, String name) {
        // Entries are matched by exact label text, not position, so reordering the grid does not
        // break the tests.
        GridView grid = main.findViewById(R.id.goods_recommend_gv);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only children currently attached to the grid are searched, so an entry outside the
            // laid-out rows ends in the AssertionError below.
            if (name.equals(((TextView) grid.getChildAt(i).findViewById(R.id.name_tv)).getText().toString())) {
                grid.getChildAt(i).findViewById(R.id.column_goods_ll).performClick();
                return;
            }
        }
        // Fails the test instead of returning, so a renamed or missing entry shows its label in
        // the failure.
        throw new AssertionError("no entry " + name);
    }

    private static SettingActivity settings() {
        return settings(data -> { });
    }

    private static SettingActivity settings(Consumer<JsonObject> backend) {
        // All settings tests sign in as account 13800000001, which is user(0) in the backend data
        // the assertions read.
        entry(myTab("13800000001", "123456", backend), "设置");
        return AppRun.next(SettingActivity.class);
    }

    private static JsonObject user(int index) {
        // Reads BackendStub.data() at call time, so it reflects what the screens' requests
        // changed; index 0 is the account with mobile 13800000001.
        return BackendStub.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void bindMobileSendsTheCodeAndBindsTheNumber() {
        settings().findViewById(R.id.mobile_rl).performClick();
        BindMobileActivity bind = AppRun.next(BindMobileActivity.class);
        type(bind, R.id.edit_mobile_phone, "13900000009");
        bind.findViewById(R.id.button_send_code).performClick();
        // Sending the code is asynchronous; the sent toast is the signal that the request came
        // back.
        assertTrue(AppRun.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        type(bind, R.id.edit_code, "123456");
        bind.findViewById(R.id.button_next).performClick();
        assertTrue(AppRun.waitUntil(bind::isFinishing));
        // Binding must update both the server record and the account cached under account_user,
        // whose getDianhua returns the bound number.
        assertEquals("13900000009", user(0).get("mobile").getAsString());
        assertEquals("13900000009", ((AccountInfo) SharedUtil.getObject(bind, "account_user")).getDianhua());
    }

    @Test
    public void bindMobileWithAWrongCodeShowsTheServersMessage() {
        settings().findViewById(R.id.mobile_rl).performClick();
        BindMobileActivity bind = AppRun.next(BindMobileActivity.class);
        type(bind, R.id.edit_mobile_phone, "13900000009");
        bind.findViewById(R.id.button_send_code).performClick();
        // The condition never holds, so the returned value is ignored; the call is made only for
        // its wait, letting the send-code request finish before the code is typed.
        AppRun.waitUntil(() -> false);
        type(bind, R.id.edit_code, "111111");
        bind.findViewById(R.id.button_next).performClick();
        assertTrue(AppRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code keeps the screen open and leaves the stored mobile at its old value.
        assertFalse(bind.isFinishing());
        assertEquals("13800000001", user(0).get("mobile").getAsString());
    }

    @Test
    public void modifyPasswordChangesItOnTheServer() {
        settings().findViewById(R.id.rl_pwd).performClick();
        ModifyPwdActivity modify = AppRun.next(ModifyPwdActivity.class);
        type(modify, R.id.et_old, "123456");
        type(modify, R.id.et_new, "654321");
        type(modify, R.id.et_confirm, "654321");
        modify.findViewById(R.id.btn_commit).performClick();
        assertTrue(AppRun.waitUntil(modify::isFinishing));
        // The old password matches the sign-in password 123456 and the new and confirm fields
        // agree, so the stored password becomes 654321.
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", user(0).get("password").getAsString());
    }

    @Test
    public void paymentPasswordChecksTheCodeThenSetsIt() {
        settings().findViewById(R.id.payment_pwd_rl).performClick();
        PaymentPasswordActivity pay = AppRun.next(PaymentPasswordActivity.class);
        // The phone shown comes from the signed-in account; this screen has no number field to
        // type into.
        assertEquals("13800000001", ((TextView) pay.findViewById(R.id.text_phone)).getText().toString());
        pay.findViewById(R.id.button_send_code).performClick();
        assertTrue(AppRun.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        type(pay, R.id.edit_code, "123456");
        pay.findViewById(R.id.button_next).performClick();
        // One button serves two steps: with step 0 it checks the code, and step turning 1 shows
        // the code was accepted, so the next press sets the password.
        assertTrue(AppRun.waitUntil(() -> pay.step == 1));
        type(pay, R.id.edit_password, "246810");
        type(pay, R.id.edit_confirm_password, "246810");
        pay.findViewById(R.id.button_next).performClick();
        assertTrue(AppRun.waitUntil(pay::isFinishing));
        assertEquals("246810", user(0).get("pay_password").getAsString());
    }

    @Test
    public void paymentPasswordWithoutABoundPhoneOffersToBindOne() {
        // Blanking dianhua for user(0) before sign-in makes the payment screen treat the account
        // as having no bound phone.
        settings(data -> user(0).addProperty("dianhua", "")).findViewById(R.id.payment_pwd_rl).performClick();
        PaymentPasswordActivity pay = AppRun.next(PaymentPasswordActivity.class);
        Dialog warn = ShadowDialog.getLatestDialog();
        assertEquals("未绑定手机号，是否先绑定手机号？", ((TextView) warn.findViewById(R.id.alert_message)).getText().toString());
        warn.findViewById(R.id.btn_ok).performClick();
        AppRun.next(BindMobileActivity.class);
        // Accepting the dialog starts the bind screen and finishes the payment screen.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void feedbackRefusesAnEmptyTextThenPostsIt() {
        entry(myTab("13800000001", "123456"), "意见反馈");
        FeedBackActivity feedback = AppRun.next(FeedBackActivity.class);
        type(feedback, R.id.name_et, "张三");
        type(feedback, R.id.phone_et, "13800000001");
        feedback.findViewById(R.id.commit_btn).performClick();
        // Name and phone alone are not enough; empty content is refused with a toast before any
        // request is sent.
        assertEquals("请简要描述您的问题", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.content_et, "电钻的说明书缺页");
        feedback.findViewById(R.id.commit_btn).performClick();
        assertTrue(AppRun.waitUntil(feedback::isFinishing));
        assertEquals("提交成功，我们会努力做得更好", ShadowToast.getTextOfLatestToast());
        // The posted content must be the first entry of the feedbacks array in BackendStub.data().
        assertEquals("电钻的说明书缺页",
                BackendStub.data().getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void personalQrEncodesTheUsersShareLink() throws Exception {
        // Signs in as the second account, whose uid 2 appears in the expected share link.
        myTab("13800000002", "abc123").findViewById(R.id.qrcode_iv).performClick();
        PersonQrActivity qr = AppRun.next(PersonQrActivity.class);
        assertEquals("lisi", ((TextView) qr.findViewById(R.id.name_tv)).getText().toString());
        // The QR image is read back as pixels and decoded, so the test checks the encoded text
        // rather than the picture.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_mycard_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the ARGB pixels into black and white for QRCodeReader; decode
        // throws if no code is found, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("http://www.shop.example/index.php?app=weixin&act=share&uid=2", text);
    }

    @Test
    public void scannedQrCodeLoginConfirmsAndCancels() {
        AppRun.loggedIn().findViewById(R.id.zxing_btn).performClick();
        ZxingActivity scanner = AppRun.next(ZxingActivity.class);
        // what the scanner reads from a web login page's code; no code here hands it on, so the test does
        QrCodeLoginActivity.launch(scanner, "uuid-web-1");
        QrCodeLoginActivity login = AppRun.next(QrCodeLoginActivity.class);
        // Opening the login screen with a uuid sends the scan request; its toast asks the user to
        // confirm.
        assertTrue(AppRun.waitUntil(() -> "扫码成功，请确认登录".equals(ShadowToast.getTextOfLatestToast())));
        login.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppRun.waitUntil(login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        QrCodeLoginActivity.launch(scanner, "uuid-web-2");
        QrCodeLoginActivity other = AppRun.next(QrCodeLoginActivity.class);
        // Again a wait that never succeeds, so the scan request for the second uuid can finish
        // before cancel is pressed.
        AppRun.waitUntil(() -> false);
        other.findViewById(R.id.btn_cancel).performClick();
        // Cancel finishes the screen at once, while the cancelled toast appears only later and so
        // is waited for.
        assertTrue(other.isFinishing());
        assertTrue(AppRun.waitUntil(() -> "已取消登录".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void myMembersOpensTheDealersMemberList() {
        entry(myTab("13800000002", "abc123"), "我的分销会员");
        MyMemberActivity members = AppRun.next(MyMemberActivity.class);
        // The member list is a web page addressed with the signed-in account's uid, 2 for this
        // account.
        assertEquals("http://www.shop.example/index.php?app=weixin&act=myson&uid=2",
                shadowOf((WebView) members.findViewById(R.id.about_wv)).getLastLoadedUrl());
    }
}
