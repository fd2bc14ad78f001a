/*
 * Shows a grid of answer modes. selectAnswerMode maps a grid position to a call UI type, stores it
 * in CallUIFactory.currentUIType and saves its name under the answerMode key.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.Toast;

import com.galleno.phoneshow.prefs.PrefsWriter;
import com.galleno.phoneshow.widget.CallUIFactory;
import com.pelnolix.callphonevideoshow.R;

public class AnswerModeActivity extends FragmentActivity {

	private GridView gridView;

	private AnswerModeAdapter adapter;

	Context context;

	 /**
	  * Only positions 5 and 3 change the type. Any other position leaves currentUIType as it was,
	  * but its name is still written, so the saved value always mirrors the current type.
	  */
	 protected void selectAnswerMode(int position) {
		switch(position) {
		case 5://滑动接听
			Toast.makeText(context, "您选择了滑动接听", Toast.LENGTH_SHORT).show();
			CallUIFactory.currentUIType = CallUIFactory.UIType.CALL_LR_SLIDE;
			break;
		case 3://接听
			Toast.makeText(context, "您选择了上滑接听", Toast.LENGTH_SHORT).show();
			CallUIFactory.currentUIType = CallUIFactory.UIType.CALL_UP_ANSWER;
			break;
		}
		// 保存选择，下次启动时恢复
		PrefsWriter.getInstance(context).putString("answerMode", CallUIFactory.currentUIType.name());
	}


	/**
	 * Six drawable ids, indexable 0 to 5, package-visible so other classes here can read them.
	 */
	final static int[] iconResIds = { R.drawable.photo_content_body_1,
		R.drawable.photo_content_body_2, R.drawable.photo_content_body_3,
		R.drawable.photo_content_body_4, R.drawable.photo_content_body_5,
		R.drawable.photo_content_body_6 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_mode_content);

		// context is set before the adapter and listener are created, because selectAnswerMode
		// uses it for toasts and preferences.
		context=this;

		gridView = (GridView) findViewById(R.id.gridView);

		adapter = new AnswerModeAdapter(this);

		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AnswerModeItemListener(this));
	}
}
