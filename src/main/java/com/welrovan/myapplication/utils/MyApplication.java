/*
 * Application subclass that loads the installed app list once at process start by running an async
 * task and waiting for its result. The list is kept in a static field that other code reads.
 */
package com.welrovan.myapplication.utils;

import android.app.Application;
import android.content.Context;

import com.welrovan.myapplication.MyAsyncTask;
import com.welrovan.myapplication.model.AppObject;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class MyApplication extends Application {
    static List<AppObject> appList;
    static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
        try {
            // get() blocks until the task finishes. On interruption or failure, appList stays
            // null.
            appList=new MyAsyncTask(context).execute().get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }
    /**
     * Both a null list and an empty list come back as null.
     */
    public static List<AppObject> getAllInstallAppList(){
        if(appList!=null && appList.size()>0)
            return appList;
        else
            return null;
    }
}
