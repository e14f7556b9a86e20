/*
 * Logs in with WeChat or QQ, or shares to them, through ShareSDK. Login picks the platform by
 * index, attaches a listener that reports to the registered shareLoginCallblack, and calls
 * showUser. showShare fills ShareParams and shares with a listener that only logs. If setCallblack
 * has not been called, mCallblack is null and Login's outcome reaches no one.
 */
package com.zenderex.thirds.sharesdk

import android.content.Context
import android.util.Log

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import java.util.HashMap

/**
 * <h1>第三方登录、分享</h1>
 * type 是 platforms 的下标：0 微信，1 QQ；其他 type 登录失败、不分享。
 */
class ShareSdkUtils private constructor() {

    private val TAG = this::class.java.simpleName

    private val platforms = arrayOf(Wechat.NAME, QQ.NAME)

    /**
     * One callback at a time: a later setCallblack replaces it, and Login reports to whichever
     * callback is set when the platform answers.
     */
    private var mCallblack: shareLoginCallblack? = null

    fun init(context: Context) {
        ShareSDK.initSDK(context)
    }

    fun setCallblack(l: shareLoginCallblack) {
        mCallblack = l
    }

    /**
     * 成功时回调平台的用户id和用户资料（json）；出错或取消时回调 fail。
     */
    fun Login(type: Int) {
        // Example: type 2 or -1 falls outside indices 0..1 and fails at once, without touching
        // ShareSDK.
        if (type !in platforms.indices) {
            mCallblack?.fail()
            return
        }
        val platform = ShareSDK.getPlatform(platforms[type])
        platform.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(p: Platform, action: Int, res: HashMap<String, Any>?) {
                // The user id and data come from the platform's stored db, not from res.
                mCallblack?.success(p.db.userId, p.db.exportData())
            }

            override fun onError(p: Platform, action: Int, t: Throwable?) {
                Log.d(TAG, "login onError", t)
                mCallblack?.fail()
            }

            override fun onCancel(p: Platform, action: Int) {
                mCallblack?.fail()
            }
        })
        // The listener is attached before showUser, so the answer is caught.
        platform.showUser(null)
    }

    fun showShare(context: Context, type: Int, name: String?, text: String?, picture: String?, path: String?) {
        // An unknown type returns quietly; unlike Login, there is no callback to report it.
        if (type !in platforms.indices) return
        val sp = Platform.ShareParams()
        sp.setTitle(name)
        sp.setText(text)
        sp.setImageUrl(picture)
        sp.setUrl(path)
        val platform = ShareSDK.getPlatform(platforms[type])
        platform.setPlatformActionListener(mShareListener)
        platform.share(sp)
    }

    /**
     * Shared by every share. Results are only logged and never reach mCallblack.
     */
    private val mShareListener = object : PlatformActionListener {
        override fun onComplete(p: Platform, action: Int, res: HashMap<String, Any>?) {
            Log.d(TAG, "share onComplete")
        }

        override fun onError(p: Platform, action: Int, t: Throwable?) {
            Log.d(TAG, "share onError", t)
        }

        override fun onCancel(p: Platform, action: Int) {
            Log.d(TAG, "share onCancel")
        }
    }

    abstract class shareLoginCallblack {
        abstract fun success(openId: String?, json: String?)
        abstract fun fail()
    }

    companion object {
        private var mShare: ShareSdkUtils? = null

        @Synchronized
        fun getInstance(): ShareSdkUtils {
            // Creates the instance on the first call; synchronized so concurrent first calls make
            // only one.
            mShare ?: let {
                mShare = ShareSdkUtils()
            }
            return mShare!!
        }
    }
}
