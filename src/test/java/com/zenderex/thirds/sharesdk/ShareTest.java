/*
 * Robolectric tests of SdkManager's login and share calls and of WXEntryActivity, against a
 * ShareSDK whose accounts each test sets. Login with an account must send its id and nickname,
 * while no account or an unknown platform type must fail. Share must hand title, text and link to
 * the platform, checked through the log ShareSDK writes. WXEntryActivity must toast a shown
 * message's extInfo and start MainActivity on a get-message request.
 */
package com.zenderex.thirds.sharesdk;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zenderex.fm.wxapi.MainActivity;
import com.zenderex.fm.wxapi.WXEntryActivity;
import com.zenderex.thirds.Game;
import com.zenderex.thirds.cocosbase.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void loginWithAnAccountSendsItsUser() {
        Map<String, String> user = new HashMap<>();
        user.put("userID", "oid7");
        user.put("nickname", "Tom");
        // Type 0 is expected to pick WeChat, whose showUser signs in with this map and completes
        // with it.
        ShareSDK.setAccount(Wechat.NAME, user);
        SdkManager.login(0);
        String game = Game.scripts();
        assertTrue(game, game.contains("\"openId\":\"oid7\"") && game.contains("\"nickname\":\"Tom\"") && game.contains("\"type\":\"Login\""));
    }

    @Test
    public void refusedLoginAndUnknownTypeFail() {
        // With a null account, showUser calls onError, which must give a failed Login.
        ShareSDK.setAccount(Wechat.NAME, null);
        SdkManager.login(0);
        SdkManager.login(9);
        // Two failures split the scripts into three parts: one failure for type 0 with no account
        // and one for the unknown type 9.
        assertEquals(Game.scripts(), 3, Game.scripts().split("\"code\":0,\"type\":\"Login\"").length);
    }

    @Test
    public void shareHandsTextAndLinkToThePlatform() {
        SdkManager.share(0, "Title", "Hi there", "", "http://127.0.0.1/x");
        // Platform.share logs the platform name followed by its params map, which the assertion
        // searches.
        String log = ShadowLog.getLogsForTag(ShareSDK.TAG).get(0).msg;
        assertTrue(log, log.startsWith(Wechat.NAME) && log.contains("text=Hi there") && log.contains("url=http://127.0.0.1/x"));
    }

    @Test
    public void wxEntryToastsShownExtInfoAndRelaunchesOnGet() {
        WXAppExtendObject ext = new WXAppExtendObject();
        ext.extInfo = "ext7";
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        // Written into a bundle, the request carries the show command, which WechatHandlerActivity
        // reads before handing on extInfo.
        show.message = new WXMediaMessage(ext);
        Bundle b = new Bundle();
        show.toBundle(b);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(b)).setup();
        // WXEntryActivity is expected to toast the extInfo it was handed.
        assertEquals("ext7", ShadowToast.getTextOfLatestToast());

        b = new Bundle();
        // A get-message request takes the other branch, which must start MainActivity.
        new GetMessageFromWX.Req().toBundle(b);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(b)).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}
