package com.elbevia.hardware;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.WelcomeActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.elbevia.hardware.utils.SharedUtil;
import com.google.gson.JsonObject;

import common.app.core.widget.MessageDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Runs the app from its launcher under Robolectric (its host here) against the backend stand-in.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Lets the main looper run (Volley answers, timers) while the condition is false. */
    public static boolean waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Waits for the activity the app starts next and brings it up as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = {null};
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (started[0] == null) {
            throw new AssertionError("no activity was started, expected " + type.getSimpleName());
        }
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName() + ", expected " + type.getName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Lets the replies to the previous test's last requests land first, on its screens, which no test looks at. */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            } catch (RuntimeException | InterruptedException earlierTest) {
                // a screen of the previous test reacting to a reply without its signed-in member
            }
        }
    }

    /** Starts the backend stand-in, then the launcher, and returns the main screen it moves on to. */
    public static MainFragmentActivity launch() {
        settle();
        BackendStub.start();
        BackendStub.reset();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return next(MainFragmentActivity.class);
    }

    /** As launch(), signed in through the saved auto-login settings, with the stand-in's data changed first. */
    public static MainFragmentActivity loggedIn(String mobile, String password, Consumer<JsonObject> backend) {
        settle();
        SharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "autologin", true);
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "user_name", mobile);
        SharedUtil.putString(RuntimeEnvironment.getApplication(), "password", password);
        BackendStub.start();
        BackendStub.reset();
        backend.accept(BackendStub.data());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MainFragmentActivity main = next(MainFragmentActivity.class);
        if (!waitUntil(() -> SharedUtil.getObject(main, "account_user") != null)) {
            throw new AssertionError("the saved login did not sign in " + mobile);
        }
        return main;
    }

    /** zhangsan (13800000001) signed in by the saved login. */
    public static MainFragmentActivity loggedIn() {
        return loggedIn("13800000001", "123456", data -> { });
    }

    /** Switches the main screen's tab and lets its requests answer. */
    public static void tab(MainFragmentActivity main, int index) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        waitUntil(() -> false);
    }

    /** The text of the TextView with the id, in the view's tree. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with the id, on the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row the list's adapter makes at the position, with the listeners it binds. */
    public static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** From the home tab's goods grid to the detail of its first goods (101, 冲击电钻). */
    public static GoodsDetailActivity goodsDetailFromHome(MainFragmentActivity main) {
        AdapterView<?> goods = main.findViewById(R.id.goods_gv);
        assertTrue(waitUntil(() -> goods.getAdapter() != null));
        row(goods, 0).findViewById(R.id.column_goods_ll).performClick();
        GoodsDetailActivity detail = next(GoodsDetailActivity.class);
        TextView name = detail.findViewById(R.id.goods_name_tv);
        assertTrue(waitUntil(() -> name.getText().toString().contains("冲击电钻")));
        return detail;
    }

    /**
     * Saves what the activity shows as target/NAME.png. Robolectric's TabHost shadow adds the tab indicators to the
     * TabHost itself, over the screen's top; they are moved into the TabWidget first, where a device shows them.
     */
    public static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        TabHost host = activity.findViewById(android.R.id.tabhost);
        if (host != null) {
            host.getTabWidget().setStripEnabled(false);
            while (host.getChildCount() > 1) {
                View indicator = host.getChildAt(1);
                host.removeViewAt(1);
                host.getTabWidget().addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the button of the reply's message dialog once it shows. */
    public static void tapInDialog(String text) {
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Taps the button that shows the text, in the view's tree. */
    private static boolean tap(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
