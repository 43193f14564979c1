/*
 * Shows the survey's closing thank-you screen, using the Survey passed under the "survey" intent
 * extra. It fills the label with the invitation thank-you text and may load a logo in a coroutine
 * tied to this activity's lifecycle. Tapping the first icon closes the screen. The survey field
 * must be assigned before loadLogo runs, because loadLogo reads it.
 */
package com.evsario.smartsurvey.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.bindings.ImageTextBinding
import com.evsario.smartsurvey.model.Survey
import com.evsario.smartsurvey.utils.BitmapLoader
import com.evsario.smartsurvey.utils.fadeIn
import kotlinx.coroutines.launch

class SurveyFinishActivity : ComponentActivity() {

    private lateinit var survey: Survey

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        survey = intent.getSerializableExtra("survey") as Survey
        val binding = ImageTextBinding.inflate(layoutInflater)

        binding.firstIcon.setOnClickListener {
            handleCloseClick(it)
        }

        val logo = binding.logo
        loadLogo(logo)
        binding.label.text = survey.surveyProperties?.invitationThankYouText
        setContentView(binding.root)
    }

    private fun handleCloseClick(view: View) {
        finish()
    }

    private fun loadLogo(logo: ImageView) {
        // With no logo style, the view keeps its layout visibility. Otherwise it is hidden and
        // stays hidden unless a bitmap loads and fadeIn runs.
        val logoStyle = survey.surveyProperties?.invitationSettings?.logoStyle ?: return
        logo.visibility = View.GONE
        if (!logoStyle.showLogo) return

        // lifecycleScope cancels this load if the activity is destroyed first. A null bitmap
        // leaves the logo hidden.
        lifecycleScope.launch {
            val bitmap = BitmapLoader().loadBitmap(survey.logoUri.toString())
            if (bitmap != null) {
                logo.setImageBitmap(bitmap)
                logo.fadeIn()
            }
        }
    }
}
