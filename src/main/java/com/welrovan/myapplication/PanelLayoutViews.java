/*
 * Singleton that reads and toggles device quick settings: Wi-Fi, Bluetooth, auto-rotation and the
 * camera torch. getInstance swaps in the latest context on every call, and the Wi-Fi methods use
 * that stored context. The single camera handle lives on the one instance, so a torch turned on by
 * one caller can be turned off by another.
 */
package com.welrovan.myapplication;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class PanelLayoutViews {

    private static PanelLayoutViews panelLayoutViews;
    /**
     * Static and replaced on each getInstance call, so it refers to whichever caller asked last.
     */
    private static Context context;
    private Camera camera;

    public static PanelLayoutViews getInstance(Context context) {
        PanelLayoutViews.context = context;
        if (panelLayoutViews == null) {
            panelLayoutViews = new PanelLayoutViews();
        }
        return panelLayoutViews;
    }

    public boolean isWifiEnable() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // True only when Wi-Fi is on and also connected, because getNetworkId returns -1 when the
        // device is not associated with a network.
        return wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getNetworkId() != -1;
    }

    @SuppressLint("WrongConstant")
    public void changeWifiStatus(boolean wifiStatus) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(wifiStatus);
    }

    public boolean isBlueToothEnable(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter.isEnabled()){
            return true;
        }else{
            return false;
        }
    }

    public void setBlueToothState(boolean on) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isEnabled = bluetoothAdapter.isEnabled();
        // Acts only when the requested state differs from the current one, so asking for the
        // current state does nothing.
        if (on && !isEnabled) {
            bluetoothAdapter.enable();
        } else if(!on && isEnabled){
            bluetoothAdapter.disable();
        }
    }

    /**
     * Writes 1 or 0 to ACCELEROMETER_ROTATION through the context passed in, not the stored one.
     * Writing system settings requires the WRITE_SETTINGS permission.
     */
    public void setAutoOrientationEnabled(Context context, boolean enabled) {
        Settings.System.putInt(
                context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION,
                enabled ? 1 : 0
        );
    }

    /**
     * Holds the camera open with torch mode and a running preview; it stays held until
     * turnOffFlashLight releases it, and a call while it is held keeps it. If torch mode can't be
     * set, the camera is released and the error passed on.
     */
    public void turnOnFlashLight() {
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        try {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            camera.startPreview();
        } catch (RuntimeException exception) {
            camera.release();
            camera = null;
            throw exception;
        }
    }

    /**
     * Does nothing if the torch was never turned on. Otherwise it switches the flash off, stops
     * the preview and releases the camera, so turnOnFlashLight can open it again.
     */
    public void turnOffFlashLight() {
        try {
            if (camera != null) {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception exception) {

        }
    }
}
