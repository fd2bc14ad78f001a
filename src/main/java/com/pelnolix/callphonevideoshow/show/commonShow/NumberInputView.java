/*
 * An InputDialog whose phone field takes numbers only, and which stores its value in the shared
 * AppState inputNumber; building one resets that value to 0 and attaches cancel and confirm
 * listeners that are given this dialog.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.content.Context;
import android.text.InputType;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.assembly.InputDialog;

public class NumberInputView extends InputDialog
{
	public NumberInputView(Context context)
	{
		super(context);
		// setupInput runs before the value is reset, so the listeners are attached as soon as the
		// dialog exists.
		setupInput();
		this.setValue(0);
	}

	public void setValue(int value)
	{
		AppState.getInstance().inputNumber = value;
	}

	@Override
	public void setupInput()
	{
		getPhoneInput().setInputType(InputType.TYPE_CLASS_NUMBER);

		setCancelListener(new CancelInputListener(this));
		setConfirmListener(new ConfirmInputListener(this));
	}
}
