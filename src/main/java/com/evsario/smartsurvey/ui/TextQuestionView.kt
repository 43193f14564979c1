/*
 * Renders a free-text survey question: it inflates an input row, shows and styles the question
 * text, records the typed answer through the base renderer on each edit and keeps a character
 * counter label up to date.
 */
package com.evsario.smartsurvey.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.bindings.InputRowBinding
import com.evsario.smartsurvey.model.Question

class TextQuestionView(question: Question) : BaseRenderer(question) {
    override fun createView(parent: ViewGroup, inflater: LayoutInflater, viewType: Int?): View {
        val binding = InputRowBinding.inflate(inflater, parent, false).apply {
            title.text = question.questionText
            applyStyle(title, question.questionStyle)
            textInput.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Reads the field itself rather than the callback argument, so the recorded
                    // answer follows every keystroke.
                    recordAnswer(textInput.text.toString())
                    // A null editable counts as zero, which clears the label; with 12 characters
                    // typed the label shows "12/350".
                    val len = editable?.length ?: 0
                    // Character counter against the 350 character limit
                    if (len > 0) label.text = "$len/350"
                    else label.text = ""
                }
            })
        }

        return attachView(parent, binding.root, viewType)
    }
}
