/*
 * Adds a check box to the row's widget frame, clears the inherited row background and padding, and
 * colours the content container by row parity. Clicking the box enables or disables that
 * container.
 */
package com.drabedex.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

/**
 * Time preference with a {@link CheckBox} that enables or disables its content.
 */
public class ConditionalTimePreference extends TimePreference implements View.OnClickListener
{
  CheckBox checkBox;

  public ConditionalTimePreference(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    checkBox = new CheckBox(context);
    checkBox.setOnClickListener(this);
    ((ViewGroup) findViewById(IdResources.widgetFrame)).addView(checkBox);
  }

  @Override
  protected final void applyTheme()
  {
    super.applyTheme();

    // Resource 0 removes the row's own background, so only the container's colour shows.
    setBackgroundResource(0);
    setPadding(0, 0, 0, 0);

    if (theme != null && theme.getColorTheme() != null)
    {
      // Even rows get the theme's even background and odd rows the odd one, so the rows stripe;
      // without a colour theme no background is set.
      if ((rowIndex % 2) == 0)
      {
        container.setBackgroundResource(theme.getColorTheme().getBackgroundEven());
      }
      else
      {
        container.setBackgroundResource(theme.getColorTheme().getBackgroundOdd());
      }
    }
  }


  @Override
  public void onClick(View view)
  {
    // Reads the box's state after the click has toggled it, so unchecking disables the container.
    container.setEnabled(checkBox.isChecked());
  }


}
