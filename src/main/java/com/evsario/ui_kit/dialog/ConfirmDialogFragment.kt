package com.evsario.ui_kit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.b_2
import androidx.fragment.app.J_2
import androidx.fragment.app.o_2
import app.ui.binding2.DialogBinding
import com.evsario.ui_kit.UiKitColors
import com.evsario.ui_kit.UiKitThemes

class ConfirmDialogFragment : o_2() {
    private lateinit var binding: DialogBinding
    private var positiveListener: View.OnClickListener? = null

    // By default the negative button only dismisses the dialog
    private var negativeListener: View.OnClickListener? = View.OnClickListener { o2() }

    /**
     * Listeners are plain fields, not arguments. They must be set before the view is created, and
     * a re-created fragment starts with only the default negative one.
     */
    fun setNegativeListener(negativeListener: View.OnClickListener?) {
        this.negativeListener = negativeListener
    }

    fun setPositiveListener(positiveListener: View.OnClickListener?) {
        this.positiveListener = positiveListener
    }

    public override fun O0(savedInstanceState: Bundle?) {
        super.O0(savedInstanceState)
        A2(1, UiKitThemes.themeLight)
    }

    public override fun S0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun V0() {
        super.V0()
        binding.subtitleView.setOnClickListener(null)
        binding.titleView.setOnClickListener(null)
        positiveListener = null
        negativeListener = null
    }

    public override fun n1(view: View, savedInstanceState: Bundle?) {
        super.n1(view, savedInstanceState)
        binding.actionView.text = H()?.getString("DATA")
        val positiveAction = H()?.getString("DATA2")
        val negativeAction = H()?.getString("DATA3")

        // Labels replace the layout text only when present and non-empty; newInstance omits them.
        if (!positiveAction.isNullOrEmpty()) {
            // The positive action is bound to subtitleView and the negative to titleView; keep
            // this pairing in step with the click bindings below.
            binding.subtitleView.text = positiveAction
        }
        if (!negativeAction.isNullOrEmpty()) {
            binding.titleView.text = negativeAction
        }

        val destructive = H()?.getBoolean("IS_DESTRUCTIVE")
        if (destructive == true) {
            // A destructive action tints the positive button.
            binding.subtitleView.setTextColor(b_2.d(Q1(), UiKitColors.colorDivider))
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
            fragment.X1(args)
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
            fragment.X1(args)
            return fragment
        }

        fun show(fm: J_2, message: String, isDestructiveAction: Boolean, body: () -> Unit) {
            val dialog = newInstance(message, isDestructiveAction)
            // The dialog is dismissed before body runs.
            dialog.setPositiveListener { view: View ->
                dialog.o2()
                body()
            }
            dialog.C2(fm, null)
        }
    }
}
