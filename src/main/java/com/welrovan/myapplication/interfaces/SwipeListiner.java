/*
 * Callback contract for vertical swipe gestures reported by a gesture listener.
 */
package com.welrovan.myapplication.interfaces;

public interface SwipeListiner {
    void onSwipDown();
     void onSwipeUp();
}
