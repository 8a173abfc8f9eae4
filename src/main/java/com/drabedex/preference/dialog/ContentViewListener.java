/*
 * Callback that receives the dialog's content view before it is attached.
 */
package com.drabedex.preference.dialog;

import android.view.View;

public interface ContentViewListener {
  void onContentReady(View customContent);
}
