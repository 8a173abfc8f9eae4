/*
 * Base for preferences that open a dialog when their row is clicked. It owns one PreferenceDialog
 * helper, built in the constructor with the current theme and title, and registers itself as the
 * helper's result listener, so a close reaches the subclass's onDialogClosed. Subclasses set the
 * layout and a content listener. Whether the dialog was showing, and its saved bundle, survive
 * instance-state saving through DialogSavedState.
 */
package com.drabedex.preference;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drabedex.preference.dialog.ContentViewListener;
import com.drabedex.preference.dialog.PreferenceDialog;
import com.drabedex.preference.dialog.ResultListener;

public abstract class DialogPreference extends Preference
        implements ResultListener {
  protected PreferenceDialog dialogHelper;
  protected ResultListener changeListener;

  public DialogPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.dialogHelper = new PreferenceDialog(this.theme, getContext());
    // The title is copied from the title view at construction; later changes come through setTitle
    // or setTitleRes.
    this.dialogHelper.setTitle(((String) this.titleView.getText()));
    this.dialogHelper.setResultListener(this);
  }

  public final void setDialogLayout(int layoutRes) {
    this.dialogHelper.setLayoutRes(layoutRes);
  }

  public final void setChangeListener(ResultListener changeListener) {
    this.changeListener = changeListener;
  }

  public final void setDialogListener(ContentViewListener contentViewListener) {
    this.dialogHelper.setContentListener(contentViewListener);
  }

  @Override
  public final void setTitle(String title) {
    super.setTitle(title);
    // An empty title still updates the row but keeps the dialog's previous title.
    if (!TextUtils.isEmpty(title)) {
      this.dialogHelper.setTitle(title);
    }
  }

  protected abstract void onDialogClosed(boolean positiveResult);

  @Override
  protected final void onClicked() {
    // The theme is set again on every click, so the dialog uses the current theme even if it
    // changed after construction.
    this.dialogHelper.setTheme(this.theme);
    this.dialogHelper.show(null);
  }

  @Override
  public final void setTitleRes(int resId) {
    super.setTitleRes(resId);
    // The title view is read after the super call, and when its text is empty the dialog title is
    // left alone.
    if (!TextUtils.isEmpty(this.titleView.getText())) {
      this.dialogHelper.setTitleRes(resId);
    }
  }

  public final void bindDialogView(View view) {
    this.dialogHelper.setCustomView(view);
  }

  @Override
  public final void onResult(boolean result) {
    onDialogClosed(result);
  }

  public final void adjustSoftInput() {
    this.dialogHelper.adjustSoftInput();
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // Uses an exact class match, not instanceof, so only a DialogSavedState is unwrapped; the
    // superclass state is restored first, and the dialog is then reopened with its saved bundle if
    // it was showing.
    if ((state != null) && (state.getClass().equals(DialogSavedState.class))) {
      DialogSavedState myState = (DialogSavedState) state;
      super.onRestoreInstanceState(myState.getSuperState());
      if (myState.dialogShowing) {
        this.dialogHelper.show(myState.dialogState);
      }
    } else {
      super.onRestoreInstanceState(state);
    }
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    // The state is wrapped only while the dialog is showing; otherwise the plain superclass state
    // is returned, and onRestoreInstanceState passes it straight through.
    if ((this.dialogHelper != null) && (this.dialogHelper.isShowing())) {
      DialogSavedState myState = new DialogSavedState(superState);
      myState.dialogShowing = true;
      if (this.dialogHelper.getDialog() != null) {
        myState.dialogState = this.dialogHelper.getDialog().onSaveInstanceState();
      }
      return myState;
    }
    return superState;
  }
}
