/*
 * Fragment for the DIY tab that inflates the shot options layout and wires its two buttons to
 * their listeners. The host activity is cached in onCreate and then used as the inflater's context
 * in onCreateView. This relies on the fragment lifecycle calling onCreate before onCreateView.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.old;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelnolix.callphonevideoshow.R;

public class ShotOptionsFragment extends Fragment {

	private FragmentActivity activity;

	private Button firstButton;
	private Button secondButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		// Inflates with the cached activity; false leaves attaching the view to the fragment
		// manager.
		View view = LayoutInflater.from(activity).inflate(R.layout.fragment_options_shot_video, container, false);
		firstButton = (Button) view.findViewById(R.id.buttonFirst);
		firstButton.setOnClickListener(new FirstButtonClickListener(this));

		secondButton = (Button) view.findViewById(R.id.buttonSecond);
		secondButton.setOnClickListener(new SecondButtonClickListener(this));
		return view;
	}

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		// getActivity is read here, once the fragment is attached to its host.
		activity = getActivity();
	}

}
