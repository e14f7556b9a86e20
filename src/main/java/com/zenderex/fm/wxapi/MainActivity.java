/*
 * Extends the Cocos game activity so that it starts and binds a socket service for as long as it
 * lives. The service binder is kept in a static field, so any code can send a websocket message
 * through sendSocketMsg once the connection callback has stored it.
 */
package com.zenderex.fm.wxapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.zenderex.thirds.scoket.MainSocketService;
import com.zenderex.thirds.scoket.WsBinder;

import org.cocos2dx.javascript.AppActivity;

public class MainActivity extends AppActivity {
    private String TAG = getClass().getName();
    public static WsBinder mBinder;

    /**
     * Drops the message silently while no binder is stored, which is the case before
     * onServiceConnected runs and after onDestroy clears it.
     */
    public static void sendSocketMsg(String msg) {
        if (mBinder == null) return;
        mBinder.sendWsMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The service is started as well as bound, so unbinding alone does not end it and
        // onDestroy must also call stopService.
        startService(MainSocketService.Companion.createIntent(this));
        bindService(MainSocketService.Companion.createIntent(this), mConnection
                , Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(mConnection);
        stopService(MainSocketService.Companion.createIntent(this));
        mBinder = null;
    }

    /**
     * On connect the IBinder is cast to WsBinder, which holds only while the bound service returns
     * that type.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            mBinder = (WsBinder) service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {


        }
    };

}
