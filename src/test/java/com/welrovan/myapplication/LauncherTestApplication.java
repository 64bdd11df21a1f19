/*
 * Fills Robolectric's package manager before MyApplication's own onCreate runs. It registers 25
 * packages, each with a MAIN/LAUNCHER activity, and gives com.example.app0 a second launcher
 * activity. installApp and addLauncherActivity are static so that tests can add packages later.
 */
package com.welrovan.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.welrovan.myapplication.utils.MyApplication;

/**
 * Does the device's part for the start and the tests: registers launchable apps in the package
 * manager before MyApplication loads them. The first app has two launcher activities.
 */
public class LauncherTestApplication extends MyApplication {
    /**
     * The first ten apps get these labels; the rest are labelled "App " followed by their index.
     */
    static final String[] LABELS = {"Camera", "Phone", "Messages", "Clock", "Calculator", "Notes",
            "Weather", "Files", "Radio", "Books"};
    /**
     * The tests expect APP_COUNT + 1 entries in the list, the extra one being this launcher
     * itself.
     */
    static final int APP_COUNT = 25;

    @Override
    public void onCreate() {
        for (int i = 0; i < APP_COUNT; i++) {
            installApp(this, "com.example.app" + i, i < LABELS.length ? LABELS[i] : "App " + i);
        }
        // This gives one package two launcher activities, which checks that the list holds one
        // entry per package.
        addLauncherActivity(this, "com.example.app0", "Second");
        // The super call comes last, because MyApplication must find every app already registered.
        super.onCreate();
    }

    static void installApp(Context context, String packageName, String label) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        // Only registers the package and its label; installApp then adds the launcher activity it
        // needs to be listed.
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        addLauncherActivity(context, packageName, "Main");
    }

    static void addLauncherActivity(Context context, String packageName, String activity) {
        // The activity's class name is the package name plus "." plus the given name, for example
        // com.example.app0.Main.
        ComponentName component = new ComponentName(packageName, packageName + "." + activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // addActivityIfNotPresent keeps a repeat call for the same component from adding a
        // duplicate.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
