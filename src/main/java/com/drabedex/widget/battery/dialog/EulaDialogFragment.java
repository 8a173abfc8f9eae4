package com.drabedex.widget.battery.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.drabedex.utils.tools.assets.AssetReader;
import com.drabedex.widget.battery.StringIds;

/**
 * Shows the licence agreement read from the app's assets.
 */
public final class EulaDialogFragment extends DialogFragment
{
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// The asset is read again each time the dialog is created. The OK button has no listener,
		// so it only closes the dialog.
		return new AlertDialog.Builder(getActivity())
				.setTitle(StringIds.eula_title)
				.setMessage(AssetReader.readAsset("eula.txt", getActivity()))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
