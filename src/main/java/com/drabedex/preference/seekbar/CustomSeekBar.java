/*
 * Wraps a SeekBar with a value caption and min/max captions, and turns the bar's integer progress
 * into text. Setters store unit words, a maximum, or a list of position summaries. applyTheme and
 * the progress and maximum setters push maxValue and progress into the inner bar. The bar's change
 * callback keeps the progress field and the value caption in step. formatLabel is the single place
 * where numbers become captions: it picks a summary entry when positions are set and a unit word
 * otherwise.
 */
package com.drabedex.preference.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drabedex.preference.IdResources;
import com.drabedex.preference.LayoutResources;
import com.drabedex.preference.PreferenceConstants;
import com.drabedex.preference.theme.ThemeProvider;
import com.drabedex.style.color.ColorStateFactory;

public class CustomSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener
{
	private SeekBar  seekBar;
	private TextView valueText;
	private TextView minLabel;
	private TextView maxLabel;
	
	/// Цифры на самом сикбаре
	private int progress = 0;
	/**
	 * Also used as the inner SeekBar's maximum; setPositions replaces it with the last summary
	 * index.
	 */
	private int maxValue = 100;
	/// Показывать ли единицу измерения для нуля
	private boolean showUnit;
	/// Показывать метки
	private boolean showLabels;
	
	/// Единица измерения
	private String unit = "";
	/// Единица измерения для остальных значений
	private String suffix = "";
	/// Ноль в начале шкалы
	private boolean zeroBased;
	
	/// Позиция
	private CharSequence[] positions;
	/// Отображение
	private CharSequence[] summaries;
	/// Флаг, существуют ли позиции
	private boolean hasPositions;
	
	/**
	 * Inflates the layout into this view and registers this object as the bar's listener, so every
	 * progress change refreshes the value caption.
	 */
	public CustomSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		LayoutInflater li = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE ); 
		li.inflate(LayoutResources.customSeekBar, this, true);
		
		seekBar  = (SeekBar)findViewById(IdResources.seekBar);
		seekBar.setOnSeekBarChangeListener(this);
		valueText = (TextView)findViewById(IdResources.seekBarValue);
		
		minLabel = (TextView)findViewById(IdResources.seekBarMin);
		maxLabel = (TextView)findViewById(IdResources.seekBarMax);
		
		showUnit   = true;
		zeroBased  = true;
		showLabels = true;
	}

	/**
	 * A zero-based scale shows progress as is; otherwise it is shifted by one, so bar position 0
	 * reads as 1.
	 */
	public final int getDisplayValue()
	{
		return zeroBased ? progress : progress +1;
	}

	/**
	 * Position summaries win when they are set and the value is within 0..maxValue. Any other
	 * value becomes a number plus a unit word. With unit "pt" and suffix "pts", 0 gives "0 pt" (or
	 * "0" without showUnit), 1 gives "1 pt", and 7 or -2 give "7 pts" and "-2 pts".
	 */
	public final String formatLabel(int seekProgress)
	{
		String label;
		if(hasPositions && seekProgress >= 0 && seekProgress <= maxValue)
			label = summaries[seekProgress].toString();
		else
		{
			switch(seekProgress)
			{
			case 0:
				label = showUnit ? Integer.toString(seekProgress) + " " + unit : Integer.toString(seekProgress);
				break;
	
			case 1:
				label = Integer.toString(seekProgress) + " " + unit;
				break;
						
			default:
				label = Integer.toString(seekProgress) + " " + suffix;
				break;
			}
		}
		
		return label;
	}
	
	/**
	 * Refreshes the captions, applies colours only when a colour theme is present, then pushes
	 * maxValue and progress into the bar. The min/max captions are computed only here, so later
	 * unit or maximum changes show after the next call.
	 */
	public final void applyTheme(ThemeProvider theme)
	{
		valueText.setText(formatLabel(getDisplayValue()));
		if(showLabels)
		{
			if(zeroBased)
			{
				minLabel.setText(formatLabel(0));
				maxLabel.setText(formatLabel(maxValue));
			}
			else
			{
				minLabel.setText(formatLabel(1));
				maxLabel.setText(formatLabel(maxValue+1));
			}
		}
		else
		{
			minLabel.setVisibility(View.INVISIBLE);
			maxLabel.setVisibility(View.INVISIBLE);
		}

		// накладываем цвет
		if (theme != null && theme.getColorTheme() != null)
		{
			//  цвет значения
			valueText.setTextColor(ColorStateFactory.createColorStateList(
					theme.getColorTheme().getTextColor(),
					theme.getColorTheme().getTextStateColor(),
					getResources()));
			// цвет подписей
			minLabel.setTextColor(ColorStateFactory.createColorStateList(
					theme.getColorTheme().getSecondaryTextColor(),
					theme.getColorTheme().getSecondaryTextStateColor(),
					getResources()));
			maxLabel.setTextColor(ColorStateFactory.createColorStateList(
					theme.getColorTheme().getSecondaryTextColor(),
					theme.getColorTheme().getSecondaryTextStateColor(),
					getResources()));
		}

		// переустанавливаем максимум и прогресс
        int tmpProgress = progress;
		// setMax may fire onProgressChanged with a clamped value, which rewrites progress. The
		// saved value is restored so setProgress gets the requested one, and reading it back
		// stores the bar's clamped result.
		seekBar.setMax(maxValue);
        progress = tmpProgress;
        seekBar.setProgress(progress);
        progress = seekBar.getProgress();
	}

	public final void setUnit(String unit)
	{
		this.unit = unit;
	}
	
	/**
	 * Only equal-length, non-empty arrays turn positions on, and maxValue then becomes the last
	 * index: five entries give a 0..4 scale. Otherwise hasPositions stays false and maxValue is
	 * kept. The bar itself picks up the new maximum on the next setProgress, setMaxValue or
	 * applyTheme.
	 */
	public final void setPositions(CharSequence[] positions, CharSequence[] summaries)
	{
		hasPositions = false;
		
		if(positions != null && summaries != null && positions.length != 0 && summaries.length != 0)
		{
			if(positions.length != summaries.length)
				Log.d(PreferenceConstants.TAG, "Positions length and summaries length is not equal.");
			else
			{
				this.positions = positions;
				this.summaries = summaries;
				
				hasPositions = true;
				maxValue = positions.length -1;
			}
		}
	}
	
	/**
	 * Uses the same save-and-restore order as applyTheme. A value above the maximum ends up
	 * clamped: 15 with maximum 10 leaves progress at 10.
	 */
	public final void setProgress(int value)
	{
		progress = value;

		if(seekBar != null)
		{
			int tmpProgress = progress;
			seekBar.setMax(maxValue);
			progress = tmpProgress;
			seekBar.setProgress(progress);
			progress = seekBar.getProgress();
		}
	}

	public final void setSuffix(String suffix)
	{
		this.suffix = suffix;
	}
	
	public final void setMaxValue(int maxValue)
	{
		this.maxValue = maxValue;

		if(seekBar != null)
		{
            int tmpProgress = progress;
			seekBar.setMax(this.maxValue);
            progress = tmpProgress;
            seekBar.setProgress(this.progress);
            progress = seekBar.getProgress();
		}
	}
	
	/**
	 * One word is used for the value 1 and for all other values alike.
	 */
	public final void setUnits(String str)
	{
		unit 	= str;
		suffix 	= str;
	}
	
	/**
	 * Reads the bar's own progress rather than the argument, and relabels on user and programmatic
	 * changes alike.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser)
	{
		progress = seekBar.getProgress();
		valueText.setText(formatLabel(getDisplayValue()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar){}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

}
