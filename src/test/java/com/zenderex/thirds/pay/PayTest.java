/*
 * Robolectric tests of the two payment routes on SdkManager, judged by the
 * CCReChargeSDKCallBackHandle scripts the game gets and the intents started. Alipay is run with
 * the unshadowed PayTask, which is expected to answer unpaid, and with a shadow that always
 * answers paid. WeChat Pay is run after installing a WeChat package the SDK accepts, and the order
 * fields are read off the intent sent to it. WXPayEntryActivity is fed a success and a cancel
 * response to check the scripts it sends and that it finishes.
 */
package com.zenderex.thirds.pay;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenderex.fm.wxapi.WXPayEntryActivity;
import com.zenderex.thirds.Game;
import com.zenderex.thirds.cocosbase.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Every pay callback script begins with this; each assertion appends the message, code and
     * type.
     */
    static final String CALL = "window.CCReChargeSDKCallBackHandle('{\"msg\":\"";
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aliPayAnswersUnpaid() throws Exception {
        Game.start(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, GET_ACCOUNTS, READ_EXTERNAL_STORAGE);
        SdkManager.aliPay("order=1");
        // With no shadow, PayTask is expected not to report a payment, so the game hears code 0.
        assertTrue(Game.await("Alipay").contains(CALL + "支付失败\",\"code\":0,\"type\":\"Alipay\"}')"));
    }

    /** A payer that completes every order: only this test's Alipay answers paid. */
    @Implements(PayTask.class)
    public static class ShadowPaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            // The map holds only resultStatus "9000", which the test below expects aliPay to
            // report as paid.
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /**
     * instrumentedPackages lets Robolectric apply ShadowPaidPayTask to the SDK's PayTask, for this
     * test only.
     */
    @Test
    @Config(instrumentedPackages = "com.alipay.sdk.app", shadows = ShadowPaidPayTask.class)
    public void aliPayPaidReportsSuccess() throws Exception {
        Game.start(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, GET_ACCOUNTS, READ_EXTERNAL_STORAGE);
        SdkManager.aliPay("order=2");
        assertTrue(Game.await("Alipay").contains(CALL + "支付成功\",\"code\":1,\"type\":\"Alipay\"}')"));
    }

    // WeChat as the SDK accepts it: signed with the certificate the SDK checks for, naming its pay entry.
    @Test
    public void wechatPayHandsTheOrderToWeChat() throws Exception {
        Game.start(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, GET_ACCOUNTS, READ_EXTERNAL_STORAGE);
        // The certificate string the SDK expects is read from its private field, so the package's
        // signature matches it.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // This metadata names the pay entry class, which becomes the component of the started
        // intent.
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // Registering the package with the shadow PackageManager makes WeChat appear installed to
        // the SDK.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        SdkManager.wechatPay("{\"appid\":\"wx1\",\"partnerid\":\"1900\",\"prepayid\":\"wx20\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n5\",\"timestamp\":1600000000,\"sign\":\"C3\"}");
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.PayEntry"), toWeChat.getComponent());
        // Each order field travels as a _wxapi_payreq_ extra: package is sent as packagevalue, and
        // the numeric timestamp as a string.
        String[][] fields = {{"appid", "wx1"}, {"partnerid", "1900"}, {"prepayid", "wx20"}, {"packagevalue", "Sign=WXPay"},
                {"noncestr", "n5"}, {"timestamp", "1600000000"}, {"sign", "C3"}};
        for (String[] field : fields) {
            assertEquals(field[0], field[1], toWeChat.getStringExtra("_wxapi_payreq_" + field[0]));
        }
    }

    @Test
    public void wxPayEntrySendsWeChatsAnswer() {
        // Code 0 is expected to report success and -2 failure, in that order.
        for (int errCode : new int[]{0, -2}) {
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.bundle = new Bundle();
            // PayResp writes its fields into the bundle, and the token entry added next is what
            // the SDK uses to mark a message.
            resp.toBundle(args.bundle);
            args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            // send starts an intent aimed at WXPayEntryActivity; the test picks it up and launches
            // the activity with it.
            MMessageActV2.send(app, args);
            Intent fromWeChat = shadowOf(app).getNextStartedActivity();
            // The entry activity must finish once it has handled the response.
            assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get().isFinishing());
        }
        // Both scripts, success then failure, must sit on consecutive lines.
        assertTrue(Game.scripts().contains(CALL + "支付成功\",\"code\":1,\"type\":\"WXpay\"}')\n"
                + CALL + "支付失败\",\"code\":0,\"type\":\"WXpay\"}')"));
    }
}
