/*
 * The game's activity, which connects the game to the SDKs. onCreate hands SdkManager the
 * socket-service intent for the permission step and runs initAliPay and initWXPay. Back presses go
 * to SdkManager. onActivityResult turns a gallery URI or the camera's fixed cache file into a
 * path, stores it in SdkManager.picPath, and tells the game with code 1. It sends code 0 with an
 * empty list when there is no path.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zenderex.thirds.cocosbase.Cocos2dJsUtils;
import com.zenderex.thirds.cocosbase.SdkManager;
import com.zenderex.thirds.cocosbase.been.PictureBeen;
import com.zenderex.thirds.scoket.MainSocketService;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏主界面：把游戏和安卓这边的sdk接起来
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.InitPermission(this, MainSocketService.Companion.createIntent(this));
        SdkManager.initAliPay(this);
        SdkManager.initWXPay(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish does not happen here; SdkManager.pressBack
        // handles the key.
        SdkManager.pressBack();
    }

    /**
     * 相册选图、拍照的结果：图片路径交给上传，并通知游戏
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && requestCode == SdkManager.GALLERY_REQUEST_CODE && data != null && data.getData() != null) {
            // Only the DATA column of the first row is read; a cursor with no rows leaves paths
            // empty.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    paths.add(cursor.getString(0));
                }
                cursor.close();
            }
        } else if (resultCode == RESULT_OK && requestCode == SdkManager.PHOTOGRAPH) {
            // Only the path is built; whether the camera actually wrote the file is not checked.
            paths.add(new File(getExternalCacheDir(), SdkManager.IMAGE_FILE_NAME).getPath());
        }
        // Cancelled results, other request codes and failed lookups all end here with code 0, and
        // picPath keeps its old value.
        if (paths.isEmpty()) {
            Cocos2dJsUtils.pictureData(new PictureBeen(paths, 0));
        } else {
            SdkManager.picPath = paths.get(0);
            Cocos2dJsUtils.pictureData(new PictureBeen(paths, 1));
        }
    }
}
