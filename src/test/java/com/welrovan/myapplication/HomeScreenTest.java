/*
 * Checks the home screen against the apps that LauncherTestApplication registers. The checks cover
 * how the apps are loaded and paged, which icons are shown, the reaction to a boot broadcast and a
 * package-added broadcast, the static page cutter and the page transformer's scaling.
 * showHomeScreen and appsOnPage are shared with PreviewAndAppsTest.
 */
package com.welrovan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.myapplication.model.AppObject;
import com.welrovan.myapplication.model.PagerObject;
import com.welrovan.myapplication.utils.BackgroundToForegroundTransformer;
import com.welrovan.myapplication.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherTestApplication.class)
public class HomeScreenTest {

    static ViewPager showHomeScreen() {
        // The main looper is idled after setup so that the pager has created its page views before
        // the test reads them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.viewPager);
    }

    static List<AppObject> appsOnPage(ViewPager pager, int page) {
        // This reads the adapter's package-visible pagerObjectList directly, so the test sees the
        // page lists the adapter holds.
        return ((ViewPagerAdapter) pager.getAdapter()).pagerObjectList.get(page).getAppObject();
    }

    @Test
    public void loadsEachLauncherAppOncePerPackage() {
        // com.example.app0 has two launcher activities, yet it must appear only once. This shows
        // the list holds one entry per package.
        List<AppObject> apps = MyApplication.getAllInstallAppList();
        // the registered apps and this launcher's own entry screen
        assertEquals(LauncherTestApplication.APP_COUNT + 1, apps.size());
        List<String> packages = new ArrayList<>();
        for (AppObject app : apps) {
            packages.add(app.getPackageName());
        }
        assertEquals(1, Collections.frequency(packages, "com.example.app0"));
        assertTrue(packages.contains(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void homeScreenShowsAppsOverPagesWithBundledIcons() {
        ViewPager pager = showHomeScreen();
        // There are 25 registered apps plus this launcher's own entry, which makes 26. At 20 apps
        // per page that gives pages of 20 and 6.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(20, appsOnPage(pager, 0).size());
        assertEquals(6, appsOnPage(pager, 1).size());

        // The pager's first child is taken to be page 0's grid, and the grid cells follow the
        // order of the page's list.
        GridView grid = (GridView) pager.getChildAt(0);
        List<AppObject> apps = appsOnPage(pager, 0);
        for (int position = 0; position < apps.size(); position++) {
            ImageView icon = grid.getChildAt(position).findViewById(R.id.imageViewApp);
            // Camera must show the bundled ic_camera resource rather than its package icon, while
            // Notes must keep the very drawable stored in its AppObject.
            if (apps.get(position).getName().equals("Camera")) {
                assertEquals(R.drawable.ic_camera, shadowOf(icon.getDrawable()).getCreatedFromResId());
            } else if (apps.get(position).getName().equals("Notes")) {
                assertSame(apps.get(position).getImage(), icon.getDrawable());
            }
        }
    }

    @Test
    public void bootCompletedOpensHomeScreen() {
        // No activity is started here by hand. The test passes only if something in the app reacts
        // to the boot broadcast by starting MainActivity.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void newlyInstalledAppAppearsOnAPage() {
        ViewPager pager = showHomeScreen();
        // The package must be registered before the broadcast, so that reloading the list can find
        // it. The package: URI lets the broadcast match MainActivity's receiver filter.
        LauncherTestApplication.installApp(RuntimeEnvironment.getApplication(), "com.example.added", "Added");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added")));
        shadowOf(Looper.getMainLooper()).idle();
        // Both pages are merged, since the new app may land on either page.
        List<AppObject> shown = new ArrayList<>(appsOnPage(pager, 0));
        shown.addAll(appsOnPage(pager, 1));
        assertTrue(shown.contains(new AppObject("Added", "com.example.added", null)));
    }

    @Test
    public void pagesAreCutFullFromTheFront() {
        List<AppObject> apps = new ArrayList<>();
        for (int i = 0; i < 41; i++) {
            apps.add(new AppObject("App " + i, "com.example.cut" + i, null));
        }
        // With 41 apps at 20 per page the middle page is full, and the last page holds only
        // com.example.cut40. A null list yields no pages.
        List<PagerObject> pages = MainActivity.cutIntoPages(apps, 20);
        assertEquals(3, pages.size());
        assertEquals(20, pages.get(1).getAppObject().size());
        assertEquals("com.example.cut40", pages.get(2).getAppObject().get(0).getPackageName());
        assertEquals(0, MainActivity.cutIntoPages(null, 20).size());
    }

    @Test
    public void transformerScalesRightPagesDownToHalfAndShiftsThem() {
        // The 400 × 200 layout gives the page a real width for any translation that depends on it.
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 400, 200);
        BackgroundToForegroundTransformer transformer = new BackgroundToForegroundTransformer();

        // At position 0.3, a page to the right is expected at scale 0.7 and shifted by −30.
        transformer.transformPage(page, 0.3f);
        assertEquals(0.7f, page.getScaleX(), 0.001f);
        assertEquals(-30f, page.getTranslationX(), 0.001f);

        // At 0.8 the expected scale is 0.5, not 0.2, so the shrinking stops at half size.
        transformer.transformPage(page, 0.8f);
        assertEquals(0.5f, page.getScaleY(), 0.001f);

        // A page to the left at −0.5 is expected at full size and shifted by −200, which is half
        // of the 400 px width.
        transformer.transformPage(page, -0.5f);
        assertEquals(1f, page.getScaleX(), 0.001f);
        assertEquals(-200f, page.getTranslationX(), 0.001f);
    }
}
