package com.zenderex.thirds;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.zenderex.fm.wxapi.MainActivity;
import com.zenderex.thirds.cocosbase.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startInitsTheSdksAndBindsTheSocketService() {
        MainActivity activity = Game.start();
        assertSame(RuntimeEnvironment.getApplication(), SdkManager.context);
        assertNotNull(MainActivity.mBinder);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void permissionsNotGrantedAreAskedFor() {
        Activity activity = Game.start(Manifest.permission.CAMERA);
        SdkManager.checkPermission();
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.RECORD_AUDIO));
        assertFalse(asked.contains(Manifest.permission.CAMERA));

        assertTrue(ActivityExtentsKt.checkSinglePermission(activity, Manifest.permission.CAMERA, 0));
        assertFalse(ActivityExtentsKt.checkSinglePermission(activity, Manifest.permission.BLUETOOTH, 7));
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void backKeyDeviceCodeAndKeyboard() {
        Activity activity = Game.start();
        activity.onBackPressed();
        assertTrue(Game.scripts().contains("window.CCPressBackHandle()"));

        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", SdkManager.getDeviceCode());

        SdkManager.resizeWindow(true);
        Game.idle();
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, activity.getWindow().getAttributes().softInputMode);
        SdkManager.resizeWindow(false);
        Game.idle();
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, activity.getWindow().getAttributes().softInputMode);
    }
}
