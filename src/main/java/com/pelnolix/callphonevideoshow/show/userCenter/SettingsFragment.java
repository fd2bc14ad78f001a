/*
 * Shows the user settings page. initViews fills the notification status and the cache size and
 * reveals developer-only rows, then bindListeners wires the answer-mode and notification rows.
 * context is captured in onCreate, which runs before onCreateView, and both listeners read it from
 * this fragment.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.tools.FileSizeUtils;

import java.io.File;

public class SettingsFragment extends Fragment {
	/**
	 * Holds the hosting activity from onCreate. initViews and both row listeners use it.
	 */
	protected Context context;

    /**
     * Package-visible so NotificationToggleListener can relabel it after a toggle.
     */
    TextView notificationStatus;
    /**
     * 以下是视图控件变量
     */
	private View answerModeRow;
	private View notificationRow;

    private View cacheRow;
	private TextView cacheSize;

	/**
	 * 绑定控件的触屏处理程序
	 */
    private void bindListeners() {
        answerModeRow.setOnClickListener(new AnswerModeClickListener(this));
        notificationRow.setOnClickListener(new NotificationToggleListener(this));
    }

    /**
     * 初始化视图控件
     */
    private void initViews(View view) {
        answerModeRow = view.findViewById(R.id.answer_mode_row);
        notificationRow = view.findViewById(R.id.notification_row);
        cacheRow = view.findViewById(R.id.cache_row);

        notificationStatus = (TextView) notificationRow.findViewById(R.id.notification_status);
        cacheSize = (TextView) cacheRow.findViewById(R.id.cache_size);

        // The cache size is the sum of the download directory and the image loader's disc cache
        // directory, formatted for display.
        long size = FileSizeUtils.getFileSize(new File(AppPaths.downloadDir)) + FileSizeUtils.getFileSize(AppState.getInstance().imageLoader.getDiscCache().getDirectory());
        cacheSize.setText(FileSizeUtils.formatSize(size));

        if (AppState.isNotificationEnabled(context)) {
            notificationStatus.setText("打开");
        }else {
            notificationStatus.setText("关闭");
        }

        // The answer-mode and cache rows become visible only in developer mode. Otherwise they
        // keep whatever visibility the layout gives them.
        if (AppState.getInstance().developerMode) {
            answerModeRow.setVisibility(View.VISIBLE);
            cacheRow.setVisibility(View.VISIBLE);
        }
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.user_setting_fragment, container, false);

        // Any exception from view setup is printed and swallowed, so the page is still returned.
        // bindListeners relies on the two rows that initViews assigns before any other lookup.
        try {
            initViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindListeners();

        return view;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
	}

}
