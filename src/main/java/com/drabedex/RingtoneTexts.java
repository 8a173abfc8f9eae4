package com.drabedex;

import android.content.Context;

import com.drabedex.preference.view.LabelProvider;
import com.drabedex.widget.systempanel.pro.R;

/**
 * Texts of the example screen's ringtone row.
 */
final class RingtoneTexts implements LabelProvider
{
  private final Context context;

  /**
   * Every getter reads the resource again, so the texts follow the context's current
   * configuration.
   */
  RingtoneTexts(Context context)
  {
	this.context = context;
  }

  @Override
  public final String getTitle()
  {
	// The title and summary come from these two resources, whatever the names of the getters
	// suggest.
	return context.getString(R.string.ringtone_default_alarm);
  }

  @Override
  public final String getSummary()
  {
	return context.getString(R.string.ringtone_default_notification);
  }

  @Override
  public final String getPositiveText()
  {
	return context.getString(R.string.ringtone_search);
  }

  @Override
  public final String getNegativeText()
  {
	return context.getString(R.string.ringtone_clear);
  }

  @Override
  public final String getNoneTitle()
  {
	return context.getString(R.string.ringtone_none);
  }
}
