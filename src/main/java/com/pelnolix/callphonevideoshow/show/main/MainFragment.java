/*
 * Home screen fragment: it inflates the home layout, shows the bound phone number with a
 * white-to-black vertical fade, marks the VIP level in onResume, and turns taps on its reveal
 * tiles, the number and the pay icon into screens opened 300 ms later. initViews runs inside
 * onCreateView and must finish before any other method reads the view fields. The phone number and
 * VIP level come from the shared AppState singleton and are read again on every resume, so the
 * screen follows changes made elsewhere.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.tools.MyRevealLayout;

/**
 * 主页
 */
public class MainFragment extends Fragment implements  View.OnClickListener {


	/**
	 * 第一
	 * */
	private MyRevealLayout revealFirst;

	/**
	 * 本地和DIY
	 * */
	private MyRevealLayout revealLocal;

	/**
	 * Its tap opens the settings screen through OpenSettingsTask.
	 */
	private MyRevealLayout revealMore;

	/**
	 * 推荐电话秀
	 * */
	private MyRevealLayout revealRecommend;

	/**
	 * 关于
	 * */
	private MyRevealLayout revealAbout;

	/**
	 * 意见反馈
	 * */
	private MyRevealLayout revealFeedback;

	/**
	 * A tap on it opens Money or the number input, the same as payIcon.
	 */
	private TextView phoneNumText;

	private ImageView badgeView;

	/**
	 * Hidden when no number is bound; otherwise it shows the icon for the stored isVip level.
	 */
	private ImageView vipIcon;

	private ImageView payIcon;


	/**
	 * 显示手机号码并加上渐变效果
	 * */
	public void refreshPhoneNumber() {
		// Unlike initViews and onResume, this shows the number without testing whether it is
		// unset.
		phoneNumText.setText(AppState.getInstance().userInfo.phoneNum);

		// The gradient runs down from y 0 to y equal to the text size, white at the top to black
		// at the bottom, and CLAMP keeps black below it; with 40 px text the fade spans those 40
		// px.
		LinearGradient fadeReverse = new LinearGradient(
				0,
				0,
				0,
				phoneNumText.getPaint().getTextSize(),
				Color.WHITE,
				Color.BLACK, Shader.TileMode.CLAMP);

		// The shader sits on the TextView's paint, so it stays for later setText calls, including
		// those in onResume.
		phoneNumText.getPaint().setShader(fadeReverse);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with a null root, so the layout params of the XML root are not applied.
		View view = inflater.inflate(R.layout.activity_main_home,null);
		initViews(view);
		return view;

	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}




	/**
	 * Binds every view field and click listener. It must run before onResume() or onClick, which read
	 * these fields.
	 */
	public void initViews(View view){

		revealFirst = (MyRevealLayout) view.findViewById(R.id.reveal_first);
		revealLocal = (MyRevealLayout) view.findViewById(R.id.reveal_local);
		revealMore = (MyRevealLayout) view.findViewById(R.id.reveal_more);
		revealRecommend = (MyRevealLayout) view.findViewById(R.id.reveal_recommend);
		revealAbout = (MyRevealLayout) view.findViewById(R.id.reveal_about);
		revealFeedback = (MyRevealLayout) view.findViewById(R.id.reveal_feedback);

		phoneNumText = (TextView)view.findViewById(R.id.phone_num);
		badgeView = (ImageView)view.findViewById(R.id.badge_view);

		vipIcon = (ImageView)view.findViewById(R.id.vip_icon);

		payIcon = (ImageView)view.findViewById(R.id.pay_icon);


		// A number counts as unset when it is null, the literal string "null", or empty. onResume() and
		// OpenMoneyTask use the same test. An unset number leaves the layout's default text.
		if(AppState.getInstance().userInfo.phoneNum == null || AppState.getInstance().userInfo.phoneNum.equals("null") || AppState.getInstance().userInfo.phoneNum.equals("") ){
		}else{
			phoneNumText.setText(AppState.getInstance().userInfo.phoneNum);

			LinearGradient fadeReverse = new LinearGradient(
					0,
					0,
					0,
					phoneNumText.getPaint().getTextSize(),
					Color.WHITE,
					Color.BLACK, Shader.TileMode.CLAMP);


			phoneNumText.getPaint().setShader(fadeReverse);
		}


		// Clicks from all eight views land in onClick, which picks the action by view id; vipIcon
		// and badgeView get no listener.
		revealFirst.setOnClickListener(this);
		revealLocal.setOnClickListener(this);
		revealMore.setOnClickListener(this);
		revealAbout.setOnClickListener(this);
		revealRecommend.setOnClickListener(this);
		revealFeedback.setOnClickListener(this);
		phoneNumText.setOnClickListener(this);
		payIcon.setOnClickListener(this);
	}
	

	@Override
	public void onCreate(Bundle outState) {
		super.onCreate(outState);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Same unset test as initViews: null, the string "null" or empty.
		if(AppState.getInstance().userInfo.phoneNum == null || AppState.getInstance().userInfo.phoneNum.equals("null") || AppState.getInstance().userInfo.phoneNum.equals("") ){
			// Shows the not-bound text and hides the VIP icon.
			phoneNumText.setText("未绑定手机号码");
			vipIcon.setVisibility(View.GONE);
		}else{
			phoneNumText.setText(AppState.getInstance().userInfo.phoneNum);
			vipIcon.setVisibility(View.VISIBLE);
			// isVip is parsed as an integer: 2, 3 and 4 pick their own icons, 1 or any other
			// number the level-1 icon, and a value that is not a number makes parseInt throw.
			switch(Integer.parseInt(AppState.getInstance().preferences.getString("isVip"))){
				case 1:
					vipIcon.setImageResource(R.drawable.icon_user_vip1_c);
					break;
				case 2:
					vipIcon.setImageResource(R.drawable.icon_user_vip2_c);
					break;
				case 3:
					vipIcon.setImageResource(R.drawable.icon_user_vip3_c);
					break;
				case 4:
					vipIcon.setImageResource(R.drawable.icon_user_vip4_c);
					break;
				default:
					vipIcon.setImageResource(R.drawable.icon_user_vip1_c);
					break;
			}

		}
	}
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    /*
     * 点击事件
     * */

	@Override
	public void onClick(View view) {
		// Each action is posted 300 ms later on a Handler bound to the calling thread's looper.
		// The tasks read fragment.getActivity() when they run, not when the tap happens.
		switch (view.getId()){

			case R.id.reveal_first:
				// NoOpTask does nothing, so this tile's tap has no action after its delay.
				new Handler().postDelayed(new NoOpTask(this), 300);
				break;

			case R.id.phone_num:
			case R.id.pay_icon:
			// The number and the pay icon share OpenMoneyTask, which chooses between number input
			// and Money.
			new Handler().postDelayed(new OpenMoneyTask(this), 300);
				break;

			case R.id.reveal_recommend:
				new Handler().postDelayed(new OpenRecommendTask(this), 300);
				break;


			case R.id.reveal_local:
				new Handler().postDelayed(new OpenLocalAndDiyTask(this), 300);
				break;

			case R.id.reveal_feedback:
				new Handler().postDelayed(new OpenFeedbackTask(this), 300);
				break;
			case R.id.reveal_about:
				new Handler().postDelayed(new OpenAboutTask(this), 300);
				break;
			case R.id.reveal_more:
				new Handler().postDelayed(new OpenSettingsTask(this), 300);
				break;

			default:
				break;
		}
	}



}
