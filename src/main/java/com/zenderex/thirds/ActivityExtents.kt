/*
 * Checks one runtime permission for an Activity. It returns true when the permission is already
 * granted; otherwise it starts the system request with requestCode and returns false.
 */
package com.zenderex.thirds

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

/**
 * <h1>按需请求权限</h1>
 * @param requestCode	请求权限时直接使用
 * @return	无权限返回false，等待onRequestPermissionsResult回调
 */
fun Activity.checkSinglePermission(permission: String, requestCode: Int = 0): Boolean {
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
        return true
    else
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    return false
}
