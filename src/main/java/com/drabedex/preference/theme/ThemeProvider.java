package com.drabedex.preference.theme;

import com.drabedex.preference.colors.ColorTheme;
import com.drabedex.preference.colors.DividerColors;
import com.drabedex.preference.colors.TextColors;
import com.drabedex.preference.colors.ThemeColors;
import com.drabedex.style.FullStyle;

/**
 * Представляет "поставщика" различных компонентов темы: цвета, стиль, ...
 */
public interface ThemeProvider {
    /**
     * Получение цветов для отдельных элементов разных состояний
     * @return Цвета
     */
    public abstract ColorTheme getColorTheme();

    /**
     * Получение цветов темы.
     * @return Цвета
     */
    public abstract ThemeColors getThemeColors();

    /**
     * Получение цвета разделителей
     * @return Цвет
     */
    public abstract DividerColors getDividerColors();

    /**
     * Получение цветов для текста
     * @return Цвета
     */
    public abstract TextColors getTextColors();

    /**
     * Получение стиля для элементов
     * @return Стиль
     */
    public abstract FullStyle getFontProvider();
}
