// Stand-in for ShareSDK's QQ platform (ShareSDK not served): its name, by which ShareSDK hands it out.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
