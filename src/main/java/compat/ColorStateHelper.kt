package compat

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes

/**
 * Reads a colour resource as a state list, so a selector colour follows its view's states.
 */
object ColorStateHelper {

    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes colorRes: Int): ColorStateList = context.getColorStateList(colorRes)

    @JvmStatic
    fun create(context: Context, @ColorRes colorRes: Int): ColorStateList = getColorStateList(context, colorRes)
}
