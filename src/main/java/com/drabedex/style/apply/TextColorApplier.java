/*
 * Applies a colour style by setting the background through the superclass and then the text colour
 * from the style's resource id.
 */
package com.drabedex.style.apply;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drabedex.style.ColorStyle;

public class TextColorApplier extends BackgroundApplier
{
  public TextColorApplier(ColorStyle style)
  {
    super(style);
  }

  @Override
  public final void applyStyle(View view, Resources res)
  {
    // The view must be a TextView for the cast after this call; the constructor only accepts a
    // ColorStyle, so the style cast holds.
    super.applyStyle(view, res);
    ((TextView)view).setTextColor(res.getColor(((ColorStyle)this.style).getTextColorResId()));
    // No typeface asset name is configured, so this branch never runs.
    if (!TextUtils.isEmpty(null))
    {
      try
      {
        Typeface typeface = Typeface.createFromAsset(res.getAssets(), null);
        ((TextView)view).setTypeface(typeface);
      }
      catch (Exception e)
      {
      }
    }
  }
}
