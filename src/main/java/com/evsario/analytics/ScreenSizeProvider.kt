package com.evsario.analytics

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenSizeProvider {
    fun getScreenDimensions(context: Context): Map<String, Int> {
        // Получаем WindowManager для доступа к информации об экране
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Используем DisplayMetrics для получения метрик экрана
        val displayMetrics = DisplayMetrics()
        // Fills displayMetrics in place with the default display's size.
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Получаем плотность пикселей (density) для перевода физических пикселей в логические
        val density = context.resources.displayMetrics.density

        // Получаем физические пиксели
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels

        // Рассчитываем логические пиксели
        val widthDp = Math.ceil(widthPixels / density.toDouble()).toInt()
        val heightDp = Math.ceil(heightPixels / density.toDouble()).toInt()

        // Возвращаем размеры в виде карты
        return mapOf(
            "og_width_logical" to widthDp,
            "og_height_logical" to heightDp,
            "og_width_physical" to widthPixels,
            "og_height_physical" to heightPixels
        )
    }
}
