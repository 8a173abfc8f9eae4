/*
 * Builds a ColorStateList from an XML colour resource. If reading or parsing fails with any
 * exception, it prints the stack trace and falls back to a single colour from the second resource
 * id.
 */
package com.drabedex.style.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class ColorStateFactory
{
  public static ColorStateList createColorStateList(int defaultTextColorRes, int fallbackColorRes, Resources res)
  {
    ColorStateList cl;
    try
    {
      cl = ColorStateList.createFromXml(res, res.getXml(defaultTextColorRes));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      cl = ColorStateList.valueOf(res.getColor(fallbackColorRes));
    }
    return cl;
  }
}
