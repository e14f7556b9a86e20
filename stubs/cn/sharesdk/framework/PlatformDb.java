// Stand-in for ShareSDK's PlatformDb (ShareSDK not served): the signed-in user of a platform, whose
// data exportData gives as JSON.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.Map;

public class PlatformDb {
    private final Map<String, String> user;

    PlatformDb(Map<String, String> user) {
        this.user = user;
    }

    public String getUserId() {
        return user.get("userID");
    }

    public String exportData() {
        return new JSONObject(user).toString();
    }
}
