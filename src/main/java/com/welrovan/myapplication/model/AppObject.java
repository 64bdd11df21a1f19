/*
 * Holds an app's label, package and icon. Equality and the hash use the package name alone, so
 * packageName must be non-null.
 */
package com.welrovan.myapplication.model;

import android.graphics.drawable.Drawable;

/**
 * One launchable app; equal by package name, since the launcher opens and uninstalls by package.
 */
public class AppObject {
    String name;
    String packageName;
    Drawable image;

    public AppObject(String name, String packageName, Drawable image) {
        this.name = name;
        this.packageName = packageName;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getImage() {
        return image;
    }

    @Override
    public boolean equals(Object object) {
        // Because only the package counts, an AppObject built with any label and a null icon
        // matches the listed entry. The tests rely on this in contains checks.
        return object instanceof AppObject && packageName.equals(((AppObject) object).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
