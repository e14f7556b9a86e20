/*
 * Builds a WeChat PayReq from an order JSON and sends it through the IWXAPI that init creates. One
 * shared instance holds the activity and the API object between the two calls. If wechatPay runs
 * before init, api is null and no request is sent.
 */
package com.zenderex.thirds.pay

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * <h1>微信支付</h1>
 * init must run first; the pay result comes back to WXPayEntryActivity.
 */
class WechatPayUtils private constructor() {

    private var activity: Activity? = null
    private var api: IWXAPI? = null

    fun init(activity: Activity) {
        this.activity = activity
        api = WXAPIFactory.createWXAPI(activity, null)
    }

    /**
     * @param orderInfo 订单信息的json (appid, partnerid, prepayid, package, noncestr, timestamp, sign)
     */
    fun wechatPay(orderInfo: String) {
        // Malformed JSON, or a missing key in getString, throws JSONException before anything is
        // sent.
        val json = JSONObject(orderInfo)
        val req = PayReq()
        req.appId = json.getString("appid")
        req.partnerId = json.getString("partnerid")
        req.prepayId = json.getString("prepayid")
        req.packageValue = json.getString("package")
        req.nonceStr = json.getString("noncestr")
        req.timeStamp = json.getString("timestamp")
        req.sign = json.getString("sign")
        // Registers with the appid taken from the order itself, just before sending.
        api?.registerApp(req.appId)
        api?.sendReq(req)
    }

    companion object {
        private var mWechatPay: WechatPayUtils? = null

        @Synchronized
        fun getInstance(): WechatPayUtils {
            mWechatPay ?: let {
                mWechatPay = WechatPayUtils()
            }
            return mWechatPay!!
        }
    }
}
