/*
 * Holds an open ID together with a UserInfoBeen. Both fields are private, set only in the
 * constructor, and have no getters.
 */
package com.zenderex.thirds.cocosbase.been;

public class LoginBeen {
    private String openId;
    private UserInfoBeen userInfo;
    public LoginBeen( String openId, UserInfoBeen userInfoBeen){
        this.openId=openId;
        this.userInfo=userInfoBeen;
    }
}
