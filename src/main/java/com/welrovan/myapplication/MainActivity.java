/*
 * Shows the installed apps as swipeable pages of a 4 × 5 grid, with a quick-settings panel that
 * vertical swipes show and hide. onCreate takes the app list from MyApplication and pages it in
 * setAdapter. Every touch is fed to a gesture detector that has this activity as its
 * SwipeListiner. Each panel button flips one setting through PanelLayoutViews, AppPreference or
 * AudioManager, then showPanelState recolours all five toggles. A package-added receiver is
 * registered in onCreate and unregistered in onDestroy, and the static instance gives other code
 * the latest activity.
 */
package com.welrovan.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.myapplication.interfaces.SwipeListiner;
import com.welrovan.myapplication.model.AppObject;
import com.welrovan.myapplication.model.PagerObject;
import com.welrovan.myapplication.receiver.NewAppInstallReceiver;
import com.welrovan.myapplication.utils.AppPreference;
import com.welrovan.myapplication.utils.BackgroundToForegroundTransformer;
import com.welrovan.myapplication.utils.MyApplication;
import com.welrovan.myapplication.utils.SwipGestureDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The home screen: the installed apps as pages of a grid, and the quick-settings panel that a
 * vertical swipe shows and hides.
 */
public class MainActivity extends Activity implements SwipeListiner {
    /**
     * A page holds NUMBER_OF_COLUMNS × NUMBER_OF_ROWS = 20 apps, and each cell is a fifth of the
     * screen height, so changing either value changes both the page size and the cell height.
     */
    static final int NUMBER_OF_COLUMNS = 4;
    static final int NUMBER_OF_ROWS = 5;
    /**
     * These are a toggle's background colours: COLOR_ON when its state is true and COLOR_OFF
     * otherwise, as applied in showToggle.
     */
    private static final int COLOR_ON = 0xFF1E88E5;
    private static final int COLOR_OFF = 0xFF616161;

    /**
     * This is set in onCreate to the newest instance, so getInstance returns null until the first
     * onCreate has run.
     */
    private static MainActivity mainActivity;
    /**
     * This may be null, because MyApplication reports an empty list as null; cutIntoPages turns
     * null into zero pages.
     */
    private List<AppObject> appList;
    private ViewPager viewPager;
    private View panelLayout;
    private GestureDetector gestureDetector;
    private NewAppInstallReceiver newAppInstallReceiver;
    /**
     * The torch state is known only here. It changes only when a turn-on or turn-off call returns
     * without throwing.
     */
    private boolean isFlashLightOn;

    public static MainActivity getInstance() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        viewPager = findViewById(R.id.viewPager);
        panelLayout = findViewById(R.id.panelLayout);
        // The list must be in place before setAdapter runs, because setAdapter pages whatever
        // appList holds at call time.
        appList = MyApplication.getAllInstallAppList();
        setAdapter(this);

        // The detector only sees touches because dispatchTouchEvent hands each one to it.
        gestureDetector = new GestureDetector(this, new SwipGestureDetector(this));
        setPanelButtons();

        newAppInstallReceiver = new NewAppInstallReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match no ACTION_PACKAGE_ADDED intent.
        filter.addDataScheme("package");
        registerReceiver(newAppInstallReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registerReceiver call in onCreate.
        unregisterReceiver(newAppInstallReceiver);
        super.onDestroy();
    }

