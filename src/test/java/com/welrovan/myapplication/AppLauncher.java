/*
 * Runs the whole start-up path under Robolectric. It resolves the manifest's launch intent, builds
 * the preview screen and presses Apply. It then builds MainActivity from the intent Apply started
 * and draws its window into a PNG. The qualifiers w360dp-h640dp-xhdpi give a 720 × 1280 px screen
 * at twice the base density. NATIVE graphics mode makes draw produce real pixels.
 */
package com.welrovan.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the launcher under Robolectric: opens the manifest's launcher activity, presses Apply and
 * writes the home screen it opens to target/home-screen.png. Run with mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherTestApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Because the test uses the launch intent, it starts whichever activity the manifest marks
        // as the launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        AppPreviewAndApplyLauncherActivity preview = Robolectric
                .buildActivity(AppPreviewAndApplyLauncherActivity.class, launch).setup().get();
        preview.findViewById(R.id.buttonApply).performClick();

        // Robolectric records startActivity instead of running it, so the home screen is built
        // here from the recorded intent.
        Intent home = shadowOf(preview).getNextStartedActivity();
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // This runs the posted main-looper work so that the pager lays out its pages before the
        // screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = mainActivity.getWindow().getDecorView();
        // After setup the decor view fills the window, so the bitmap is 720 × 1280.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewPager pager = mainActivity.findViewById(R.id.viewPager);
        System.out.println("Home screen with " + pager.getAdapter().getCount()
                + " pages of apps written to target/home-screen.png");
    }
}
