/*
 * Passes text to the service's WebSocket and returns send's result, which is false when the
 * message was not queued.
 */
package com.zenderex.thirds.scoket

import android.os.Binder
import okhttp3.WebSocket

/**
 * 绑定MainSocketService后拿到的Binder，游戏的消息从这里发到服务器
 */
class WsBinder(private val webSocket: WebSocket) : Binder() {
    fun sendWsMessage(msg: String) = webSocket.send(msg)
}
