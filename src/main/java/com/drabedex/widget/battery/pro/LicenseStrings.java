package com.drabedex.widget.battery.pro;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Texts of the licence check, and the ids of its two dialogs.
 */
final class LicenseStrings
{
	/**
	 * These two are dialog ids, not resources, and must stay distinct from each other.
	 */
	public static final int successDialog = 1;
	public static final int failureDialog = 2;
	/**
	 * The rest are string resources: the wait text, the dialog titles, the buttons and one message
	 * per result code.
	 */
	public static final int waitMessage = R.string.license_wait;
	public static final int successTitle = R.string.license_success_title;
	public static final int failureTitle = R.string.license_failure_title;
	public static final int successButton = R.string.license_success_button;
	public static final int failureButton = R.string.license_failure_button;
	public static final int exitButton = R.string.license_exit_button;
	public static final int deniedMessage = R.string.license_denied;
	public static final int code69Message = R.string.license_code69;
	public static final int code13Message = R.string.license_code13;
	public static final int code2012Message = R.string.license_code2012;
	public static final int error1Message = R.string.license_error1;
	public static final int error2Message = R.string.license_error2;
	public static final int error3Message = R.string.license_error3;
	public static final int error6Message = R.string.license_error6;
}
