package com.galleno.phoneshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;

public class Title extends RelativeLayout {
	private Button backButton = null;
	private TextView titleText = null;
	private Button sureButton = null;
	private Context context = null;

	public Title(Context paramContext) {
		super(paramContext);
		this.context = paramContext;
		initView();
	}

	public Title(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		initView();
	}

	public Title(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		this.context = paramContext;
		initView();
	}

	private int dpToPx(Context paramContext, float paramFloat) {
		return (int) (0.5F + paramFloat
				* paramContext.getResources().getDisplayMetrics().density);
	}

	private void initView() {
		LayoutInflater.from(this.context).inflate(R.layout.title_layout, this,
				true);
	}

	private void applyPadding() {
		this.titleText.setPadding(0, 0, 0, dpToPx(this.context, 8.5F));
	}

	protected void onFinishInflate() {
		this.backButton = ((Button) findViewById(R.id.back_button));
		this.titleText = ((TextView) findViewById(R.id.title_text));
		this.sureButton = ((Button) findViewById(R.id.sure_button));
	}

	public void setBackListener(View.OnClickListener listener) {
		this.backButton.setVisibility(0);
		this.backButton.setOnClickListener(listener);
		applyPadding();
	}

	public void setSureListener(String paramString,
			View.OnClickListener paramOnClickListener) {
		this.sureButton.setVisibility(0);
		this.sureButton.setText(paramString);
		this.sureButton.setOnClickListener(paramOnClickListener);
		applyPadding();
	}

	public void setTitle(int paramInt) {
		this.titleText.setText(paramInt);
	}

	public void setTitle(CharSequence paramCharSequence) {
		this.titleText.setText(paramCharSequence);
	}
}
