/*
 * Shows the survey passed in the launching intent as a scrolling card, with one renderer per
 * question, and reports to SurveyManager either a refusal or the answers given before finishing.
 * onCreate must run first: it inflates the binding, reads the survey and wires renderer callbacks
 * that add child renderers to questionWidgets or drop them from it. Any change to an answer
 * refreshes the submit button from that list. When the last question is a text question, a picked
 * file is copied to the cache off the main thread, kept in the attachment view's tag, and sent
 * with the answers on submit.
 */
package com.evsario.smartsurvey.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.bindings.ScrollCardBinding
import com.evsario.smartsurvey.model.ClientSurveyState
import com.evsario.smartsurvey.model.LogoPosition
import com.evsario.smartsurvey.model.Question
import com.evsario.smartsurvey.model.SubmitButtonPosition
import com.evsario.smartsurvey.model.Survey
import com.evsario.smartsurvey.model.TakenSurveyData
import com.evsario.smartsurvey.service.SurveyManager
import com.evsario.smartsurvey.ui.BaseRenderer
import com.evsario.smartsurvey.ui.TextQuestionView
import com.evsario.smartsurvey.utils.BitmapLoader
import com.evsario.smartsurvey.utils.FilePicker
import com.evsario.smartsurvey.utils.dpToPx
import com.evsario.smartsurvey.utils.fadeIn
import com.evsario.smartsurvey.utils.getDisplayName
import com.evsario.smartsurvey.utils.getFileSize
import com.evsario.smartsurvey.utils.loadImageInto
import com.evsario.smartsurvey.utils.show
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds

class SurveyActivity : ComponentActivity() {

	/**
	 * Holds top-level renderers added in onCreate and child renderers added through
	 * registerQuestion. submitSurvey and updateSubmitState read it in insertion order.
	 */
	private val questionWidgets = arrayListOf<BaseRenderer>()

	private lateinit var survey: Survey
	private lateinit var binding: ScrollCardBinding
	/**
	 * Assigned only for a last-placed text question. Its tag carries the cached File once copying
	 * succeeds.
	 */
	private var attachmentView: ImageView? = null

	private fun launchFilePicker() {
		val intent = FilePicker().createIntent()
		// onActivityResult checks for the same request code, so changing only one of them drops
		// the picked file.
		@Suppress("DEPRECATION") startActivityForResult(intent, 100500)
	}

	/**
	 * Returns null when the size or display name is unknown, the stream cannot open, or the file
	 * is too large. With a 10,485,760-byte limit, a file of exactly that size is rejected and one
	 * byte smaller is accepted. "photo.jpg" yields a ".jpg" temp file, and a name with no dot uses
	 * the whole name as the suffix.
	 */
	private suspend fun copyToCache(uri: Uri): File? = withContext(Dispatchers.IO) {
		val maxFileSize = 10 * 1024 * 1024L
		val fileSize = contentResolver.getFileSize(uri) ?: return@withContext null
		if (fileSize >= maxFileSize) {
			return@withContext null
		}
		val name = contentResolver.getDisplayName(uri) ?: return@withContext null
		val extension = name.split(".").lastOrNull() ?: return@withContext null

		@Suppress("BlockingMethodInNonBlockingContext")
		val stream = contentResolver.openInputStream(uri) ?: return@withContext null
		return@withContext stream.use {
			val file = File.createTempFile("attachment", ".$extension", cacheDir)
			file.outputStream().use { out -> it.copyTo(out) }
			return@use file
		}
	}

	private fun updateSubmitState() {
		// The button is enabled once at least one renderer has a non-empty answer, and its
		// background switches with that state.
		val anyAnswered = questionWidgets.any { it.answer.isNotEmpty() }
		binding.actionButton.isEnabled = anyAnswered
		if (binding.actionButton.isEnabled) {
			binding.actionButton.setBackgroundResource(DrawableIds.submitButtonEnabled)
		} else {
			binding.actionButton.setBackgroundResource(ColorIds.colorAccent)
		}
	}

