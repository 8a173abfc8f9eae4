/*
 * Supplies the background resource id that BackgroundApplier sets on a view.
 */
package com.drabedex.style;

public abstract interface BackgroundStyle
{
  public abstract int getBackgroundResId();
}
