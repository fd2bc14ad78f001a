/*
 * Lets the user write a text post and attach a contact card choice. Publishing appends a
 * PublishItem holding the trimmed text to the app-wide publishItems list, hides the keyboard and
 * closes the screen. The card button opens ChangeTextCard for a result, and an OK result rewrites
 * the card button's label from the returned "numbers" list.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.PublishItem;

import java.util.ArrayList;

public class ChangeText extends Activity  implements View.OnClickListener {
	private EditText contentEdit;
	private TextView cancelButton;
	private TextView publishButton;
	private TextView cardButton;

	private void initViews(){
		cancelButton = (TextView) findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(this);

		publishButton = (TextView) findViewById(R.id.button_compentence);
		publishButton.setOnClickListener(this);

		cardButton = (TextView) findViewById(R.id.button_card);
		cardButton.setOnClickListener(this);

		contentEdit = (EditText) findViewById(R.id.publishedittext);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_card:
				Intent intent = new Intent(this,ChangeTextCard.class);
				// Request code 1992 must match the check in onActivityResult, or the chosen card
				// is never shown.
				startActivityForResult(intent,1992);
				break;
			case R.id.button_compentence:
				// Text is trimmed; an empty result is not rejected and is published as is.
				String content = contentEdit.getText().toString().trim();
				// Text posts use kind 1 with no bitmap, whereas SendPhotoListener publishes photos
				// with kind 0 and a bitmap.
				PublishItem item = new PublishItem(1,content,null);
				AppState.getInstance().publishItems.add(item);
				Toast.makeText(this,"发表成功",Toast.LENGTH_SHORT).show();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden before finish so it does not stay open over the screen
				// beneath.
				imm.hideSoftInputFromWindow(ChangeText.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				finish();
				break;
			case R.id.button_cancel:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code or a cancelled result leaves the label unchanged.
		super.onActivityResult(requestCode, resultCode, data);
		// ChangeTextCard 选择的联系人，没有号码表示所有联系人
		if (requestCode == 1992 && resultCode == RESULT_OK) {
			ArrayList<String> numbers = data.getStringArrayListExtra("numbers");
			cardButton.setText(numbers == null ? "名片：所有联系人" : "名片：" + TextUtils.join("、", numbers));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, and initViews must follow it
        // because findViewById needs the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_changetext);

		initViews();
	}
}
