/*
 * Builds and shows a configurable confirm dialog and reports through a ResultListener whether it
 * ended with the positive button. The setters store the title, message, button texts and
 * visibility, a custom view or layout resource, and a theme. Nothing is built until createDialog,
 * which show calls, so setters must run before it to take effect. When theme colors are present it
 * fills a themed layout wired to PositiveClickListener and NegativeClickListener; otherwise it
 * uses an AlertDialog.Builder with this object as the button listener. Both paths record the
 * pressed button in resultCode and report it once from onDismiss.
 */
package com.drabedex.preference.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drabedex.preference.IdResources;
import com.drabedex.preference.LayoutResources;
import com.drabedex.preference.colors.ThemeColors;
import com.drabedex.preference.theme.ThemeProvider;
import com.drabedex.style.apply.FullStyleApplier;

public final class PreferenceDialog implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener
{
  /**
   * Last button pressed, written by onClick and both click listeners; onDismiss reports true only
   * when it equals BUTTON_POSITIVE.
   */
  protected int resultCode;

  Dialog dialog;

  private CharSequence positiveText;
  private CharSequence negativeText;

  private boolean positiveVisible = true;
  private boolean negativeVisible = true;

  private CharSequence message;
  private View        customView;

  private int iconRes;
  private Context context;

  private CharSequence    title;
  /**
   * Zero means no layout; a nonzero value takes precedence over customView in createContentView.
   */
  private int             layoutRes;
  private ThemeProvider   theme;

  private ContentViewListener contentListener;
  private ResultListener      resultListener;
  private Resources           resources;

  private boolean adjustSoftInput = false;
  /**
   * Guards onDismiss so the result listener hears at most once per showing, since button clicks call onDismiss
   * directly and the system dismiss callback may call it again.
   */
  private boolean dismissNotified = false;

  public PreferenceDialog(ThemeProvider theme, Context context) {
    this.context = context;
    this.theme   = theme;
    resources    = context.getResources();

    // The platform info icon is used only on the AlertDialog path; both paths use the OK and
    // Cancel labels unless they are replaced.
    iconRes      = android.R.drawable.ic_dialog_info;
    positiveText = context.getString(android.R.string.ok);
    negativeText = context.getString(android.R.string.cancel);
  }

