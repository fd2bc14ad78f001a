/*
 * Shows the user's gold balance and a list that switches between recharge and consumption records.
 * initViews requests recharge records through NetworkManager code 12, and the switch button
 * requests either code 11 for consumption records or code 12 again. showRechargeRecords and
 * showConsumeRecords are public entry points that set the empty label and install a new adapter
 * over the list each time. onResume reloads the balance from AppState preferences whenever the
 * screen returns.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.object.RechargeRecord;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.show.videoShow.Recharge;

import java.util.Collections;
import java.util.List;

public class Memory extends FragmentActivity implements View.OnClickListener {
	
	public static Context activity;
	private Button switchButton;
	private TextView titleView, goldView;
	private ListView listView;
	TextView emptyView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.memory);
		activity = this;
		
		initViews();

	}
	
	private void initViews(){
		this.findViewById(R.id.finish).setOnClickListener(this);
		this.findViewById(R.id.buy).setOnClickListener(this);
		titleView = (TextView)this.findViewById(R.id.title);
		switchButton = (Button)this.findViewById(R.id.switchRecords);
		switchButton.setOnClickListener(this);
		listView = (ListView)this.findViewById(R.id.recordList);
		goldView = (TextView)this.findViewById(R.id.memoryGold);
		emptyView = (TextView)this.findViewById(R.id.emptyRecords);
        
        //默认加载充值记录
        NetworkManager.request(12,
        		"http://203.0.113.10/api/rechargeRecord.php", 
        		"updateType=" + 1 + "&userId=" + AppState.getInstance().userInfo.id);
	}
	
	//显示消费记录
	public void showConsumeRecords(List<VideoInfo> records){
		// Collections.reverse reorders the caller's list in place before display, so the caller
		// sees its order changed.
		if(records.isEmpty()) emptyView.setVisibility(View.VISIBLE);
		emptyView.setText("暂无消费记录");
		Collections.reverse(records);
		VideoListAdapter adapter = new VideoListAdapter(this,activity,records);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	//显示充值记录
	public void showRechargeRecords(List<RechargeRecord> records){
		if(records.isEmpty()){
			emptyView.setText("暂无充值记录");
			emptyView.setVisibility(View.VISIBLE);
		}
		
		RechargeRecordAdapter adapter = new RechargeRecordAdapter(this,activity,records);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		Intent it;
		switch(view.getId()){
		case R.id.finish:
			finish();
			break;
		case R.id.switchRecords:
			emptyView.setVisibility(View.GONE);
			// The button text serves as the mode: it names the records a click switches to. The
			// text is read once before both checks, so after the first branch relabels the button,
			// the second check still sees the old text and only one request is sent.
			String button = (String)switchButton.getText();
			if(button.equals("消费记录")){
				switchButton.setText("充值记录");
				titleView.setText("消费记录");
				
		        //更新ListView信息
		        NetworkManager.request(11,
		        		"http://203.0.113.10/api/consumeRecord.php", 
		        		"updateType=" + 1 + "&userId=" + AppState.getInstance().userInfo.id);
			}
			if(button.equals("充值记录")){
				switchButton.setText("消费记录");
				titleView.setText("充值记录");
				
		        NetworkManager.request(12,
		        		"http://203.0.113.10/api/rechargeRecord.php", 
		        		"updateType=" + 1 + "&userId=" + AppState.getInstance().userInfo.id);
			}
			break;
		case R.id.buy:
			it = new Intent(activity,Recharge.class);
			startActivity(it);
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The balance is re-read on every resume, so a change made on the Recharge screen shows
		// when the user comes back.
		goldView.setText(String.valueOf(AppState.getInstance().preferences.getInt("myGold")));
	}
}
