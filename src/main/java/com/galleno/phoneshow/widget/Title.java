/*
 * Title bar view that inflates title_layout into itself, then looks up the back button, title text
 * and confirm button when inflation finishes. Each listener setter makes its button visible and
 * adds bottom padding to the title text. The setters rely on onFinishInflate having run, since the
 * three view fields are null until then.
 */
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

	public Title(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public Title(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public Title(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating, so 8.5 dp at density 1.5 gives
	 * 12.75 + 0.5 = 13.25, then 13.
	 */
	private int dpToPx(Context context, float dp) {
		return (int) (0.5F + dp
				* context.getResources().getDisplayMetrics().density);
	}

	private void initView() {
		// attachToRoot is true, so the layout's views become children of this view directly.
		LayoutInflater.from(this.context).inflate(R.layout.title_layout, this,
				true);
	}

	private void applyPadding() {
		// setPadding also sets left, top and right padding to zero, replacing any earlier values.
		this.titleText.setPadding(0, 0, 0, dpToPx(this.context, 8.5F));
	}

	protected void onFinishInflate() {
		this.backButton = ((Button) findViewById(R.id.back_button));
		this.titleText = ((TextView) findViewById(R.id.title_text));
		this.sureButton = ((Button) findViewById(R.id.sure_button));
	}

	public void setBackListener(View.OnClickListener listener) {
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(listener);
		applyPadding();
	}

	public void setSureListener(String text,
			View.OnClickListener listener) {
		this.sureButton.setVisibility(View.VISIBLE);
		this.sureButton.setText(text);
		this.sureButton.setOnClickListener(listener);
		applyPadding();
	}

	public void setTitle(int resId) {
		this.titleText.setText(resId);
	}

	public void setTitle(CharSequence title) {
		this.titleText.setText(title);
	}
}
