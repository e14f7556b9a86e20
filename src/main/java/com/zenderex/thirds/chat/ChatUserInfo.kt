package com.zenderex.thirds.chat

/**
 * A chat user as the game sends it: {"userId","name","portrait"}.
 */
class ChatUserInfo(val userId: String, val name: String, val portrait: String)
