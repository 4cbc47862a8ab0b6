/*
 * Shows an update notice as a title-less dialog with update and cancel buttons, and this fragment
 * handles clicks for both. Either button closes the dialog, and only the update button first asks
 * IntentHelper to start the update from the host activity.
 */
package com.dalbevo.calculator.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalbevo.calculator.R;
import com.dalbevo.calculator.helpers.IntentHelper;

public class UpdateAppDialog extends DialogFragment implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.update_button:
				IntentHelper.updateApp(getActivity());
				break;
		}
		dismiss();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		//hiding the title of our dialog
		if (dialog.getWindow() != null) {
			// The title feature is removed in onCreateDialog because Android requires
			// requestFeature to run before the window gets its content.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View dialogView = inflater.inflate(R.layout.update_app_dialog, container, false);
		TextView title = dialogView.findViewById(R.id.title);
		title.setText("New update available");
		View updateButton = dialogView.findViewById(R.id.update_button);
		updateButton.setOnClickListener(this);
		dialogView.findViewById(R.id.cancel_button).setOnClickListener(this);
		return dialogView;
	}

}
