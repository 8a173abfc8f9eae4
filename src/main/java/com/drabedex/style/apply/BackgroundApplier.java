/*
 * Applies a style to a view by setting the style's background resource. Subclasses extend
 * applyStyle and reuse the protected style field.
 */
package com.drabedex.style.apply;

import android.content.res.Resources;
import android.view.View;

import com.drabedex.style.BackgroundStyle;

public class BackgroundApplier
{
  protected BackgroundStyle style;

  public BackgroundApplier(BackgroundStyle style)
  {
    this.style = style;
  }

  public void applyStyle(View view, Resources res)
  {
    view.setBackgroundResource(this.style.getBackgroundResId());
  }
}
