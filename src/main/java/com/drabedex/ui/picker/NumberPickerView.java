package com.drabedex.ui.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Пикер для чисел
 */
public class NumberPickerView extends PickerView
{
    /// Минимальное значение
    private int minValue = 10;
    /// Максимальное значение
    private int maxValue = 20;

    /// Индекс
    int currentIndex = 0;

    /// Адаптер
    RangeAdapter adapter;

    /// Коллбек
    PickerListener valueListener;

    /**
     * Конструктор
     * @param context Контекст
     * @param attrs Атрибуты
     */
    public NumberPickerView(Context context, AttributeSet attrs)
    {
        // The adapter covers the fixed range minValue..maxValue, and index 0 holds minValue.
        super(context, attrs);

        adapter = new RangeAdapter(context, minValue, maxValue);
        refreshText();
    }

    /**
     * Обновить отображение
     */
    final void refreshText()
    {
        // currentIndex must stay within the adapter's range.
        NumberItem currentItem = (NumberItem) adapter.getItem(currentIndex);
        setSummary(currentItem.toString());
    }

    /**
     * Сменить выбранный индекс и обновить отображение
     * @param view Пикер
     * @param newIndex Новый индекс
     */
    static void changeIndex(NumberPickerView view, int newIndex)
    {
        // The old item is read before the index changes, so both old and new values are known.
        NumberItem oldItem = (NumberItem) view.adapter.getItem(view.currentIndex);
        view.currentIndex = newIndex;
        NumberItem newItem = (NumberItem) view.adapter.getItem(newIndex);
        if (view.valueListener != null)
        {
            view.valueListener.onValueChanged(view, oldItem.getNumber(), newItem.getNumber());
        }
        view.refreshText();
    }

    /**
     * Установить слушатель изменения числа
     * @param listener Слушатель
     */
    public final void setListener(PickerListener listener)
    {
        valueListener = listener;
    }

    @Override
    public final void setupDialog(PickerDialog dialog)
    {
        // установка фона окна
        dialog.getWindow().setBackgroundDrawableResource(DrawableIds.dialogBackground);
        // установка разметки
        dialog.setContentView(LayoutIds.number);
        // получаем пикер
        Picker picker = (Picker)dialog.findViewById(IdRes.picker);
        // установка адаптера
        picker.setAdapter(adapter);
        // устанавливаем обработчики кнопок
        ((Button)dialog.findViewById(IdRes.confirmButton)).setOnClickListener(new NumberConfirmListener(this, picker, dialog));
        ((Button)dialog.findViewById(IdRes.cancelButton)).setOnClickListener(new NumberCancelListener(this, dialog) );
    }
}
