package com.welrovan.myapplication.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.myapplication.MainActivity;

public class BootReceiver extends BroadcastReceiver {
    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent){
        Intent launchIntent = new Intent(context, MainActivity.class);

        /*Intents fired from outside an Activity need to have the FLAG_ACTIVITY_NEW_TASK flag set. */
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Opens MainActivity once the broadcast arrives; a receiver context has no task, so the
        // flag above is needed or the start fails.
        context.startActivity(launchIntent);
    }
}
