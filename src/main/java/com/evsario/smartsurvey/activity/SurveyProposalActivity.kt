/*
 * Shows the pre-invitation card for the Survey passed under the "survey" extra, with its header
 * texts and three button labels. Each of the four clickable views finishes the activity. Start
 * opens SurveyActivity with the same survey. Postpone reports POSTPONED through SurveyManager, and
 * both the icon and skip report REFUSED.
 */
package com.evsario.smartsurvey.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.bindings.ConstraintCardBinding
import com.evsario.smartsurvey.model.ClientSurveyState
import com.evsario.smartsurvey.model.Survey
import com.evsario.smartsurvey.service.SurveyManager

class SurveyProposalActivity : Activity() {

    private lateinit var binding: ConstraintCardBinding
    private lateinit var survey: Survey

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The caller must put a Survey under "survey"; if the extra is missing, this cast throws.
        survey = intent.getSerializableExtra("survey") as Survey
        binding.subtitle.text = survey.surveyProperties?.preInvitationText
        binding.footer.text = survey.surveyProperties?.preInvitationHeader

        // When preInvitationButtons is null, the three views keep their layout text but still
        // respond to clicks.
        survey.surveyProperties?.preInvitationButtons?.let { buttons ->
            binding.title.text = buttons.startText
            binding.detail.text = buttons.laterText
            binding.caption.text = buttons.skipText
        }

        binding.icon.setOnClickListener {
            onRefuseClick(it)
        }

        binding.title.setOnClickListener {
            onStartClick(it)
        }

        binding.detail.setOnClickListener {
            onPostponeClick(it)
        }

        binding.caption.setOnClickListener {
            onSkipClick(it)
        }
    }

    private fun onRefuseClick(view: View) {
        // The icon sends the same REFUSED state as skip, so the two cannot be told apart in the
        // submitted answers.
        SurveyManager.instance.submitSurveyAnswers(survey.id, ClientSurveyState.REFUSED)
        finish()
    }

    private fun onStartClick(view: View) {
        // Start submits no state here. The same Survey object is handed on, and finish removes
        // this card from the back stack.
        val intent = Intent(this, SurveyActivity::class.java)
        startActivity(intent.putExtra("survey", survey))
        finish()
    }

    private fun onPostponeClick(view: View) {
        SurveyManager.instance.submitSurveyAnswers(survey.id, ClientSurveyState.POSTPONED)
        finish()
    }

    private fun onSkipClick(view: View) {
        SurveyManager.instance.submitSurveyAnswers(survey.id, ClientSurveyState.REFUSED)
        finish()
    }
}
