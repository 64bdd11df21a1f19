/*
 * Lets subclasses write only onTransform: transformPage passes each page on with its position,
 * where 0 is the page in front.
 */
package com.welrovan.myapplication.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Hands every page the pager moves to onTransform.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {
    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(@NonNull View page, float position) {
        onTransform(page, position);
    }
}
