/*
 * Sets MyApplication's static list to an empty one and checks that getAllInstallAppList then
 * returns null instead of an empty list.
 */
package com.welrovan.myapplication.utils;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void emptyAppListIsReportedAsNull() {
        MyApplication.appList = new ArrayList<>();
        assertNull(MyApplication.getAllInstallAppList());
    }
}
