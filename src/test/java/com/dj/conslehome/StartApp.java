/*
 * Follows the launch chain one activity at a time. Each intent the current activity started is
 * used to build and set up the next activity, until one starts nothing. After each setup the main
 * looper is drained so backend answers can trigger the next start. The last screen is then drawn
 * into a bitmap the size of its decor view.
 */
package com.dj.conslehome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dj.conslehome.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would: the host's part only. Launches StartActivity, follows the screen it
 * opens, prints the chain and writes target/screen.png of that screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        StringBuilder chain = new StringBuilder(activity.getClass().getSimpleName());
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each pass sees only what the
        // newest activity started.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            // Passing the recorded intent to buildActivity gives the next screen the same extras
            // its caller put in.
            activity = controller.setup().get();
            chain.append(" -> ").append(activity.getClass().getSimpleName());
            TestSupport.waitFor(() -> true);
        }
        System.out.println(chain);
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out with a nonzero size; native graphics mode
        // renders real pixels, and target must exist for the file to open.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
