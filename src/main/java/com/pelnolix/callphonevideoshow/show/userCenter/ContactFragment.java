/*
 * Builds a contact form with two modes: adding typed contact entries, or writing free text to
 * send. onCreateView inflates the layout, initViews finds the views and fills the type spinner,
 * and bindListeners attaches four listeners that share this fragment's fields. The input and send
 * rows switch the mode and relabel the action button. The action button acts on its current label.
 * The spinner picks the keyboard type. Saved entries accumulate in contactInfo and are shown in
 * contactText.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;

public class ContactFragment extends Fragment {

    /*分别是输入框的点击条框、存储信息的控件、显示信息的TextView*/
    TextView contactText, actionButton;
    Spinner typeSpinner;
    EditText inputField;
    private View inputRow, sendRow;
    /**
     * Starts empty. Each save appends to it, so it grows across saves for the life of this
     * fragment instance.
     */
    String contactInfo = "";
    /**
     * ContactTypeSelectListener maps spinner positions 0 to 3 onto this order, so reordering these
     * names changes which keyboard each type gets.
     */
    final String[] typeNames={"邮箱","QQ","手机","其他"};

    /**
     * 绑定控件的触屏处理程序
     */
    private void bindListeners() {
        inputRow.setOnClickListener(new ContactInputClickListener(this));
        sendRow.setOnClickListener(new ContactSendClickListener(this));
        actionButton.setOnClickListener(new ContactSaveClickListener(this));
        typeSpinner.setOnItemSelectedListener(new ContactTypeSelectListener(this));
    }

    /**
     * 初始化视图控件
     */
    private void initViews(View view) {
        inputRow = view.findViewById(R.id.input_row);
        actionButton = (TextView) view.findViewById(R.id.unmodifiable);
        contactText = (TextView) view.findViewById(R.id.contact_text_view);
        sendRow = view.findViewById(R.id.send_row);
        inputField = (EditText)view.findViewById(R.id.input_field);
        typeSpinner = (Spinner)view.findViewById(R.id.type_spinner);

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, typeNames);
        typeSpinner.setAdapter(typeAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.contact_fragment, container, false);

        initViews(view);
        // Binding comes after initViews because every listener uses views that initViews assigns.
        bindListeners();
        return view;
    }
}
