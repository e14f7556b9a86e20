/*
 * Four private string fields with no methods, so only reflection can fill or read them.
 */
package com.zenderex.thirds.cocosbase.been;

/**
 * 第三方平台的用户资料，字段名即平台导出的json的键。
 */
public class UserInfoBeen {
    private String userID;
    private String nickname;
    private String icon;
    private String gender;
}
