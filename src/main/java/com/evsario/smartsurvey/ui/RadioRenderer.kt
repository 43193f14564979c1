/*
 * Renders a single-choice question as a title over a radio group with one button per answer.
 * Checking a button records that answer's orderId. When that answer has a child question, its view
 * is inserted below this row and its events are passed up to this renderer's listeners. Unchecking
 * a button removes its child question's branch again.
 */
package com.evsario.smartsurvey.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.ui.bindings.RadioButtonRowBinding
import app.ui.bindings.RadioGroupRowBinding
import com.evsario.smartsurvey.model.Answer
import com.evsario.smartsurvey.model.Question

class RadioRenderer(question: Question) : BaseRenderer(question) {

    private fun onRadioChecked(
        renderer: RadioRenderer,
        answer: Answer,
        question: Question?,
        parentView: ViewGroup,
        binding: RadioGroupRowBinding,
        inflater: LayoutInflater,
        view: CompoundButton,
        isChecked: Boolean
    ) {
        // Only the checked button records an answer, so the unchecked event of the previously
        // chosen button does not overwrite it; the unchecked event still runs the removal below.
        if (isChecked) renderer.recordAnswer(answer.orderId.toString())
        question?.let { q ->
            val index = parentView.indexOfChild(binding.root) + 1
            if (isChecked) {
                val renderedView = BaseRenderer.create(q)
                    .apply { createView(parentView, inflater, index) }
                renderedView.setOnChildRenderedListener {
                    renderer.onChildRendered?.invoke(renderedView)
                }
                renderedView.setOnChildRemovedListener {
                    renderer.onChildRemoved?.invoke(renderedView.question.id)
                }
                renderer.notifyChildRendered(renderedView)
            } else renderer.removeQuestion(parentView, q)
        }
    }

    override fun createView(parent: ViewGroup, inflater: LayoutInflater, index: Int?): View {
        RadioGroupRowBinding.inflate(inflater, parent, false).apply binding@{
            radioTitle.text = question.questionText
            applyStyle(radioTitle, question.questionStyle)
            for (answer in question.sortedAnswers) {
                val view = RadioButtonRowBinding.inflate(inflater, radioGroup, false)
                view.root.apply {
                    text = answer.text
                    tag = answer
                    // Buttons go into radioGroup rather than the row root, which lets the group
                    // handle selection among them.
                    radioGroup.addView(this)
                    val nestedQuestion = answer.childQuestion
                    setOnCheckedChangeListener { view, checked ->
                        onRadioChecked(
                            this@RadioRenderer,
                            answer,
                            nestedQuestion,
                            parent,
                            this@binding,
                            inflater,
                            view,
                            checked
                        )
                    }
                }
            }
            return attachView(parent, root, index)
        }
    }
}
