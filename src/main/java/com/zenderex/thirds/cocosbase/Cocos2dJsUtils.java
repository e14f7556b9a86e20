/*
 * Delivers native results to the Cocos JavaScript layer. Each method posts a task to the GL
 * thread, where the engine's bridge evaluates a call to a fixed window handler and passes the
 * payload as a single-quoted string literal. Most methods first turn a bean into JSON with Gson.
 * musicData and socket pass their string through as given, and rongYun also escapes quotes so that
 * nested JSON survives.
 */
package com.zenderex.thirds.cocosbase;

import android.util.Log;

import com.google.gson.Gson;
import com.zenderex.thirds.cocosbase.been.PictureBeen;
import com.zenderex.thirds.cocosbase.been.UpLoadBeen;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * jsBack
 */
public class Cocos2dJsUtils {
    public static void shareData(final BaseDataBeen data) {
        // The engine's JavaScript runs on the GL thread, so each evaluation is queued there rather
        // than run on the caller's thread.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The JSON sits inside single quotes, so the handler receives a string to parse,
                // not an object.
                Cocos2dxJavascriptJavaBridge.evalString("window.CCShareSDKCallBackHandle('" + new Gson().toJson(data) + "')");
                // Gson builds the JSON a second time just for this error-level log line.
                Log.e("Share数据", new Gson().toJson(data));
            }
        });
    }

    public static void voice(final BaseDataBeen data) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.CCVoiceSDKCallBackHandle('" + new Gson().toJson(data) + "')");
            }
        });
    }

    public static void recorder(final BaseDataBeen data) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.CCRecordDataBackHandle('" + new Gson().toJson(data) + "')");
            }
        });
    }

    public static void location(final BaseDataBeen data) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.CCLocationSDKCallBackHandle('" + new Gson().toJson(data) + "')");
            }
        });
    }

    public static void reCharge(final BaseDataBeen data) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.CCReChargeSDKCallBackHandle('" + new Gson().toJson(data) + "')");
            }
        });
    }

    public static void rongYun(final BaseDataBeen data) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Worked example: Gson yields {"a":"x\"y"} for a value holding a quote. The first
                // replace turns each quote into a backslash-quote, giving {\"a\":\"x\\"y\"}. The
                // second turns the resulting \\" into \\\", giving {\"a\":\"x\\\"y\"}. Decoded as
                // a JS literal, this yields {"a":"x\"y"} again, whereas the unescaped form would
                // decode to the broken {"a":"x"y"}.
                String json = new Gson().toJson(data);
                if (json.contains("\\\"")){
                    json = json.replace("\"","\\\"").replace("\\\\\"","\\\\\\\"");
                }
                Cocos2dxJavascriptJavaBridge.evalString("window.CCRongYunSDKCallBackHandle('" + json + "')");
            }
        });
    }

    public static void musicData(final String data) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The string is inserted exactly as given, with no JSON encoding or escaping.
                Cocos2dxJavascriptJavaBridge.evalString("window.CCMusicDataBackHandle('" + data + "')");
            }
        });
    }

    public static void socket(String message){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.CCSocketDataBackHandle('" + message + "')");
            }
        });
    }

    public static void pictureData(final PictureBeen data) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.CCPictureDataBackHandle('" + new Gson().toJson(data) + "')");
            }
        });
    }

    public static void uploadData(final UpLoadBeen data) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.CCUploadDataBackHandle('" + new Gson().toJson(data) + "')");
            }
        });
    }

    public static void uploadBackData(final UpLoadBeen data) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.CCUploadBackDataBackHandle('" + new Gson().toJson(data) + "')");
            }
        });
    }
}
