/*
 * Turns fling gestures into swipe-up or swipe-down callbacks on the supplied listener, based on
 * vertical travel.
 */
package com.welrovan.myapplication.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welrovan.myapplication.interfaces.SwipeListiner;

public class SwipGestureDetector extends GestureDetector.SimpleOnGestureListener{
    SwipeListiner swipeListiner;

    public SwipGestureDetector(SwipeListiner swipeListiner) {
        this.swipeListiner = swipeListiner;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Screen y grows downward, so a positive difference means the finger moved up.
        float yDiff=e1.getY()-e2.getY();
        // Example: start y 500, end y 300 gives 200, so onSwipeUp is called. Vertical checks run
        // before horizontal ones.
        if(yDiff>10){
                swipeListiner.onSwipeUp();
        }else if(yDiff<-10){
            swipeListiner.onSwipDown();
        }else if(e1.getX()-e2.getX()>50){

        }else if(e2.getX()-e1.getX()>50){

        }
        // Returning true reports the fling as handled.
        return true;
    }
}
