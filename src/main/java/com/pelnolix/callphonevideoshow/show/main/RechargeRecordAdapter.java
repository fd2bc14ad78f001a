/*
 * Lists recharge records for the Memory screen, one row per record with its time and an outcome
 * label. Code "9999" shows the failure text in light gray. Code "0" shows the amount with a plus
 * sign in red. Rows are recycled through RechargeRecordViewHolder.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.RechargeRecord;

import java.util.List;

class RechargeRecordAdapter extends BaseAdapter {
	final Memory owner;
	
	private LayoutInflater inflater;

	private List<RechargeRecord> records;

	public RechargeRecordAdapter(Memory owner, Context context, List records) {
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		// The list is kept by reference, so changes made to it by the caller show up after the
		// adapter is refreshed.
		this.records = records;
	}

	@Override
	public int getCount() {
		return this.records.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the record at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeRecordViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_recharge_record, null);

			holder = new RechargeRecordViewHolder(this);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.recharge_time);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.recharge_value);
			convertView.setTag(holder);
		} else {
			holder = (RechargeRecordViewHolder) convertView.getTag();
		}
		holder.timeView.setText(records.get(position).time);
		// equals is called on the record's code, so every record needs a non-null code.
		if(records.get(position).code.equals("9999")){
			holder.valueView.setText("充值失败");
			holder.valueView.setTextColor(owner.getResources().getColor(R.color.light_gray));
		}else if(records.get(position).code.equals("0")){
			// For example, a recharge of 50 is shown as "+50".
			holder.valueView.setText("+" + records.get(position).recharge);
			holder.valueView.setTextColor(owner.getResources().getColor(R.color.red));
		}
		return convertView;
	}
}
