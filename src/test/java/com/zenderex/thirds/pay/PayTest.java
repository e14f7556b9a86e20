package com.zenderex.thirds.pay;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    static final String CALL = "window.CCReChargeSDKCallBackHandle('{\"msg\":\"";
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aliPayAnswersUnpaidUntilPaid() throws Exception {
        Game.start(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, GET_ACCOUNTS, READ_EXTERNAL_STORAGE);
        PayTask.setPaid(false);
        SdkManager.aliPay("order=1");
        assertTrue(Game.await("Alipay").contains(CALL + "支付失败\",\"code\":0,\"type\":\"Alipay\"}')"));
        PayTask.setPaid(true);
        SdkManager.aliPay("order=2");
        assertTrue(Game.await("支付成功").contains(CALL + "支付成功\",\"code\":1,\"type\":\"Alipay\"}')"));
        PayTask.setPaid(false);
    }

    // The SDK sends only to a WeChat signed with Tencent's own certificate, which no test can hold:
    // an installed WeChat with another certificate gets neither the registration nor the request.
    @Test
    public void wechatPayReachesOnlyGenuineWeChat() {
        Game.start(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, GET_ACCOUNTS, READ_EXTERNAL_STORAGE);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        SdkManager.wechatPay("{\"appid\":\"wx1\",\"partnerid\":\"1900\",\"prepayid\":\"wx20\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n5\",\"timestamp\":1600000000,\"sign\":\"C3\"}");
        String sdk = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").toString();
        assertTrue(sdk, sdk.contains("register app failed") && sdk.contains("sendReq failed"));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wxPayEntrySendsWeChatsAnswer() {
        for (int errCode : new int[]{0, -2}) {
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.bundle = new Bundle();
            resp.toBundle(args.bundle);
            args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            MMessageActV2.send(app, args);
            Intent fromWeChat = shadowOf(app).getNextStartedActivity();
            assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get().isFinishing());
        }
        assertTrue(Game.scripts().contains(CALL + "支付成功\",\"code\":1,\"type\":\"WXpay\"}')\n"
                + CALL + "支付失败\",\"code\":0,\"type\":\"WXpay\"}')"));
    }
}
