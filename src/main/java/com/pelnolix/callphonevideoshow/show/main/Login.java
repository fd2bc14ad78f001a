/*
 * Entry screen whose three buttons share one click handler. Register and the QQ button both open
 * Register with an int "type" extra, 0 for register and 1 for QQ, so a single screen serves both
 * paths. The login case performs no action.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.pelnolix.callphonevideoshow.R;

public class Login extends FragmentActivity implements View.OnClickListener {

	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		context = this;
		bindClickListeners();
	}
	
	private void bindClickListeners(){
		this.findViewById(R.id.register).setOnClickListener(this);
		this.findViewById(R.id.login).setOnClickListener(this);
		this.findViewById(R.id.loginByQQ).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		Intent it;
		switch(view.getId()){
		
		case R.id.login:
			break;
		case R.id.register:
			it = new Intent(context,Register.class);
			it.putExtra("type", 0);
			startActivity(it);
			break;
		case R.id.loginByQQ:
			it = new Intent(context,Register.class);
			it.putExtra("type", 1);
			startActivity(it);
			break;
		}
	}
}
