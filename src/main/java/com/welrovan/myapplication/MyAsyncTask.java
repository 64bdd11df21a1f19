/*
 * Collects every launcher entry on the device in the background and turns each resolved activity
 * into an AppObject holding its label, package name and icon. The result goes into a static list
 * that other code reads through getAppArraylist. Each new task replaces that list with an empty
 * one in its constructor, so readers see nothing until doInBackground has filled it again.
 */
package com.welrovan.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.welrovan.myapplication.model.AppObject;

import java.util.ArrayList;
import java.util.List;

public class MyAsyncTask extends AsyncTask<Void, Void, ArrayList<AppObject>> {
    public Context context;
    public static ArrayList<AppObject> appsList;

    public MyAsyncTask(Context context) {
        this.context = context;
        appsList = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<AppObject> doInBackground(Void... voids) {
        if (appsList != null && appsList.size() > 0) {
            appsList.clear();
        }

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Matching ACTION_MAIN with CATEGORY_LAUNCHER yields the activities a launcher shows, so
        // an app with two such activities gives two entries.
        List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(mainIntent, 0);

        if (appsList.size() > 0) {
            appsList.clear();
        }

        for (ResolveInfo rInfo : pkgAppsList) {
            AppObject appObject = new AppObject(
                    rInfo.activityInfo.loadLabel(context.getPackageManager()).toString(),
                    rInfo.activityInfo.packageName,
                    rInfo.activityInfo.loadIcon(context.getPackageManager()));

            // Duplicates are dropped by AppObject equality, which the list's contains relies on.
            if (!appsList.contains(appObject)) {
                appsList.add(appObject);
            }
        }

        return appsList;
    }

    @Override
    protected void onPostExecute(ArrayList<AppObject> appObjects) {
        super.onPostExecute(appObjects);

    }

    /**
     * An empty list is reported as null, so callers must treat null as "no apps yet".
     */
    public static ArrayList<AppObject> getAppArraylist() {
        if (appsList != null && appsList.size() > 0) {
            return appsList;
        } else {
            return null;
        }
    }

}
