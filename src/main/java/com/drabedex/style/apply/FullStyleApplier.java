/*
 * Applies a full style exactly as TextColorApplier does and adds no behaviour of its own.
 */
package com.drabedex.style.apply;

import com.drabedex.style.FullStyle;

public final class FullStyleApplier extends TextColorApplier
{
  public FullStyleApplier(FullStyle style)
  {
    super(style);
  }
}
