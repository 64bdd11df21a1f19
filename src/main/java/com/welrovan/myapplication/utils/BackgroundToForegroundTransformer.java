/*
 * Page transformer that keeps pages at negative positions at full size while sliding them along
 * their own width. Pages at positive positions shrink toward a 0.5 floor and shift slightly left.
 */
package com.welrovan.myapplication.utils;

import android.view.View;

public class BackgroundToForegroundTransformer extends BaseTransformer {
    @Override
    protected void onTransform(View view, float position) {

        final float height = view.getHeight();
        final float width = view.getWidth();

        // Example: position 0.3 gives scale 0.7, while position 0.8 gives 0.2, clamped to 0.5.
        final float scale = max(position < 0 ? 1f : Math.abs(1f - position), 0.5f);

        view.setScaleX(scale);
        view.setScaleY(scale);

        view.setPivotX(width * 0.5f);
        view.setPivotY(height * 0.5f);
        // Example: width 1000 at position 0.4 shifts by -100.
        view.setTranslationX(position < 0 ? width * position
                : -width * position * 0.25f);
    }
    private static final float max(float val, float min) {
        return val < min ? min : val;
    }
}
