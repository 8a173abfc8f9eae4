/*
 * Callback told whether the dialog ended through its positive button.
 */
package com.drabedex.preference.dialog;

public interface ResultListener {
  void onResult(boolean isAccepted);
}
