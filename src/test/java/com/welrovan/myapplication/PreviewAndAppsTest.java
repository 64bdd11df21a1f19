/*
 * Covers the path from the preview screen to launching and uninstalling apps. Setup opens the
 * preview via the manifest's launch intent, presses Apply and keeps the intent Apply started. It
 * then builds a home screen and takes the apps on page 0. The tests check the wallpaper and ad
 * state Apply leaves behind, tapping a cell, the launch counter in the MyPref preferences that
 * decides when an interstitial is shown, and the uninstall dialog on a long press.
 */
package com.welrovan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.myapplication.model.AppObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherTestApplication.class)
public class PreviewAndAppsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Intent home;
    private ViewPager pager;
    private List<AppObject> apps;

    @Before
    public void openPreviewAndApply() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        AppPreviewAndApplyLauncherActivity preview = Robolectric
                .buildActivity(AppPreviewAndApplyLauncherActivity.class, launch).setup().get();
        preview.findViewById(R.id.buttonApply).performClick();
        home = shadowOf(preview).getNextStartedActivity();
        // The home screen is built on its own, without the recorded home intent; that intent is
        // only checked in applySetsWallpaperAndOpensHomeScreenWithAdsLoaded.
        pager = HomeScreenTest.showHomeScreen();
        apps = HomeScreenTest.appsOnPage(pager, 0);
        // adtype is static and everySeventhLaunchShowsALoadedInterstitial changes it, so each test
        // resets it to facebook first.
        AppPreviewAndApplyLauncherActivity.adtype = "facebook";
    }

    @Test
    public void applySetsWallpaperAndOpensHomeScreenWithAdsLoaded() {
        assertTrue(WallpaperManager.getInstance(context).hasResourceWallpaper(R.drawable.wallpaper));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(AppPreviewAndApplyLauncherActivity.ads);
        assertTrue(AppPreviewAndApplyLauncherActivity.interstitialAd.isAdLoaded());
        assertTrue(AppPreviewAndApplyLauncherActivity.interstitialAd1.isLoaded());
    }

    @Test
    public void tapOpensTheApp() {
        assertEquals(apps.get(2).getPackageName(), tap(2).getPackage());
    }

    private View appItem(int position) {
        // Cells are found through page 0's grid, so a position must be below 20.
        return ((GridView) pager.getChildAt(0)).getChildAt(position).findViewById(R.id.layoutAppItem);
    }

    private Intent tap(int position) {
        appItem(position).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private int flag() {
        // The key "flag" in the MyPref preferences counts launches. It reads as 1 when it has
        // never been written.
        return context.getSharedPreferences("MyPref", 0).getInt("flag", 1);
    }

    private void setFlag(int flag) {
        context.getSharedPreferences("MyPref", 0).edit().putInt("flag", flag).commit();
    }

    @Test
    public void everySeventhLaunchShowsALoadedInterstitial() {
        // Six taps move the counter from 1 to 7.
        for (int tap = 1; tap <= 6; tap++) {
            tap(0);
        }
        assertEquals(7, flag());
        // On the seventh tap the Facebook interstitial is loaded, so it is shown and used up, the
        // counter resets to 1, and the app still opens.
        assertEquals(apps.get(1).getPackageName(), tap(1).getPackage());
        assertFalse(AppPreviewAndApplyLauncherActivity.interstitialAd.isAdLoaded());
        assertEquals(1, flag());

        // no ad loaded any more: the app opens and the counter waits at 7
        setFlag(7);
        assertEquals(apps.get(1).getPackageName(), tap(1).getPackage());
        assertEquals(7, flag());

        // With adtype set to admob, a counter still at 7 shows the loaded Google interstitial and
        // resets to 1. The next tap counts up to 2.
        AppPreviewAndApplyLauncherActivity.adtype = "admob";
        tap(1);
        assertFalse(AppPreviewAndApplyLauncherActivity.interstitialAd1.isLoaded());
        assertEquals(1, flag());
        tap(1);
        assertEquals(2, flag());

        // With ads false, the app still opens but the counter no longer moves.
        AppPreviewAndApplyLauncherActivity.ads = false;
        assertEquals(apps.get(1).getPackageName(), tap(1).getPackage());
        assertEquals(2, flag());
    }

    @Test
    public void longPressUninstallsOnYesOnly() {
        String packageName = apps.get(3).getPackageName();
        // The dialog's title is checked so that the test knows the long press opened the uninstall
        // prompt.
        appItem(3).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Uninstall App", shadowOf(dialog).getTitle().toString());
        // Pressing No must close the dialog and leave the list unchanged.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(packageName, apps.get(3).getPackageName());

        appItem(3).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The delete intent names the app's package as a package: URI.
        assertEquals("package:" + packageName, delete.getDataString());
        // the app stays until the system reports it removed, as the user may cancel
        assertEquals(20, apps.size());
        // The removal broadcast reuses that same URI. After it, the page list held since setup
        // must drop to 19 apps. The check can use an empty label because equality goes by package.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, delete.getData()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, apps.size());
        assertFalse(apps.contains(new AppObject("", packageName, null)));
    }
}
