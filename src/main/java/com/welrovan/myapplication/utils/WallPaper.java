/*
 * Sets the device wallpaper from a resource id through WallpaperManager.
 */
package com.welrovan.myapplication.utils;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.IOException;

public class WallPaper {
    private static Context context;
    private static WallPaper wallPaper;
    private WallPaper(Context context){

    }
    public static synchronized WallPaper getInstance(Context context){
        // Each call returns a new object, and the constructor ignores its argument.
        return new WallPaper(context);
    }
    public void setWallPaper(Context context,int wallpaper) {
        try {
            // An IOException is printed and not rethrown.
            WallpaperManager.getInstance(context).setResource(wallpaper);
        } catch (IOException e) { e.printStackTrace(); }
    }
}
