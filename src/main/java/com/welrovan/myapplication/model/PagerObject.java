/*
 * Holds a list of app objects, exposed by getter for a pager page.
 */
package com.welrovan.myapplication.model;

import java.util.ArrayList;

public class PagerObject {
    ArrayList<AppObject> appObjects;

    public PagerObject(ArrayList<AppObject> appObjects) {
        this.appObjects = appObjects;
    }
    public ArrayList<AppObject> getAppObject(){
        return appObjects;
    }
}