	private fun onRefuseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
		SurveyManager.instance.onSurveyStateChanged(
			surveyId = survey.id,
			passed = ClientSurveyState.REFUSED
		)
		finish()
	}

	private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
		submitSurvey()
	}

	private fun registerQuestion(renderer: BaseRenderer) {
		// Replaces the child's own answer callback, so every child edit refreshes the submit
		// state.
		renderer.onAnswered = ::onAnswerChanged
		questionWidgets += renderer
	}

	private fun onAnswerChanged(@Suppress("UNUSED_PARAMETER") answer: String) {
		updateSubmitState()
	}

	private fun removeQuestionById(id: Int) {
		// Removes only the first renderer whose question id matches.
		questionWidgets.firstOrNull { it.question.id == id }?.let {
			questionWidgets.remove(it)
		}
	}

	private fun onTextChanged(@Suppress("UNUSED_PARAMETER") text: String) {
		updateSubmitState()
	}

	private fun submitSurvey() {
		// Unanswered questions are skipped, and the client id comes from the question's parentId.
		val answers = questionWidgets.filter { it.answer.isNotEmpty() }
			.map {
				return@map TakenSurveyData(
					questionId = it.question.id,
					clientId = it.question.parentId,
					type = it.question.questionType,
					answer = it.answer)
			}
		// This is null when nothing was attached or the copy has not finished yet.
		val attachment = attachmentView?.tag as? File
		SurveyManager.instance.onSurveyStateChanged(
			surveyId = survey.id,
			passed = ClientSurveyState.PASSED,
			answers = answers,
			attachment = attachment
		)
		// Passes the survey on under the same "survey" key that onCreate reads.
		startActivity(Intent(this, SurveyFinishActivity::class.java).putExtra("survey", survey))
		finish()
	}

	private fun loadAttachment(uri: Uri, view: ImageView) {
		lifecycleScope.launch {
			// If copying fails, the tag is left unchanged, so an earlier file stays attached.
			val file = copyToCache(uri)
			if (file != null) {
				AppLogger.log("file: $file")
				view.tag = file
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// A cancelled picker or another request code is ignored.
		if (requestCode == 100500 && resultCode == RESULT_OK) {
			val uri = data?.data
			AppLogger.log("uri: $uri")
			if (uri != null) {
				attachmentView?.let {
					loadAttachment(uri, it)
				}
			}
		}
	}

	private fun applyLogoStyle() {
		val logoStyle = survey.surveyProperties?.invitationSettings?.logoStyle
		if (logoStyle != null) {
			// The logo stays hidden unless a bitmap loads. With no logo style at all, the layout's
			// own visibility is kept.
			binding.logo.visibility = View.GONE
			if (logoStyle.showLogo) {
				lifecycleScope.launch {
					val loadBitmap = BitmapLoader().loadBitmap(survey.logoUri.toString())
					if (loadBitmap != null) {
						binding.logo.setImageBitmap(loadBitmap)
						binding.logo.fadeIn()
					}
				}
				// Gravity is applied at once, before the bitmap arrives.
				val logoLayout = binding.logo.layoutParams as FrameLayout.LayoutParams
				when (logoStyle.position) {
					LogoPosition.TOP_LEFT -> logoLayout.gravity = Gravity.START
					LogoPosition.TOP_CENTER -> logoLayout.gravity = Gravity.CENTER
					LogoPosition.TOP_RIGHT -> logoLayout.gravity = Gravity.END
				}
			}
		}
	}

	private fun applySubmitButtonStyle() {
		val submitButtonStyle = survey.surveyProperties?.invitationSettings?.submitButtonStyle
		if (submitButtonStyle != null) {
			binding.actionButton.text = submitButtonStyle.text
			// The position is applied to the card's layout params, not the button's.
			val buttonLayout = binding.card.layoutParams as FrameLayout.LayoutParams
			when (submitButtonStyle.position) {
				SubmitButtonPosition.LEFT -> buttonLayout.gravity = Gravity.START
				SubmitButtonPosition.CENTER -> buttonLayout.gravity = Gravity.CENTER
				SubmitButtonPosition.RIGHT -> buttonLayout.gravity = Gravity.END
			}
		}
	}

	private fun setupAttachment(attachment: ImageView) {
		val screenUploadStyle = survey.surveyProperties?.invitationSettings?.screenUploadStyle
		if (screenUploadStyle != null) {
			// With no upload style, the icon stays shown but has no click handler.
			if (screenUploadStyle.isEnable) {
				attachment.loadImageInto(screenUploadStyle.iconId, 48.dpToPx())
				attachment.setOnClickListener(::onAttachClicked)
			} else {
				attachment.visibility = View.GONE
			}
		}
	}

	private fun onAttachClicked(@Suppress("UNUSED_PARAMETER") view: View) {
		launchFilePicker()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ScrollCardBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// The cast throws if the extra is missing or not a Survey.
		survey = intent.getSerializableExtra("survey") as Survey
		binding.icon.setOnClickListener(::onRefuseClicked)
		binding.actionButton.setOnClickListener(::onSubmitClicked)

		val text = survey.surveyProperties?.invitationText
		if (text != null && text.isNotBlank()) {
			binding.title.visibility = View.VISIBLE
			binding.title.text = text
		} else {
			binding.title.visibility = View.GONE
		}

		applyLogoStyle()
		applySubmitButtonStyle()

		// This runs even without a submit style, setting the button text to null in that case.
		binding.actionButton.text = survey.surveyProperties?.invitationSettings?.submitButtonStyle?.text

		val sortedQuestions = survey.questions.sortedWith(QuestionComparator())
		sortedQuestions.forEachIndexed { index, question ->
			val renderer = BaseRenderer.create(question)
			renderer.onChildRendered = ::registerQuestion
			renderer.onChildRemoved = ::removeQuestionById
			// Top-level renderers use onTextChanged and children use onAnswerChanged; both only
			// refresh the submit state.
			renderer.onAnswered = ::onTextChanged
			val view = renderer.createView(binding.content, layoutInflater)
			// Only a text question placed last offers the attachment picker
			if (index == survey.questions.size - 1) {
				if (renderer is TextQuestionView) {
					val attachment = view.findViewById<ImageView>(ViewIds.attachment)
					attachmentView = attachment
					if (attachment != null) {
						attachment.show()
						setupAttachment(attachment)
					}
				}
			}
			// Any children registered during createView end up ahead of their parent in the list.
			questionWidgets += renderer
		}
	}

	private class QuestionComparator : Comparator<Question> {
		override fun compare(first: Question, second: Question): Int {
			// sortedWith is stable, so questions with equal orderId keep their order from the
			// survey.
			return compareValues(first.orderId, second.orderId)
		}
	}

	companion object

}
