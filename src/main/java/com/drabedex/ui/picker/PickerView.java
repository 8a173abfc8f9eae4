package com.drabedex.ui.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Представление пикера
 */
public abstract class PickerView extends FrameLayout
{
    /// Группа
    private ViewGroup container;
    /// Текст заголовка
    TextView titleView;
    /// Текст описания
    private TextView summaryView;
    /// Описание
    String summary;

    /// Диалог
    PickerDialog dialog;

    /**
     * Конструктор
     * @param context Контекст
     * @param attrs Атрибуты
     */
    public PickerView(Context context, AttributeSet attrs)
    {
        // Base row showing a title and a summary; a click opens a PickerDialog that subclasses
        // fill in through setupDialog.
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        container = (ViewGroup)inflater.inflate(LayoutIds.row, this);

        this.titleView = (TextView)container.findViewById(IdRes.titleView);
        summaryView = (TextView)container.findViewById(IdRes.summaryView);
        // установка обработчика клика
        container.setOnClickListener(new PickerClickListener(this));

        // Attribute 0 is the title and attribute 1 the summary text.
        TypedArray pickerStyleAttrs = context.obtainStyledAttributes(attrs, StyleableIds.pickerStyleAttrs);

        String title = pickerStyleAttrs.getString(0);
        this.titleView.setText(title);
        // The summary is only stored here; setSummary is what updates the shown text.
        this.summary = pickerStyleAttrs.getString(1);
        pickerStyleAttrs.recycle();
    }

    /**
     * Показать диалог, если он ещё не показан
     * @param view Представление пикера
     */
    static void showDialog(PickerView view)
    {
        // A new dialog is created only when none is showing, so repeated clicks do not stack
        // dialogs.
        if (view.dialog == null || !view.dialog.isShowing())
        {
            try
            {
                // Any failure while showing the dialog is dropped without notice.
                view.dialog = new PickerDialog(view, view.getContext());
                view.dialog.show();
            }
            catch (Exception ignored) {}
        }
    }

    /**
     * Открыть диалог пикера
     */
    final void openPicker()
    {
        showDialog(this);
    }

    /**
     * Подготовка диалога
     * @param dialog Диалог
     */
    public abstract void setupDialog(PickerDialog dialog);

    /**
     * Установить описание
     * @param summary Описание
     */
    public final void setSummary(String summary)
    {
        summaryView.setText(summary);
    }

}
