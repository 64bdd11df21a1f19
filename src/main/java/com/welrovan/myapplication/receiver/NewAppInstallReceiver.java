/*
 * Broadcast receiver that reloads the app list and refreshes the adapter through the activity's
 * shared instance whenever its broadcast arrives.
 */
package com.welrovan.myapplication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.myapplication.MainActivity;

public class NewAppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The app list is reloaded before the adapter is set, so the adapter is rebuilt after the
        // reload.
        MainActivity.getInstance().getAllApps(context);
        MainActivity.getInstance().setAdapter(context);

    }
}
