// Stand-in for a ShareSDK platform (ShareSDK not served): showUser signs in with the account a test
// gave ShareSDK.setAccount and hands the user to the listener, or refuses through onError; share
// logs the params it got (tag ShareSDK.TAG) and hands them to the listener as done.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;
    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** account null: the user signed in here. */
    public void showUser(String account) {
        Map<String, String> user = ShareSDK.account(name);
        if (user == null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + ": no account"));
            return;
        }
        db = new PlatformDb(user);
        listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(user));
    }

    public void share(ShareParams params) {
        Log.i(ShareSDK.TAG, name + " share " + params.map);
        listener.onComplete(this, ACTION_SHARE, params.map);
    }

    public static class ShareParams {
        final HashMap<String, Object> map = new HashMap<>();

        public void setTitle(String title) {
            map.put("title", title);
        }

        public void setText(String text) {
            map.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            map.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            map.put("url", url);
        }
    }
}
