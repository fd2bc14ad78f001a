/*
 * Runs the phone-number and pay taps: without a bound number it shows a NumberInputView to enter
 * one, otherwise it opens Money.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Intent;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.commonShow.NumberInputView;

class OpenMoneyTask implements Runnable {
	final MainFragment fragment;

	OpenMoneyTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Same unset test as MainFragment: null, the string "null" or empty all count as no
		// number.
		if(AppState.getInstance().userInfo.phoneNum == null || AppState.getInstance().userInfo.phoneNum.equals("null") || AppState.getInstance().userInfo.phoneNum.equals("") ){
			NumberInputView numberInputView = new NumberInputView(fragment.getActivity());
			numberInputView.show();
		}else {
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), Money.class);
            fragment.getActivity().startActivity(intent);
		}
	}
}
