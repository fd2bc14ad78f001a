/*
 * Keeps LinkmensRingActivity.selectedNumbers in step with one contact's checkbox and shows the
 * confirm button only while something is selected.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.View;
import android.widget.CompoundButton;

import com.pelnolix.callphonevideoshow.object.Linkmen;

class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {

	final LinkmenGridAdapter adapter;
	private final Linkmen linkmen;
	
	SelectionChangeListener(LinkmenGridAdapter adapter, Linkmen linkmen)
	{
		this.adapter = adapter;
		this.linkmen = linkmen;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// List.remove(Object) drops one matching entry. LinkmenGridAdapter detaches this listener
		// before setting the checked state, so rebinding a cell never adds a number twice.
		if (isChecked) {
            adapter.activity.selectedNumbers.add(linkmen.mContactsNumber);
            
        } else {
        	adapter.activity.selectedNumbers.remove(linkmen.mContactsNumber);
        }
		// Both known modes apply the same rule: unticking the last contact hides confirm, and
		// ticking one shows it. Any other mode leaves confirm unchanged. The button is reached
		// through the static instance.
		if(adapter.activity.mode == LinkmensRingActivity.MODE_RECOMMEND){
	    	if (adapter.activity.selectedNumbers.isEmpty()) {
	            LinkmensRingActivity.instance.confirmView.setVisibility(View.GONE);
	        } else  LinkmensRingActivity.instance.confirmView.setVisibility(View.VISIBLE);
	    }
		
		if(adapter.activity.mode == LinkmensRingActivity.MODE_SET_VIDEO){
	    	if (adapter.activity.selectedNumbers.isEmpty()) {
	            LinkmensRingActivity.instance.confirmView.setVisibility(View.GONE);
	        } else  LinkmensRingActivity.instance.confirmView.setVisibility(View.VISIBLE);
	    }
	}

}
