package com.pelnolix.callphonevideoshow.show.messagepay;

import android.app.Activity;
import android.content.Context;

/**
 * 类名：PayAction
 * 描述：支付动作基类
 */
public class PayAction {
    private static String defaultValue = null;
    /**
     * 支付类型
     */
    public int payType;

    public boolean paying = false;

    public Activity activity;

    /**
     * 构造支付类
     * @param activity
     * @param payType
     */
    public PayAction(Activity activity, final int payType) {
        super();
        this.activity = activity;
        this.payType = payType;
    }

    /**
     * 支付
     * @param payIndex
     * @param context
     */
    public void pay(final int payIndex, Context context) {

    }

}
