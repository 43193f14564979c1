/*
 * Runs survey network calls on background IO coroutines, each inside retryWithBackoff, with a
 * catch that only logs whatever exception escapes it. fetchSurveyList stores the server's surveys
 * in SessionStore and records an activity time before calling back. registerAnswer posts answers
 * and, on success, starts a separate upload of the attached file. The three trigger methods look
 * up a survey by type, ask the server whether it is accessible and pass it to onSuccess. Every
 * method starts its own CoroutineScope and returns at once, so callbacks run on an IO thread and
 * no caller learns of failures.
 */
package com.evsario.smartsurvey.service

import api.SurveyApi
import com.evsario.smartsurvey.model.ClientSurveyState
import com.evsario.smartsurvey.model.Survey
import com.evsario.smartsurvey.model.SurveyType
import com.evsario.smartsurvey.model.TakenSurveyData
import com.evsario.smartsurvey.utils.findSurveyByType
import com.evsario.smartsurvey.utils.getCurrentTimestamp
import com.evsario.smartsurvey.utils.retryWithBackoff
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import java.io.File
import session.SessionStore
import session.SurveyPrefs

class SurveyService {

    /**
     * callback runs only after a non-empty list has been stored; a null response, an inaccessible
     * one or an empty list throws instead. The catch only logs, so the callback is never invoked
     * on failure.
     */
    fun fetchSurveyList(callback: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                retryWithBackoff(retries = 10) {
                    val response = SurveyApi.fetchSurveys()
                    AppLogger.info("getSurveyList response: $response")
                    if (response != null && response.isSurveyAccessible) {
                        val surveys = response.data
                        // An empty list counts as a failure, so an accessible response with no
                        // data never overwrites the stored icons.
                        if (surveys.isEmpty()) {
                            throw Exception("getSurveyList error: surveys is empty")
                        }
                        SessionStore.setIcons(surveys)
                        SurveyPrefs.setLastActivityTime(getCurrentTimestamp())
                        // The callback runs inside the retried block, so an exception it throws is
                        // handled the same way as a failed fetch.
                        callback()
                    } else {
                        throw Exception("getSurveyList error ${response?.meta}")
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }

    /**
     * Only a null response or a null meta throws. A meta with isSuccess false ends the block
     * normally, so nothing is retried and no file is uploaded.
     */
    fun registerAnswer(surveyId: Int, state: ClientSurveyState, answers: List<TakenSurveyData>, file: File?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                retryWithBackoff(retries = 10) {
                    val response = SurveyApi.postAnswers(surveyId, state, answers)
                    AppLogger.info("getSurveyList response: $response")
                    if (response?.meta != null) {
                        if (response.meta.isSuccess) {
                            AppLogger.info("registerAnswer success")
                            // uploadFile launches its own coroutine with its own retries; this
                            // block does not wait for it, and upload failures never reach this
                            // retry.
                            file?.let { uploadFile(surveyId, it) }
                        }
                    } else {
                        throw Exception("registerAnswer error: meta is null")
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }

    /**
     * A missing survey or an inaccessible one ends the block normally, without a throw. Only
     * exceptions from findSurveyByType, checkSurvey or onSuccess leave it.
     */
    fun topUpBalanceTrigger(onSuccess: (Survey) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                retryWithBackoff(retries = 10) {
                    val survey = findSurveyByType(SurveyType.BALANCE_REFILL)
                    if (survey?.id == null) {
                        AppLogger.error("topUpBalanceTrigger error: survey no found")
                        // Returning from the lambda rather than throwing means a missing
                        // BALANCE_REFILL survey is logged but not treated as an error.
                        return@retryWithBackoff
                    }
                    val response = SurveyApi.checkSurvey(survey.id)
                    if (response?.isSurveyAccesible == true) {
                        onSuccess(survey)
                    }
                    AppLogger.info("topUpBalanceTrigger response: $response")
                }
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }

    /**
     * Same flow as topUpBalanceTrigger with SurveyType.MOBILE_APP, except that the response is
     * logged only when the survey is accessible.
     */
    fun generalSurveyTrigger(onSuccess: (Survey) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                retryWithBackoff(retries = 10) {
                    val survey = findSurveyByType(SurveyType.MOBILE_APP)
                    if (survey?.id == null) {
                        AppLogger.error("generalSurvey error: survey not found")
                        return@retryWithBackoff
                    }
                    val response = SurveyApi.checkSurvey(survey.id)
                    if (response?.isSurveyAccesible == true) {
                        onSuccess(survey)
                        AppLogger.info("generalSurvey response: $response")
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }

    /**
     * Same flow as topUpBalanceTrigger, applied to SurveyType.PRODUCT_PROMOTION surveys.
     */
    fun serviceConnectionTrigger(onSuccess: (Survey) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                retryWithBackoff(retries = 10) {
                    val survey = findSurveyByType(SurveyType.PRODUCT_PROMOTION)
                    if (survey?.id == null) {
                        AppLogger.error("topUpBalanceTrigger error: survey not found")
                        return@retryWithBackoff
                    }
                    val response = SurveyApi.checkSurvey(survey.id)
                    if (response?.isSurveyAccesible == true) {
                        onSuccess(survey)
                    }
                    AppLogger.info("serviceConnectionTrigger response: $response")
                }
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }

    /**
     * Success requires meta.isSuccess to be true. A null response, a null meta or a false flag all
     * throw. The retry count of 3 is lower than the 10 used by the other calls.
     */
    fun uploadFile(surveyId: Int, file: File) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                retryWithBackoff(retries = 3) {
                    val response = SurveyApi.uploadAttachment(surveyId, file)
                    AppLogger.info("uploadFile response: $response")
                    if (response?.meta?.isSuccess == true) {
                        AppLogger.info("uploadFile success")
                    } else {
                        throw Exception("uploadFile error ${response?.meta}")
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }
}
