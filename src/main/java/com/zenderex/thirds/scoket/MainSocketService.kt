package com.zenderex.thirds.scoket

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.zenderex.thirds.cocosbase.Cocos2dJsUtils
import com.zenderex.thirds.serverAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * <h1>长连接服务</h1>
 * 连上服务器的WebSocket，收到的每一帧交给游戏；游戏的消息经WsBinder发出
 */
class MainSocketService : Service() {
    private val TAG = this::class.java.simpleName
    private var webSocket: WebSocket? = null

    override fun onCreate() {
        super.onCreate()
        val request = Request.Builder().url("ws://" + serverAddress()).build()
        webSocket = OkHttpClient().newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                Cocos2dJsUtils.socket(text)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.e(TAG, "socket error", t)
            }
        })
    }

    /**
     * Android runs onCreate before onBind, so webSocket is already set at each bind.
     */
    override fun onBind(intent: Intent?): IBinder = WsBinder(webSocket!!)

    override fun onDestroy() {
        webSocket?.close(1000, null)
        super.onDestroy()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, MainSocketService::class.java)
    }
}
