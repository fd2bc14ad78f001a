/*
 * Binds contacts to checkable rows and keeps the checked numbers in selectedNumbers, a list the
 * caller may supply and read back. Each row's check box carries its number as a tag. That lets one
 * shared listener, the adapter itself, tell which number changed. Checked state is always rebuilt
 * from that list, so it survives row recycling.
 */
package com.pelnolix.callphonevideoshow.assembly.org.nsg.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.Linkmen;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表：头像、姓名、号码和勾选框，勾选的号码记入selectedNumbers
 */
public class CardListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
	private final Context context;
	public final List<String> selectedNumbers;
	private final List<Linkmen> linkmens;

	/**
	 * @param mode LinkmensRingActivity.MODE_*，两种方式都是勾选联系人
	 */
	public CardListAdapter(Context context, List<String> selectedNumbers, List<Linkmen> linkmens, int mode) {
		this.context = context;
		this.selectedNumbers = selectedNumbers;
		this.linkmens = linkmens;
	}

	public CardListAdapter(Context context, List<Linkmen> linkmens, int mode) {
		// Starts with nothing selected.
		this(context, new ArrayList<String>(), linkmens, mode);
	}

	@Override
	public int getCount() {
		return linkmens.size();
	}

	@Override
	public Object getItem(int position) {
		return linkmens.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every field below is set again for the new contact.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.card_list_item, parent, false);
		}
		Linkmen linkmen = linkmens.get(position);
		((ImageView) convertView.findViewById(R.id.card_list_photo)).setImageBitmap(linkmen.mContactsPhonto);
		((TextView) convertView.findViewById(R.id.card_list_name)).setText(linkmen.getName());
		((TextView) convertView.findViewById(R.id.card_list_number)).setText(linkmen.mContactsNumber);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.card_list_check);
		// Clearing the listener first keeps setChecked on a recycled row from adding or removing
		// the previous contact's number.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(selectedNumbers.contains(linkmen.mContactsNumber));
		// onCheckedChanged reads the number from this tag.
		checkBox.setTag(linkmen.mContactsNumber);
		checkBox.setOnCheckedChangeListener(this);
		return convertView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String number = (String) buttonView.getTag();
		if (isChecked) {
			selectedNumbers.add(number);
		} else {
			// Unchecking removes one occurrence of the number.
			selectedNumbers.remove(number);
		}
	}
}
