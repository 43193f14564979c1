/*
 * Renders a rating question as a star bar and records the selected rating as a whole number. If
 * the first answer has a rating, its two icons are loaded on the IO dispatcher and applied to the
 * bar on the main thread, and its hint texts are shown. The click listener is attached at creation
 * time, so the user can rate before the icons finish loading.
 */
package com.evsario.smartsurvey.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.bindings.RatingRowBinding
import com.evsario.smartsurvey.model.Question
import com.evsario.smartsurvey.utils.QuestionViewBase
import com.evsario.smartsurvey.utils.dpToPx
import com.willy.ratingbar.BaseRatingBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StarsRenderer(question: Question) : BaseRenderer(question) {

    private fun onRatingChanged(
        renderer: StarsRenderer,
        view: BaseRatingBar,
        rating: Float,
        fromUser: Boolean
    ) {
        // The float rating is truncated rather than rounded, so 3.5 is recorded as "3".
        renderer.recordAnswer(rating.toInt().toString())
    }

    override fun createView(
        parent: ViewGroup,
        inflater: LayoutInflater,
        index: Int?
    ): View {
        RatingRowBinding.inflate(inflater, parent, false).apply {
            starsTitle.text = question.questionText
            question.answers.firstOrNull()?.rating?.let { rating ->
                val viewBase = QuestionViewBase(parent.context)
                // Icons are loaded in the background, the rating bar is updated on the main thread
                CoroutineScope(Dispatchers.IO).launch {
                    // Both icons are requested at 30 dp, converted to pixels by dpToPx.
                    val emptyDrawable = viewBase.loadIcon(rating.iconIdAlternative, 30.dpToPx())
                    val filledDrawable = viewBase.loadIcon(rating.icondId, 30.dpToPx())
                    withContext(Dispatchers.Main) {
                        // If an icon fails to load and comes back null, the bar keeps the drawable
                        // it already had for that state.
                        emptyDrawable?.let { ratingBar.setEmptyDrawable(it) }
                        filledDrawable?.let { ratingBar.setFilledDrawable(it) }
                    }
                }
                title.text = rating.hintLeft
                subtitle.text = rating.hintRight
            }
            applyStyle(starsTitle, question.questionStyle)
            ratingBar.setOnRatingChangeListener { ratingBar, ratingCount, isChecked ->
                onRatingChanged(this@StarsRenderer, ratingBar, ratingCount, isChecked)
            }
            return attachView(parent, root, index)
        }
    }
}
