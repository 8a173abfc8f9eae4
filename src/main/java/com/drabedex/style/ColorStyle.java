/*
 * Adds a text colour resource id to the background; TextColorApplier reads it.
 */
package com.drabedex.style;

public abstract interface ColorStyle extends BackgroundStyle
{
  public abstract int getTextColorResId();
}
