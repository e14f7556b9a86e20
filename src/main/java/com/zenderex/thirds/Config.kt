/*
 * Holds string keys naming UI events, messaging events and third-party events, plus a lookup for
 * the server address. Each constant's value is spelled exactly like its name, so a key can be
 * compared or logged as-is. serverAddress reads the system property server.address and falls back
 * to a fixed host and port when the property is unset.
 */
package com.zenderex.thirds

/**
 * UI事件标示
 */
const val MusicFinish: String="MusicFinish"

//im事件
const val ConnectError: String="ConnectError"
const val ConnectTokenIncorrect: String="ConnectTokenIncorrect"
const val ConnectSuccess: String="ConnectSuccess"
const val SingleVoiceMessage:String="SingleVoiceMessage"
const val SingleTextMessage:String="SingleTextMessage"
const val SingleImageMessage:String="SingleImageMessage"
/**
 * The GET, SEND, SAVE, RESEND and RECORD keys follow the same pattern. Any new key needs a string
 * not already used, or two events would compare equal.
 */
const val GETConversationList: String = "GETConversationList"
const val GETLastestMessages: String = "GETLastestMessages"
const val GETHistoryMessage: String = "GETHistoryMessage"
const val SENDTextMessagesSuccess: String = "SENDTextMessagesSuccess"
const val SENDVoiceMessagesSuccess: String = "SENDVoiceMessagesSuccess"
const val SENDVoiceMessagesFail: String = "SENDVoiceMessagesFail"
const val SENDImageMessagesProgress: String = "SENDImageMessagesProgress"
const val SENDImageMessagesSuccess: String = "SENDImageMessagesSuccess"
const val SAVETextMessages: String = "SAVETextMessages"
const val SAVEVoiceMessages: String = "SAVEVoiceMessages"
const val SAVEImageMessages: String = "SAVEImageMessages"
const val RESENDMessages: String = "RESENDMessages"
const val RESENDImageMessages: String = "RESENDImageMessages"
const val SENDTextMessagesFail: String = "SENDTextMessagesFail"
const val SENDImageMessagesFail: String = "SENDImageMessagesFail"
const val RECORDMessage: String = "RECORDMessage"

//第三方事件标示
const val WXpay:String="WXpay"
const val Alipay:String="Alipay"
const val Login:String="Login"
const val Locaion:String="Locaion"

/**
 * 服务器地址（房间座位查询与长连接共用）；运行或测试可用系统属性 server.address 指向别处
 */
fun serverAddress(): String = System.getProperty("server.address", "203.0.113.10:8282")
