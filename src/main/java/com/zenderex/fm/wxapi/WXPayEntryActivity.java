/*
 * Receives the outcome of a WeChat pay request. onCreate and onNewIntent pass each incoming intent
 * to a WeChat API object, which calls back onReq or onResp on this activity. Only pay responses
 * are acted on: success reports code 1 to Cocos2dJsUtils.reCharge, and any other error code
 * reports 0.
 */
package com.zenderex.fm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenderex.thirds.cocosbase.BaseDataBeen;
import com.zenderex.thirds.cocosbase.Cocos2dJsUtils;

/**
 * WeChat returns the pay result here; it goes to the game as "WXpay".
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent, so a later read does not return the one
        // that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Cocos2dJsUtils.reCharge(new BaseDataBeen("WXpay", "支付成功", 1));
            } else {
                Cocos2dJsUtils.reCharge(new BaseDataBeen("WXpay", "支付失败", 0));
            }
            // The activity closes only after a pay response; any other response type leaves it
            // open.
            finish();
        }
    }
}