    public void getAllApps(Context context) {
        try {
            // get() blocks the calling thread until the task finishes. On interruption or failure
            // the exception is only printed, and appList keeps its old value.
            appList = new MyAsyncTask(context).execute().get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }

    public void setAdapter(Context context) {
        // With 26 apps this gives two pages, holding 20 and 6 apps.
        List<PagerObject> pagerObjects = cutIntoPages(appList, NUMBER_OF_COLUMNS * NUMBER_OF_ROWS);
        // For example, a 1280 px tall display gives 256 px rows.
        int cellHeight = getResources().getDisplayMetrics().heightPixels / NUMBER_OF_ROWS;
        viewPager.setAdapter(new ViewPagerAdapter(context, pagerObjects, cellHeight));
        viewPager.setPageTransformer(true, new BackgroundToForegroundTransformer());
    }

    /**
     * This slices apps into consecutive pages of appsPerPage, and only the last page can be short:
     * 41 apps at 20 per page give 20, 20 and 1. Each slice is copied into a new ArrayList, so a
     * page is not a view onto apps. A null list gives no pages. appsPerPage must be positive for
     * the loop to advance.
     */
    static List<PagerObject> cutIntoPages(List<AppObject> apps, int appsPerPage) {
        List<PagerObject> pagerObjects = new ArrayList<>();
        for (int start = 0; apps != null && start < apps.size(); start += appsPerPage) {
            pagerObjects.add(new PagerObject(new ArrayList<>(
                    apps.subList(start, Math.min(start + appsPerPage, apps.size())))));
        }
        return pagerObjects;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every touch, including ones meant for the pager's children. Its result
        // is ignored, so normal dispatch still runs and taps and page swipes keep working.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onSwipeUp() {
        // The colours are refreshed before the panel appears, since the states may have changed
        // while it was hidden.
        showPanelState();
        panelLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSwipDown() {
        panelLayout.setVisibility(View.GONE);
    }

    /**
     * Each listener flips one setting and then calls showPanelState so that the colours follow.
     * The two helper instances are fetched once and shared by all the listeners.
     */
    private void setPanelButtons() {
        final PanelLayoutViews panelLayoutViews = PanelLayoutViews.getInstance(this);
        final AppPreference appPreference = AppPreference.getInstance(this);
        findViewById(R.id.buttonWifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panelLayoutViews.changeWifiStatus(!panelLayoutViews.isWifiEnable());
                showPanelState();
            }
        });
        findViewById(R.id.buttonBluetooth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panelLayoutViews.setBlueToothState(!panelLayoutViews.isBlueToothEnable());
                showPanelState();
            }
        });
        findViewById(R.id.buttonRotation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is worked out from the stored preference, not from the system
                // setting. The preference is written only after setAutoOrientationEnabled returns.
                boolean enable = !appPreference.isScreenRotationEnable();
                panelLayoutViews.setAutoOrientationEnabled(MainActivity.this, enable);
                appPreference.setScreenRotation(enable);
                showPanelState();
            }
        });
        findViewById(R.id.buttonFlashLight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isFlashLightOn) {
                        panelLayoutViews.turnOffFlashLight();
                    } else {
                        panelLayoutViews.turnOnFlashLight();
                    }
                    isFlashLightOn = !isFlashLightOn;
                } catch (RuntimeException exception) {
                    // The camera or its torch could not be had: the toggle stays off.
                }
                showPanelState();
            }
        });
        findViewById(R.id.buttonSound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Muted maps to RINGER_MODE_SILENT and unmuted to RINGER_MODE_NORMAL. The
                // preference is saved before the ringer mode changes.
                boolean mute = !appPreference.isSystemSoundMute();
                appPreference.setSystemSound(mute);
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setRingerMode(
                        mute ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
                showPanelState();
            }
        });
    }

    private void showPanelState() {
        PanelLayoutViews panelLayoutViews = PanelLayoutViews.getInstance(this);
        AppPreference appPreference = AppPreference.getInstance(this);
        showToggle(R.id.buttonWifi, panelLayoutViews.isWifiEnable());
        showToggle(R.id.buttonBluetooth, panelLayoutViews.isBlueToothEnable());
        showToggle(R.id.buttonRotation, appPreference.isScreenRotationEnable());
        showToggle(R.id.buttonFlashLight, isFlashLightOn);
        // The sound toggle shows COLOR_ON while sound is muted.
        showToggle(R.id.buttonSound, appPreference.isSystemSoundMute());
    }

    private void showToggle(int buttonId, boolean on) {
        findViewById(buttonId).setBackgroundColor(on ? COLOR_ON : COLOR_OFF);
    }
}
