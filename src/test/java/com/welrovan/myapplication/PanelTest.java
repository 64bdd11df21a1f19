/*
 * Drives the quick-settings panel through MainActivity. It builds the activity before each test
 * and sends synthetic flings through dispatchTouchEvent, just as real touches reach the gesture
 * detector. Then it presses each toggle twice and checks the effect on the Robolectric shadows of
 * WifiManager, BluetoothAdapter, Settings.System, the camera and AudioManager. A second test
 * checks that short or sideways flings change nothing and that turning off a torch that was never
 * on does not throw.
 */
package com.welrovan.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.welrovan.myapplication.utils.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherTestApplication.class)
public class PanelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private View panel;

    /**
     * A fresh activity is built for each test, so the panel always starts hidden.
     */
    @Before
    public void showHomeScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        panel = activity.findViewById(R.id.panelLayout);
    }

    /**
     * Sends a down event, a move at the midpoint and an up event over 20 ms. The three events give
     * the detector both a distance and a speed to judge.
     */
    private void fling(float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE,
                (fromX + toX) / 2, (fromY + toY) / 2, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private void press(int buttonId) {
        activity.findViewById(buttonId).performClick();
    }

    @Test
    public void swipeUpShowsPanelWhoseTogglesSwitchTheirThings() {
        assertEquals(View.GONE, panel.getVisibility());
        // This is a 300 px upward fling from y 400 to y 100, which counts as a swipe up.
        fling(100, 400, 100, 100);
        assertEquals(View.VISIBLE, panel.getVisibility());

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The shadow WifiManager is given a current connection with network id 1 before the first
        // press.
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setNetworkId(1);
        shadowOf(wifiManager).setConnectionInfo(connection);
        // Wi-Fi is switched on first, so the first press must turn it off.
        wifiManager.setWifiEnabled(true);
        press(R.id.buttonWifi);
        assertFalse(wifiManager.isWifiEnabled());
        press(R.id.buttonWifi);
        assertTrue(wifiManager.isWifiEnabled());

        // The starting Bluetooth state is read rather than assumed, so the check holds whichever
        // state the shadow adapter starts in.
        boolean bluetooth = BluetoothAdapter.getDefaultAdapter().isEnabled();
        press(R.id.buttonBluetooth);
        assertEquals(!bluetooth, BluetoothAdapter.getDefaultAdapter().isEnabled());
        press(R.id.buttonBluetooth);
        assertEquals(bluetooth, BluetoothAdapter.getDefaultAdapter().isEnabled());

        // The stored rotation preference starts false, so the first press sets
        // ACCELEROMETER_ROTATION to 1. The -1 default would show that the setting was never
        // written.
        press(R.id.buttonRotation);
        assertEquals(1, Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        assertTrue(AppPreference.getInstance(context).isScreenRotationEnable());
        press(R.id.buttonRotation);
        assertEquals(0, Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        assertFalse(AppPreference.getInstance(context).isScreenRotationEnable());

        press(R.id.buttonFlashLight);
        // The private camera field is read by reflection, because the torch's state is only
        // visible through that camera.
        Camera camera = ReflectionHelpers.getField(PanelLayoutViews.getInstance(context), "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        press(R.id.buttonFlashLight);
        // The second press must release the camera.
        assertTrue(shadowOf(camera).isReleased());

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The ringer mode and the saved mute flag are checked together, since the button writes
        // both.
        press(R.id.buttonSound);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
        assertTrue(AppPreference.getInstance(context).isSystemSoundMute());
        press(R.id.buttonSound);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
        assertFalse(AppPreference.getInstance(context).isSystemSoundMute());

        fling(100, 100, 100, 400);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void shortOrSidewaysFlingsLeaveThePanelAndTorchOffIsSafeWhenNeverOn() {
        // A 5 px upward move is too short, and a purely sideways fling is not vertical, so neither
        // one shows the panel.
        fling(100, 400, 100, 395);
        fling(300, 400, 50, 400);
        assertEquals(View.GONE, panel.getVisibility());
        fling(100, 400, 100, 100);
        // Once the panel is shown, a 5 px downward move must not hide it again.
        fling(100, 400, 100, 405);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Calling turnOffFlashLight on a fresh instance must neither throw nor create a camera.
        PanelLayoutViews.getInstance(context).turnOffFlashLight();
        assertNull(ReflectionHelpers.getField(PanelLayoutViews.getInstance(context), "camera"));
    }
}
