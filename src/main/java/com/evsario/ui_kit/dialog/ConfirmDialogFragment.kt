/*
 * A confirmation dialog whose message, optional button labels and destructive flag travel in the
 * fragment arguments written by the companion factories. subtitleView acts as the positive button
 * and titleView as the negative one. The click listeners live in fields, so they must be set
 * before the view is created, because onViewCreated attaches them.
 */
package com.evsario.ui_kit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding2.DialogBinding
import com.evsario.ui_kit.UiKitColors
import com.evsario.ui_kit.UiKitThemes

class ConfirmDialogFragment : DialogFragment() {
    private lateinit var binding: DialogBinding
    private var positiveListener: View.OnClickListener? = null

    // By default the negative button only dismisses the dialog
    private var negativeListener: View.OnClickListener? = View.OnClickListener { dismiss() }

    fun setNegativeListener(negativeListener: View.OnClickListener?) {
        this.negativeListener = negativeListener
    }

    fun setPositiveListener(positiveListener: View.OnClickListener?) {
        this.positiveListener = positiveListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, UiKitThemes.themeLight)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Detaches the click listeners and drops the references once the view is gone, so neither the
     * views nor the listeners keep the other reachable.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.subtitleView.setOnClickListener(null)
        binding.titleView.setOnClickListener(null)
        positiveListener = null
        negativeListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or empty label leaves the layout's own text on that button.
        binding.actionView.text = arguments?.getString("DATA")
        val positiveAction = arguments?.getString("DATA2")
        val negativeAction = arguments?.getString("DATA3")

        if (!positiveAction.isNullOrEmpty()) {
            binding.subtitleView.text = positiveAction
        }
        if (!negativeAction.isNullOrEmpty()) {
            binding.titleView.text = negativeAction
        }

        // Only an explicit true recolors the positive button; a missing flag reads as false.
        val destructive = arguments?.getBoolean("IS_DESTRUCTIVE")
        if (destructive == true) {
            binding.subtitleView.setTextColor(ContextCompat.getColor(requireContext(), UiKitColors.colorDivider))
        }

        binding.subtitleView.setOnClickListener(positiveListener)
        binding.titleView.setOnClickListener(negativeListener)
    }

    companion object Factory {
        fun newInstance(message: String, isDestructiveAction: Boolean): ConfirmDialogFragment {
            val fragment = ConfirmDialogFragment()
            val args = Bundle(1)
            args.putString("DATA", message)
            args.putBoolean("IS_DESTRUCTIVE", isDestructiveAction)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithLabels(
            message: String,
            isDestructiveAction: Boolean,
            positiveLabel: String,
            negativeLabel: String
        ): ConfirmDialogFragment {
            val fragment = ConfirmDialogFragment()
            val args = Bundle(3)
            args.putString("DATA", message)
            args.putString("DATA2", positiveLabel)
            args.putString("DATA3", negativeLabel)
            args.putBoolean("IS_DESTRUCTIVE", isDestructiveAction)
            fragment.arguments = args
            return fragment
        }

        /**
         * The positive click dismisses the dialog before running body, while the negative button
         * keeps its default dismiss.
         */
        fun show(fm: FragmentManager, message: String, isDestructiveAction: Boolean, body: () -> Unit) {
            val dialog = newInstance(message, isDestructiveAction)
            dialog.setPositiveListener { view: View ->
                dialog.dismiss()
                body()
            }
            dialog.show(fm, null)
        }
    }
}
