// Stand-in for ShareSDK (not served; a sign-in and share service): hands out platforms by name and
// keeps the account each platform signs in with. No account exists until a test gives one.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    public static final String TAG = "ShareSDK";
    private static final Map<String, Map<String, String>> accounts = new HashMap<>();

    /** Nothing to set up: there is no ShareSDK server to reach. */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** Only tests call this: the user (data by key, "userID" among them) platform signs in as; null takes it away. */
    public static void setAccount(String platform, Map<String, String> user) {
        accounts.put(platform, user);
    }

    static Map<String, String> account(String platform) {
        return accounts.get(platform);
    }
}
