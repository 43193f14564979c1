/*
 * Extension helpers for text views, progress bars, views, fragments, contexts and edit texts, plus
 * two free functions. fadeIn and fadeOut animate alpha around show and hide, which set VISIBLE and
 * GONE. Snackbars and toasts use the long duration, and color and drawable lookups go through
 * ContextCompat. getErrorMessage maps a throwable to one of two string resources or to a caller's
 * default.
 */
package app.ui.extensions

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.net.SocketTimeoutException

//region TextView Extensions
fun TextView.setLeftDrawableRes(@DrawableRes resId: Int) {
    // Passing 0 for the other sides removes any top, right or bottom drawable already set.
    setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
}

fun TextView.setLeftDrawable(drawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

fun TextView.setRightDrawableRes(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
}

fun TextView.hasText() = !isTextEmpty()

/**
 * True for null or zero-length text; whitespace-only text counts as not empty.
 */
fun TextView.isTextEmpty() = this.text.isNullOrEmpty()

fun TextView.clearDrawables() = setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)

/**
 * The color is a resolved color int, and both spans cover the whole string.
 */
fun TextView.setColoredUnderlinedText(text: String, color: Int) {
    val spannable = SpannableString(text)
    spannable.setSpan(ForegroundColorSpan(color),
        0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(UnderlineSpan(),
        0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(spannable)
}
//endregion

//region ProgressBar Extensions
fun ProgressBar.setProgressTint(@ColorInt color: Int) {
    progressTintList = ColorStateList.valueOf(color)
}
//endregion

//region View Extensions (Generic)
fun View.show() {
    visibility = View.VISIBLE
}

fun View.fadeIn() {
    // Starting from zero alpha keeps the view from flashing at full opacity when it becomes
    // visible.
    alpha = 0f
    animate()
        .alpha(1f)
        .start()
    show()
}

fun View.fadeOut() {
    // Hiding waits for the end action, so the view stays laid out while fading; alpha then stays
    // 0, so a later plain show() leaves it transparent until fadeIn resets it.
    animate()
        .alpha(0f)
        .withEndAction { hide() }
        .start()
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

fun View.showSnackbar(text: String) {
    Snackbar.make(this, text, Snackbar.LENGTH_LONG).show()
}

fun View.showSnackbarMessage(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

fun Fragment.showFragmentSnackbar(message: String) {
    // Nothing is shown when the fragment has no view, such as before onCreateView or after its
    // view is destroyed.
    this.view?.showSnackbarMessage(message)
}
//endregion

//region Context Extensions
// utils
fun Context.getColorStateList(@ColorRes resId: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, resId)
}

fun Context.getColor(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun Context.getDrawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

// dialogs
fun Context.showMessageDialog(message: String) {
    // The OK button has no listener, so pressing it only dismisses the dialog.
    MaterialAlertDialogBuilder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .create()
        .show()
}

fun Context.showToast(@StringRes id: Int) {
    Toast.makeText(this, id, Toast.LENGTH_LONG).show()
}

fun Context.showToastMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.openUrl(url: String) {
    // If no installed app handles the parsed URI, startActivity throws ActivityNotFoundException.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
//endregion

//region AppCompatEditText Extensions
fun AppCompatEditText.setupErrorClearing() {
    setOnClickListener { view -> onClickClearError(this, view) }
    setOnFocusChangeListener { view, focused -> onFocusChangeClearError(this, view, focused) }
}

private fun onClickClearError(editText: AppCompatEditText, view: View) {
    editText.error = null
    view.requestFocus()
}

private fun onFocusChangeClearError(editText: AppCompatEditText, view: View, hasFocus: Boolean) {
    // Only gaining focus clears the error; losing focus leaves any error set.
    if (hasFocus) editText.error = null
}
//endregion

//region Miscellaneous Utility Functions
@Suppress("unused")
fun dpToPx(dp: Int): Int {
    val density = Resources.getSystem().displayMetrics.densityDpi.toFloat()
    // Uses system density with scale densityDpi / 160, truncated: at 480 dpi 8 dp gives 24 px, and
    // at 420 dpi 1 dp gives 2 px.
    return (dp * (density / DisplayMetrics.DENSITY_DEFAULT)).toInt()
}

val Int.dpToPx: Int
    get() = dpToPx(this)

/**
 * It tangles the given throwable into a readable string for the user.
 * @param throwable An exception or error raised from a try/catch , usually.
 * @param context The context to get the string from resources.
 * @param default The fallback message returned when no throwable is given.
 * @return The readable text as description for the user.
 */
fun getErrorMessage(throwable: Throwable?, context: Context, default: String = ""): String {
    return when {
        // The timeout case must come before the general non-null case, or timeouts would get the
        // generic string.
        throwable is SocketTimeoutException ->
            context.getString(com.evsario.ui_kit.R.string.style_card)
        throwable != null -> context.getString(com.evsario.ui_kit.R.string.style_text)
        else -> default
    }
}
//endregion
