// Stand-in for ShareSDK's WeChat app-extend object (ShareSDK not served): the extra info WeChat sends back.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
