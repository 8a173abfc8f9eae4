/*
 * Hour and minute picker built from two Picker wheels, an AM/PM toggle, and a button that jumps to
 * the current time. In 24-hour mode the hour wheel lists 0..23 and its position is the hour. In
 * 12-hour mode it lists 1..12, and the hour is rebuilt from the wheel position plus isAm. The
 * toggle and now listeners change isAm through package-private fields. The getters read the
 * wheels, not the stored hour and minute fields.
 */
package com.drabedex.preference.timepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drabedex.preference.IdResources;
import com.drabedex.preference.LayoutResources;
import com.drabedex.style.FullStyle;
import com.drabedex.style.apply.FullStyleApplier;
import com.drabedex.ui.picker.Picker;
import com.drabedex.ui.picker.PickerAdapter;
import com.drabedex.ui.picker.RangeAdapter;
import com.drabedex.utils.time.Meridiem;

import java.util.Calendar;

public class TimePicker extends LinearLayout
{
	/// Пикеры
	private Picker hourPicker;
	private Picker minutePicker;

	/// Адаптеры для пикеров
	private PickerAdapter hourAdapter;
	private PickerAdapter minuteAdapter;

	/// Часы
	int hour;
	/// Минуты
	int minute;

	/// Кнопка для am/pm
	Button toggleButton;

	/// Текст для am
	String amText;
	/// Текст для pm
	String pmText;

	/// Флаг, 24-часовой формат
	private boolean is24Hour;
	/// Флаг, am
	boolean isAm;

	/// Кнопка для установки текущего времени
	private Button nowButton;

	/// Коллбек
	View.OnClickListener changeListener;

	/// Коллбек для кнопки "сейчас"
	private OnClickListener nowListener = new NowClickListener(this);
	
	/// Коллбек для кнопки переключения am/pm
	private OnClickListener toggleListener = new ToggleClickListener(this);

    /**
     * Конструктор
     * @param context Контекст
     * @param hour Часы
     * @param minute Минуты
     * @param is24Hour 24-часовой формат
     */
	public TimePicker(Context context, int hour, int minute, boolean is24Hour)
	{
		// The superclass receives no attributes, even when the AttributeSet constructor is used.
		super(context, null);
		this.hour = hour;
		this.minute = minute;

		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) li.inflate(LayoutResources.timePicker, this, true);

		this.is24Hour = is24Hour;

		amText = Meridiem.getAmLabel();
		pmText = Meridiem.getPmLabel();

		hourPicker   = (Picker)layout.findViewById(IdResources.hourPicker);
		minutePicker = (Picker)layout.findViewById(IdResources.minutePicker);

		toggleButton = (Button) layout.findViewById(IdResources.amPmButton);
		
		nowButton = (Button)layout.findViewById(IdResources.nowButton);
		nowButton.setOnClickListener(nowListener);

		// In 24-hour mode the toggle is hidden but still gets its listener further down.
		if(this.is24Hour)
		{
			hourAdapter = new RangeAdapter(context, 0, 23);
			hourPicker.setAdapter(hourAdapter);
			hourPicker.setPosition(hour);
			toggleButton.setVisibility(View.GONE);
		}
		else
		{
			// The wheel position is Meridiem's hour minus one, and the toggle label follows its am
			// flag.
			Meridiem t = Meridiem.fromHour(hour);
			isAm = t.am;

			hourAdapter = new RangeAdapter(context, 1, 12);
			hourPicker.setAdapter(hourAdapter);
			// позиция 0 соответствует часу 1
			hourPicker.setPosition(t.hour - 1);
			
			updateToggleText();
		}

		minuteAdapter = new RangeAdapter(context, 0, 59);
		minutePicker.setAdapter(minuteAdapter);
		// Minutes 0..59 start at 0, so the position equals the minute.
		minutePicker.setPosition(minute);
		
		toggleButton.setOnClickListener(toggleListener);
	}

    /**
     * Конструктор
     * @param context Контекст
     * @param attrs Атрибуты
     */
	public TimePicker(Context context, AttributeSet attrs)
	{
		// Starts at the current time and follows the system 24-hour setting; attrs is not used.
		this(context,
				Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
				Calendar.getInstance().get(Calendar.MINUTE),
				DateFormat.is24HourFormat(context));
	}

    /**
     * Обновить am/pm кнопку
     */
	private void updateToggleText()
	{
		if(isAm)
			toggleButton.setText(amText);
		else
			toggleButton.setText(pmText);
	}

    /**
     * Получение значения часов
     * @return Значение часов
     */
	public final int getHour()
	{
		// Adding one to the position undoes the 1..12 offset, then isAm picks the 24-hour value.
		// 12 AM gives 0, 12 PM gives 12, 3 PM (position 2) gives 15, and 3 AM gives 3.
		int h = hourPicker.getPosition();
		
		if(!is24Hour)
			h +=1;

		if(!is24Hour)
		{
			if(h == 12 && isAm)
				return 0;
			else if(h == 12 && !isAm)
				return 12;
			else if(h <= 0 || h >= 12 || !isAm)
				return h+12;
			else
				return h;
		}
		else
			return h;
	}

    /**
     * Установить час
     * @param hour Час
     */
	public final void setHour(int hour)
	{
		// Mirrors the constructor's mapping. In 12-hour mode it also resets isAm and the toggle
		// text from Meridiem's result.
		this.hour = hour;
		if(is24Hour)
			hourPicker.setPosition(this.hour);
		else
		{
			Meridiem t = Meridiem.fromHour(this.hour);
			hourPicker.setPosition(t.hour -1);
			isAm = t.am;
			updateToggleText();
		}
	}

    /**
     * Получение минут
     * @return Минуты
     */
	public final int getMinute()
	{
		return minutePicker.getPosition();
	}

    /**
     * Установить минуты
     * @param minute Минуты
     */
	public final void setMinute(int minute)
	{
		this.minute = minute;
		minutePicker.setPosition(this.minute);
	}

    /**
     * Применить тему
     * @param fontProvider Тема
     */
	public final void applyTheme(FullStyle fontProvider)
	{
		// Only the two buttons are styled; the wheels keep their own drawing.
		FullStyleApplier applier = new FullStyleApplier(fontProvider);

		applier.applyStyle(toggleButton, getResources());
		applier.applyStyle(nowButton, getResources());
	}

}
