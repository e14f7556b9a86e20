/*
 * Runs an Alipay payment for an order string and reports the outcome through a PayCallblack.
 * Callers get the shared instance from GetInstance() and call init() to supply the Activity. Then
 * pay() starts a background thread whose result map is posted to a Handler, and the Handler calls
 * success() or fail() on the stored callback.
 */
package com.zenderex.thirds.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayUtils {
    private static final int SDK_PAY_FLAG = 1;
    private static AliPayUtils m_Instance = null;
    
    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AliPayUtils GetInstance(){
        if(null == m_Instance){
            m_Instance = new AliPayUtils();
        }
        return  m_Instance ;
    }
    
    /**
     * Set by init(). The payment thread builds PayTask from this field, so init() must run before
     * pay().
     */
    Activity m_activity = null;
    PayCallblack m_callblack = null;
    public void pay(final String orderInfo
            , final PayCallblack callblack){
        // payV2 blocks until payment ends, so it runs on its own thread and posts the result to
        // mHandler, which hands it to callblack.
        m_callblack = callblack;
        final  Runnable payRunnable = new Runnable() {
 
            @Override
            public void run() {
                PayTask alipay = new PayTask(m_activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // The SDK_PAY_FLAG tag lets handleMessage pick this message out from any other
                // message code.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
 
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void init(Activity activity){
        m_activity = activity;
    }

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * this object, and throws if that thread has none. handleMessage, and therefore the callback,
     * runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The result map from payV2 arrives as msg.obj and is cast back before being
                    // wrapped.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
 
                    // Only status 9000 is a success; any other or null status is a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        m_callblack.success();
                    } else {
                        m_callblack.fail();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
