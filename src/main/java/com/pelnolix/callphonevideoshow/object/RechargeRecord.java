/*
 * Holds one recharge entry: its time, result code and amount.
 */
package com.pelnolix.callphonevideoshow.object;

/**
 * 充值记录
 */
public class RechargeRecord {

	public String time;
	/** "0"成功，"9999"失败 */
	public String code;
	public int recharge;
}
