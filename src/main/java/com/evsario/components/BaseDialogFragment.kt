/*
 * A Fragment base that turns view-model state pairs into positive or negative callbacks and shows
 * a loading MessageDialog. After the view is created, the state LiveData from getViewModel is
 * observed with the view lifecycle. Each emitted pair goes through handleResult to
 * onPositiveResult or onNegativeResult, whose defaults call onPositive or onNegative. When the
 * host activity implements NavigationCallbacks, notifyActivity asks it to refresh and each resume
 * calls onRetry and dismiss on it.
 */
package com.evsario.components

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.evsario.ui_kit.dialog.MessageDialog

open class BaseDialogFragment(layoutId: Int = 0) : Fragment(layoutId) {
    private var dialog: MessageDialog? = null

    /**
     * ارسال اکشن برای رفرش صفحه قبلی
     */
    fun notifyActivity() {
        val activity = activity
        if (activity is NavigationCallbacks) {
            activity.refresh()
        }
    }


    /**
     * Returns null by default, so no observer is attached unless a subclass overrides this.
     */
    open fun getViewModel(): BaseViewModel? = null
    /**
     * On every resume the host, if it is an NavigationCallbacks, gets onRetry and then dismiss, in that
     * order.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NavigationCallbacks)?.onRetry()
        (activity as? NavigationCallbacks)?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getViewModel()?.state?.observe(viewLifecycleOwner) {
            handleResult(this, it)
        }
    }


    private companion object {
        private fun handleResult(fragment: BaseDialogFragment, result: Pair<String, Boolean>) {
            if (result.second) {
                fragment.onPositiveResult(result.first)
            } else {
                fragment.onNegativeResult(result.first)
            }
        }
    }

    protected open fun onPositiveResult(tag: String) {
        onPositive()
    }

    protected open fun onNegativeResult(tag: String) {
        onNegative()
    }

    open fun onPositive() {}

    open fun onNegative() {}

    /**
     * Creates the dialog on the first call and reuses it afterwards. Does nothing when the view is
     * gone.
     */
    open fun showLoading() {
        val view = view ?: return
        if (dialog == null) {
            val dialog = MessageDialog(view.context)
            this.dialog = dialog
        }

        if (dialog == null || dialog?.isShowing == false)
            dialog?.show()
    }

    open fun dismissLoading() {
        dialog?.dismiss()
    }
}
