/*
 * Renders a multi-select question as a title plus one checkbox per answer, added straight to the
 * row's root so the handler can find them again. Every toggle rebuilds the answer from all checked
 * boxes. When a toggled answer has a child question, checking it inserts that question's view
 * right below this row, and unchecking removes it together with its nested questions. Events from
 * a nested renderer are forwarded to this renderer's own listeners.
 */
package com.evsario.smartsurvey.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.view.children
import app.ui.bindings.CheckBoxRowBinding
import app.ui.bindings.TextRowBinding
import com.evsario.smartsurvey.model.Answer
import com.evsario.smartsurvey.model.Question

class CheckboxRenderer(question: Question) : BaseRenderer(question) {

    private fun onCheckedChanged(
        binding: TextRowBinding,
        renderer: CheckboxRenderer,
        question: Question?,
        parentView: ViewGroup,
        inflater: LayoutInflater,
        view: CompoundButton,
        isChecked: Boolean
    ) {
        // Builds the answer from every checked box in layout order, joining answer orderIds with
        // ";"; for example, boxes with orderIds 1 and 3 checked give "1;3", and no boxes checked
        // gives an empty string.
        val answers = binding.root
            .children
            .filterIsInstance<CheckBox>()
            .filter { it.isChecked }
            .map { it.tag as Answer }
            .map { it.orderId.toString() }
            .joinToString(";")

        renderer.recordAnswer(answers)

        question?.let { q ->
            val index = parentView.indexOfChild(binding.root) + 1
            if (isChecked) {
                val view = BaseRenderer.create(q)
                    .apply { createView(parentView, inflater, index) }
                // The nested renderer's events are passed up to this renderer's listeners and
                // reported as coming from the nested renderer.
                view.setOnChildRenderedListener {
                    renderer.onChildRendered?.invoke(view)
                }
                view.setOnChildRemovedListener {
                    renderer.onChildRemoved?.invoke(view.question.id)
                }
                renderer.notifyChildRendered(view)
            } else renderer.removeQuestion(parentView, q)
        }
    }

    override fun createView(parent: ViewGroup, inflater: LayoutInflater, index: Int?): View {
        TextRowBinding.inflate(inflater, parent, false).apply binding@{
            checkboxTitle.text = question.questionText
            applyStyle(checkboxTitle, question.questionStyle)
            for (answer in question.sortedAnswers) {
                val view = CheckBoxRowBinding.inflate(inflater, root, false)
                view.root.apply {
                    text = answer.text
                    tag = answer
                    // root here is the row's root, not the checkbox; onCheckedChanged searches
                    // that container's direct children for checked boxes.
                    root.addView(this)
                    val nestedQuestion = answer.childQuestion
                    setOnCheckedChangeListener { view, checked ->
                        onCheckedChanged(
                            this@binding,
                            this@CheckboxRenderer,
                            nestedQuestion,
                            parent,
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
