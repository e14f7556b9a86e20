/*
 * Checks runtime permissions against a static activity that InitActivity has to set first.
 * CheckPermission returns true when the device is below Android 6.0 or every listed permission is
 * already granted. Otherwise it asks the system for the missing ones under request code 1 and
 * returns false. The grant outcome arrives later through onRequestPermissionsResult, which gathers
 * the denied permissions for that request code.
 */
package com.zenderex.thirds.cocosbase;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    static Activity activity;

    public PermissionManager() {
    }

    public static void InitActivity(Activity context) {
        activity = context;
    }

    public static boolean CheckPermission(String[] permissions) {

        // Below API 23, permissions are granted at install time, so there is nothing to ask for at
        // runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return requestRuntimePermissions(permissions);
        } else {
            return true;
        }
    }

    /**
     * Example: asking for camera and microphone with only camera granted leaves microphone alone
     * in the list, so a dialog is requested for it and false is returned, meaning the answer is
     * still pending. An empty input array returns true.
     */
    private static boolean requestRuntimePermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            }
        }

        if (!needRequestPermissionList.isEmpty()) { //若List不空,则需请求给权限集合
            ActivityCompat.requestPermissions(activity, needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]), 1);
            return false;
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                // permissions and grantResults are parallel arrays, so index i pairs each result
                // with its permission name.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        String permission = permissions[i];
                        deniedPermissions.add(permission);
                    }
                }
                if (deniedPermissions.isEmpty()) {
                }
            }
        }
    }
}