  /**
   * Returns the inflated layout when layoutRes is set, otherwise the custom view detached from any
   * earlier parent (a view can have only one parent, so adding it again would throw), otherwise
   * null, which makes callers show the message instead.
   */
  private View createContentView()
  {
    View layout = null;
    if (layoutRes != 0) {
      // Inflated without a parent, so the resource's root layout params are not applied.
      layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutRes, null);
    } else {
      if (customView != null) {
        if (customView.getParent() != null) {
          ((ViewGroup) customView.getParent()).removeView(customView);
        }
        layout = customView;
      }
    }
    return layout;
  }

  public final void setTitleRes(int textRes) {
    title = context.getString(textRes);
  }

  /**
   * Builds a fresh dialog on every call, so setter changes made since the last showing take
   * effect.
   */
  public final void show(Bundle savedInstanceState) {
    createDialog(savedInstanceState);
    dialog.show();
  }

  public final void setCustomView(View customView) {
    this.customView = customView;
  }

  public final void setContentListener(ContentViewListener contentListener) {
    this.contentListener = contentListener;
  }

  public final void setResultListener(ResultListener resultListener) {
    this.resultListener = resultListener;
  }

  public final void setTheme(ThemeProvider theme) {
    this.theme = theme;
  }

  public final void setTitle(CharSequence title) {
    this.title = title;
  }

  public final void setNegativeVisible(boolean negativeVisible) {
    this.negativeVisible = negativeVisible;
  }

  @SuppressWarnings("UnusedDeclaration")
  public final boolean isShowing() {
    return dialog != null && dialog.isShowing();
  }

  public final Dialog createDialog(Bundle savedInstanceState)
  {
    // Reset on each build so that closing by back press or an outside touch counts as not
    // accepted, and so a new showing can report again.
    resultCode = DialogInterface.BUTTON_NEGATIVE;
    dismissNotified = false;

    // Themed custom layout when theme colors are available, otherwise a plain AlertDialog
    if (theme != null && theme.getThemeColors() != null) {
      // Plain Dialog with the window title turned off; requestFeature must precede setContentView
      // or Android throws.
      dialog = new Dialog(context);
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(LayoutResources.preferenceDialog);

      final TextView titleView = ((TextView) dialog.findViewById(IdResources.dialogTitle));
      titleView.setText(title);

      Button positiveButton = (Button) dialog.findViewById(IdResources.dialogPositiveButton);
      positiveButton.setText(positiveText);
      positiveButton.setOnClickListener(new PositiveClickListener(this));
      positiveButton.setVisibility(positiveVisible ? View.VISIBLE : View.GONE);

      Button negativeButton = (Button) dialog.findViewById(IdResources.dialogNegativeButton);
      negativeButton.setText(negativeText);
      negativeButton.setOnClickListener(new NegativeClickListener(this));
      negativeButton.setVisibility(negativeVisible ? View.VISIBLE : View.GONE);

      if (theme != null) {
        if (theme.getFontProvider() != null) {
          FullStyleApplier stylesApplier = new FullStyleApplier(theme.getFontProvider());
          stylesApplier.applyStyle(positiveButton, resources);
          stylesApplier.applyStyle(negativeButton, resources);
        }

        if(theme.getThemeColors() != null)
        {
          ThemeColors colors = theme.getThemeColors();
          // Theme colors are resource ids: accent becomes the window background and secondary the
          // header, while primary is resolved to a color for the title text.
          dialog.getWindow().setBackgroundDrawableResource(colors.getAccentColor());
          dialog.findViewById(IdResources.dialogHeader).setBackgroundResource(colors.getSecondaryColor());
          titleView.setTextColor(resources.getColor(colors.getPrimaryColor()));
        }
      }


      // A custom layout or view takes priority over the message: it replaces the content area and
      // hides the message block, and contentListener sees it before it is attached.
      final View layout = createContentView();
      if (layout != null) {
        if (contentListener != null)
          contentListener.onContentReady(layout);
        final ViewGroup contentLayout = (ViewGroup) dialog.findViewById(IdResources.dialogContent);
        contentLayout.removeAllViews();
        contentLayout.addView(layout);
        ((ViewGroup) dialog.findViewById(IdResources.dialogMessageLayout)).setVisibility(View.GONE);
      } else {
        // Without content, the message shows only if non-empty, the title row hides when the title
        // is empty, and the content area is hidden.
        final TextView messageView = (TextView) dialog.findViewById(IdResources.dialogMessage);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if(TextUtils.isEmpty(title))
        {
          dialog.findViewById(IdResources.dialogTitleLayout).setVisibility(View.GONE);
        }
        ((ViewGroup) dialog.findViewById(IdResources.dialogContent)).setVisibility(View.GONE);
      }

      // Puts initial focus on the title rather than on a view inside the content.
      if (!titleView.hasFocus()) {
        titleView.requestFocus();
      }
    } else {
      // Used when there are no theme colors: AlertDialog buttons call onClick here and then
      // dismiss the dialog, which leads to onDismiss.
      AlertDialog.Builder builder = new AlertDialog.Builder(context)
              .setTitle(title)
              .setIcon(iconRes);

      if (positiveVisible) {
        builder.setPositiveButton(positiveText, this);
      }

      if (negativeVisible) {
        builder.setNegativeButton(negativeText, this);
      }

      View customView = createContentView();
      if (customView != null) {
        if (contentListener != null)
          contentListener.onContentReady(customView);
        builder.setView(customView);
      } else {
        builder.setMessage(message);
      }

      dialog = builder.create();
    }

    // Restored after the views exist, so the saved view state can be applied to them.
    if (savedInstanceState != null) {
      dialog.onRestoreInstanceState(savedInstanceState);
    }

    if (adjustSoftInput) {
      // Keeps the soft keyboard shown and pans the window so the focused field stays visible.
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
              WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    // Set on both paths, so back presses, outside touches and AlertDialog buttons all reach
    // onDismiss.
    dialog.setOnDismissListener(this);
    return dialog;
  }

  /**
   * Requires createDialog or show to have run first, because dialog is null before that.
   */
  public final void dismiss() {
    dialog.dismiss();
  }

  public final void setLayoutRes(int layoutRes) {
    this.layoutRes = layoutRes;
  }

  @SuppressWarnings("UnusedDeclaration")
  public final void setMessage(CharSequence message) {
    this.message = message;
  }

  public final void adjustSoftInput() {
    this.adjustSoftInput = true;
  }

  public final void setPositiveText(CharSequence positiveText) {
    this.positiveText = positiveText;
  }

  public final void hidePositiveButton() {
    this.positiveVisible = false;
  }

  @SuppressWarnings("UnusedDeclaration")
  public final void setNegativeText(CharSequence negativeText) {
    this.negativeText = negativeText;
  }

  @SuppressWarnings("UnusedDeclaration")
  public final Dialog getDialog() {
    return dialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // Only the AlertDialog path calls this; which is BUTTON_POSITIVE or BUTTON_NEGATIVE.
    resultCode = which;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // For example, pressing the themed OK button reaches here twice, once by the direct call and
    // once through the dismiss listener; only the first call reaches the listener and reports
    // true.
    if(resultListener != null && ! dismissNotified) {
      resultListener.onResult(resultCode == Dialog.BUTTON_POSITIVE);
    }
    dismissNotified = true;
  }
}
