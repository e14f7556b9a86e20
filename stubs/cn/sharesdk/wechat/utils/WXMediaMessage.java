// Stand-in for ShareSDK's WeChat message (ShareSDK not served): what WechatHandlerActivity hands on.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
