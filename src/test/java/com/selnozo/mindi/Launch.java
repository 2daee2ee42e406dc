/*
 * Follows the app's start-up screens one at a time: each screen's class is loaded by name from the
 * intent that started it, built with that intent, run on the main looper and drawn to a file. The
 * loop stops once a Dashboard is built, when nothing new is started, or after four screens, and
 * the test fails unless the last screen built is the Dashboard.
 */
package com.selnozo.mindi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in Robolectric (the README's start command, mvn test -Dtest=Launch): opens the
 * manifest's launcher activity, follows the screens it starts until the Dashboard is up and saves
 * a PNG of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w731dp-h411dp-land")
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent; null if there is none, which ends the loop at once.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // i also numbers the files, so the PNGs sort in the order the screens appeared.
        for (int i = 1; intent != null && !(screen instanceof Dashboard) && i < 5; i++) {
            screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Runs pending posts so the screen is laid out before it is drawn.
            ShadowLooper.idleMainLooper();
            save(screen, i);
            // Login opens the Dashboard from a 500 ms delayed post.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Null when the screen started nothing, which ends the walk.
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(screen instanceof Dashboard);
    }

    private static void save(Activity screen, int i) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // The decor view's laid-out size; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, i + "-" + screen.getClass().getSimpleName() + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
