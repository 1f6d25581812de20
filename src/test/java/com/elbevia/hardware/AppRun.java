package com.elbevia.hardware;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.WelcomeActivity;
import com.elbevia.hardware.stub.BackendStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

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

    /** Starts the backend stand-in, then the launcher, and returns the main screen it moves on to. */
    public static MainFragmentActivity launch() {
        BackendStub.start();
        BackendStub.reset();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return next(MainFragmentActivity.class);
    }

    /** Saves what the activity shows as target/NAME.png. */
    public static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
