/*
 * Robolectric tests that walk the account screens the way a user would. They click views, type
 * into EditText fields and wait with AppRun.waitUntil for replies, then check toasts, screen state
 * and the records in BackendStub. A finished screen's result is not delivered on its own, so tests
 * that need one pass it back with receiveResult.
 */
package com.elbevia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.personalcenter.ForgetPwdActivity;
import com.elbevia.hardware.activity.personalcenter.LoginActivity;
import com.elbevia.hardware.activity.personalcenter.PersonalInfoActivity;
import com.elbevia.hardware.activity.personalcenter.RegisterActivity;
import com.elbevia.hardware.activity.personalcenter.ResetPwdActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Log in, register, forgotten password and personal info, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Not logged in, the my tab opens the login screen. */
    private static LoginActivity loginScreen(MainFragmentActivity main) {
        AppRun.tab(main, 3);
        return AppRun.next(LoginActivity.class);
    }

    /**
     * The id must name an EditText on the activity, or the cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the mobile and password fields, then presses login; the reply comes later, so callers
     * wait for the outcome.
     */
    private static void login(LoginActivity login, String mobile, String password) {
        type(login, R.id.et_name, mobile);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private static boolean toasted(String text) {
        // Only the latest toast is compared. Because equals is called on the expected text, a null
        // latest toast just counts as no match.
        return AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginFromTheMyTabShowsTheUser() {
        MainFragmentActivity main = AppRun.launch();
        // loginScreen is used here only for its switch to tab 3. The login screen it opens is
        // closed at once, and a fresh one is opened from the header image.
        loginScreen(main).finish();
        main.findViewById(R.id.iv_head_logout).performClick();
        LoginActivity login = AppRun.next(LoginActivity.class);
        login(login, "13800000001", "123456");
        assertTrue(AppRun.waitUntil(login::isFinishing));
        // The finished login's result code is handed to the main screen by hand, with the login's
        // own intent as the request, so the main screen can act on it.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sv_login).getVisibility());
        assertEquals("zhangsan", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = loginScreen(AppRun.launch());
        // 654321 is not the password 13800000001 logs in with in the other tests, so the server's
        // message is toasted and the screen stays open.
        login(login, "13800000001", "654321");
        assertTrue(toasted("密码错误"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        LoginActivity login = loginScreen(AppRun.launch());
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = AppRun.next(RegisterActivity.class);
        type(register, R.id.et_phone, "13900000009");
        // The code is requested first, and its toast is awaited before 123456 is typed.
        register.findViewById(R.id.btn_getCode).performClick();
        assertTrue(toasted("验证码已发送"));
        type(register, R.id.et_code, "123456");
        register.findViewById(R.id.btn_register).performClick();
        assertTrue(AppRun.waitUntil(register::isFinishing));
        // The login screen stayed open under the register screen, so the new number is tried
        // there.
        login(login, "13900000009", "123456");
        assertTrue(AppRun.waitUntil(login::isFinishing));
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        LoginActivity login = loginScreen(AppRun.launch());
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = AppRun.next(ForgetPwdActivity.class);
        type(forget, R.id.et_phone, "13800000001");
        forget.findViewById(R.id.btn_getCode).performClick();
        assertTrue(toasted("验证码已发送"));
        type(forget, R.id.et_code, "123456");
        // A correct code leads on to the reset screen, where both password fields get the same
        // value.
        forget.findViewById(R.id.btn_next).performClick();
        ResetPwdActivity reset = AppRun.next(ResetPwdActivity.class);
        type(reset, R.id.et_pwd_one, "newpass1");
        type(reset, R.id.et_pwd_two, "newpass1");
        reset.findViewById(R.id.btn_commit).performClick();
        assertTrue(AppRun.waitUntil(reset::isFinishing));
        login(login, "13800000001", "newpass1");
        assertTrue(AppRun.waitUntil(login::isFinishing));
    }

    @Test
    public void personalInfoUploadsTheHeadAndSavesTheRealName() throws Exception {
        MainFragmentActivity main = AppRun.loggedIn();
        AppRun.tab(main, 3);
        main.findViewById(R.id.iv_head_login).performClick();
        PersonalInfoActivity info = AppRun.next(PersonalInfoActivity.class);
        EditText realName = info.findViewById(R.id.real_name_tv);
        // The real name is filled in after the profile loads, so the test waits for 张三.
        assertTrue(AppRun.waitUntil(() -> "张三".equals(realName.getText().toString())));

        // The first user in BackendStub's data is zhangsan. The same JsonObject is read again
        // after the upload and after the save, so the test expects those calls to change its
        // portrait and birthday fields.
        JsonObject zhangsan = BackendStub.data().getAsJsonArray("users").get(0).getAsJsonObject();
        String portrait = zhangsan.get("portrait").getAsString();
        info.findViewById(R.id.rl_header).performClick();
        // The header opens a popup window; its album entry starts an activity for a result, which
        // is answered below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        File picked = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture is returned as RESULT_OK with the file's Uri, to the request the album entry
        // made.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        assertTrue(toasted("头像上传成功"));
        assertNotEquals(portrait, zhangsan.get("portrait").getAsString());

        realName.setText("张小三");
        info.findViewById(R.id.confirm_btn).performClick();
        assertTrue(AppRun.waitUntil(info::isFinishing));
        // Saving also writes a birthday, which no longer holds the not-yet-filled text.
        assertNotEquals("尚未填写", zhangsan.get("birthday").getAsString());
        // Reopening the screen reads the profile again, so the new name has to come back from the
        // server.
        main.findViewById(R.id.iv_head_login).performClick();
        EditText shown = AppRun.next(PersonalInfoActivity.class).findViewById(R.id.real_name_tv);
        assertTrue(AppRun.waitUntil(() -> "张小三".equals(shown.getText().toString())));
    }
}
