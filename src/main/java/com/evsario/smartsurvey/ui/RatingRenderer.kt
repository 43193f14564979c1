/*
 * Renders a numeric-scale question whose scale is the TextViews already present in the layout's
 * ratingContainer. Clicking one of them marks a range of those views as selected and records the
 * clicked view's text as the answer. Left and right hints come from the first answer's rating when
 * there is one.
 */
package com.evsario.smartsurvey.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.ui.bindings.TextGridBinding
import com.evsario.smartsurvey.model.Question

class RatingRenderer(question: Question) : BaseRenderer(question) {

    private fun ViewGroup.getRatingViews() =
        children.filterIsInstance<TextView>()

    private fun onRatingViewClicked(
        renderer: RatingRenderer,
        ratingGridBinding: TextGridBinding,
        view: TextView,
        it: View
    ) {
        // The clicked view's text must parse as an integer, otherwise toInt throws; that number is
        // compared with child positions, so clicking "3" selects the views at indexes 0 to 3.
        val rating = (it as TextView).text.toString().toInt()
        ratingGridBinding.ratingContainer.getRatingViews()
            .forEachIndexed { index, view -> view.isSelected = index <= rating }

        renderer.recordAnswer(view.text.toString())
    }

    override fun createView(parent: ViewGroup, inflater: LayoutInflater, index: Int?): View {
        TextGridBinding.inflate(inflater, parent, false).apply {
            ratingTitle.text = question.questionText
            applyStyle(ratingTitle, question.questionStyle)
            for (view in ratingContainer.getRatingViews())
                view.setOnClickListener { onRatingViewClicked(this@RatingRenderer, this, view, it) }
            // Without a rating on the first answer, both hint texts keep whatever the layout sets.
            question.answers.firstOrNull()?.rating?.let {
                text11.text = it.hintLeft
                text12.text = it.hintRight
            }
            return attachView(parent, root, index)
        }
    }
}
