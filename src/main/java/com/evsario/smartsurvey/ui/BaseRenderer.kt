/*
 * Base for survey question renderers: create picks a concrete renderer from the question type, and
 * createView builds that question's view and inserts it into a parent container. Subclasses report
 * answers through recordAnswer, which stores the answer and calls the answered listener. The owner
 * sets the child-rendered and child-removed listeners so it learns when nested questions appear or
 * disappear. attachView tags each view with its question, and removeQuestion later relies on that
 * tag to find the view again.
 */
package com.evsario.smartsurvey.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.resources.StringIds
import com.evsario.smartsurvey.model.Question
import com.evsario.smartsurvey.model.QuestionStyle
import com.evsario.smartsurvey.model.QuestionType

abstract class BaseRenderer(val question: Question) {

    /**
     * Set only through the public setters; subclasses invoke these to report a nested question
     * being shown, or removed by id.
     */
    protected var onChildRendered: ((BaseRenderer) -> Unit)? = null
        private set
    protected var onChildRemoved: ((Int) -> Unit)? = null
        private set
    private var onAnswered: ((String) -> Unit)? = null

    /**
     * Holds the latest value passed to recordAnswer and stays empty until the first answer.
     */
    var answer: String = ""
        private set

    companion object {
        /**
         * Produces the renderer corresponding to the question type.
         */
        fun create(question: Question): BaseRenderer {
            return when (question.questionType) {
                QuestionType.RADIO -> RadioRenderer(question)
                QuestionType.CHECKBOX -> CheckboxRenderer(question)
                // The first answer decides the rating style: a rating with isProgress true gives
                // RatingRenderer, while false, no rating or no answers at all give StarsRenderer.
                QuestionType.RATING -> when (question.answers.firstOrNull()?.rating?.isProgress) {
                    true -> RatingRenderer(question)
                    else -> StarsRenderer(question)
                }
                QuestionType.TEXT -> TextQuestionView(question)
            }
        }
    }

    /**
     * Fills the parent view container with the question's view.
     * @param parent Parent view container to fill
     * @param inflater View inflater
     * @param index index of view if inflated from child question
     * @return Returns the view that has been inflated and attached
     */
    abstract fun createView(
        parent: ViewGroup,
        inflater: LayoutInflater,
        index: Int? = null
    ): View

    fun setOnChildRemovedListener(callback: (Int) -> Unit) {
        onChildRemoved = callback
    }

    fun setOnChildRenderedListener(callback: (BaseRenderer) -> Unit) {
        onChildRendered = callback
    }

    fun setOnAnsweredListener(callback: (String) -> Unit) {
        onAnswered = callback
    }

    /**
     * findViewWithTag matches tags with equals, so Question equality decides which view
     * removeQuestion finds; a null index appends the view at the end.
     */
    protected fun attachView(parent: ViewGroup, view: View, index: Int?): View {
        view.tag = question
        if (index != null) parent.addView(view, index) else parent.addView(view)
        return view
    }

    protected fun notifyChildRendered(renderer: BaseRenderer) {
        onChildRendered?.invoke(renderer)
    }

    /**
     * Depth-first: drops this question's view and reports its id, then repeats for the child
     * question of each answer, so a whole nested branch goes.
     */
    protected fun removeQuestion(parent: ViewGroup, question: Question) {
        parent.removeView(parent.findViewWithTag(question))
        onChildRemoved?.invoke(question.id)
        for (q in question.answers.mapNotNull { it.childQuestion })
            removeQuestion(parent, q)
    }

    protected fun applyStyle(textView: TextView, style: QuestionStyle) {
        val font = ResourcesCompat.getFont(textView.context, StringIds.stringOne)
        // Only the three bold and italic styles change the typeface; any other style leaves it as
        // it is.
        when (style) {
            QuestionStyle.BOLD -> textView.setTypeface(font, Typeface.BOLD)
            QuestionStyle.ITALIC -> textView.setTypeface(font, Typeface.ITALIC)
            QuestionStyle.BOLD_ITALIC -> textView.setTypeface(font, Typeface.BOLD_ITALIC)
            else -> {}
        }
    }

    protected fun recordAnswer(answer: String) {
        this.answer = answer
        onAnswered?.invoke(answer)
    }

    /**
     * Equal means same concrete class and equal questions; hashCode uses only the question to stay
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BaseRenderer
        if (question != other.question) return false
        return true
    }

    override fun hashCode(): Int {
        return question.hashCode()
    }
}
