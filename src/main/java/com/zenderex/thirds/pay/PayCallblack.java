/*
 * Base class for callbacks; AliPayUtils calls success() or fail() after a payment ends.
 */
package com.zenderex.thirds.pay;

abstract public class PayCallblack {
    //支付成功回调
    protected abstract void success() ;
    //支付失败回调
    protected abstract void fail();
}
