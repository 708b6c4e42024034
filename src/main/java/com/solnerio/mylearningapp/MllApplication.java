/*
 * Installs MultiDex when the base context attaches and keeps the application context from
 * onCreate. It also holds a boolean flag that starts false and is read through isSet and changed
 * through setSet.
 */
package com.solnerio.mylearningapp;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MllApplication extends MultiDexApplication {

    private Context context = null;

    private boolean isSet = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        isSet = false;
    }

    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(MllApplication.this);
    }


    public Context getContext() {
        return context;
    }
}
