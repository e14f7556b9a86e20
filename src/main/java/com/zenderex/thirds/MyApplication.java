/*
 * Initialises the SDKs through SdkManager once the process starts and the multidex base class has
 * run.
 */
package com.zenderex.thirds;

import android.support.multidex.MultiDexApplication;

import com.zenderex.thirds.cocosbase.SdkManager;

/**
 * sdk初始化
 */
public class MyApplication extends MultiDexApplication {
    @Override public void onCreate() {
        super.onCreate();
        SdkManager.init(this);
    }
}
