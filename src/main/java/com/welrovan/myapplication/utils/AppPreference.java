/*
 * Stores two boolean settings, rotation lock and system sound mute, in one private
 * SharedPreferences file. Values are written through a shared editor and read back from the shared
 * preferences.
 */
package com.welrovan.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {
    private final static String PREF_SOUND_MUTE_UNMUTE="SOUND_MUTE_UNMUTE";
    private final static String PREFERENCE_NAME="Launcher Preference";
    private final static String PREF_LOCK_ROTATION="SCREEN LOCK";
    private static Context context;
    private static SharedPreferences preferences;
    private static  SharedPreferences.Editor editor;
    private static AppPreference appPreference;
    private AppPreference(Context context){
        preferences=context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor=preferences.edit();
    }
    /**
     * Every call builds a new instance, which rebinds the static preferences and editor.
     */
    public static synchronized AppPreference getInstance(Context context){
        return new AppPreference(context);
    }
    public void setScreenRotation(boolean isEnable){
        // commit writes synchronously before returning.
        editor.putBoolean(PREF_LOCK_ROTATION,isEnable);
        editor.commit();
    }
    public boolean isScreenRotationEnable(){
        // Returns false when the key was never stored.
        return preferences.getBoolean(PREF_LOCK_ROTATION,false);
    }
    public void setSystemSound(boolean isEnable){
        // This setter and isSystemSoundMute use the same key.
        editor.putBoolean(PREF_SOUND_MUTE_UNMUTE,isEnable);
        editor.commit();
    }
    public boolean isSystemSoundMute(){
        return preferences.getBoolean(PREF_SOUND_MUTE_UNMUTE,false);
    }
}
