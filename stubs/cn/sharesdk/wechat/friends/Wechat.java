// Stand-in for ShareSDK's WeChat platform (ShareSDK not served): its name, by which ShareSDK hands it out.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
