/*
 * Links another account to the signed-in user in two steps: onLinkAccount sends the login and
 * nickname, then onConfirmAccountLinking submits that login with a code. Each public method
 * launches in viewModelScope, shows a loading indicator, runs the ODPService call on
 * Dispatchers.IO with parameters built from AppPrefs, and hands a ResourceState to its g0_2 field.
 * A successful link request also starts resendTimer, whose state timerTicks exposes.
 */
package ge.beeline.odp.mvvm.account.build

import androidx.lifecycle.g0_2
import androidx.lifecycle.viewModelScope
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import ee.CountdownTimer
import ee.UiState
import kc.ParamsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.q_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ph.AppPrefs
import sf.Resource
import sf.ResourceState
import xd.BaseViewModel

class LinkAccountViewModel(private val api: ODPService) : BaseViewModel() {

    private val resendTimer = CountdownTimer(viewModelScope)

    val timerTicks: q_2<UiState> = resendTimer.state()

    val linkAccountResult = g0_2<ResourceState<Resource<Error>>>()

    val confirmAccountResult = g0_2<ResourceState<Resource<Error>>>()

    /**
     * The stored registration id, login and password are sent with the invited login and code, so
     * AppPrefs must already hold them.
     */
    private suspend fun confirmAccountLinking(login: String, code: String): Error = withContext(Dispatchers.IO) {
        val creds = ParamsBuilder.create().put("reg", AppPrefs.getRegId())
            .put("u", AppPrefs.getLogin())
            .put("p", AppPrefs.getPassword())
            .put("invitedAccount", login)
            .put("code", code)
            .toString()
        api.confirmAccountLinking(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), creds)
    }

    private suspend fun linkAccount(nickName: String, login: String): Error = withContext(Dispatchers.IO) {
        val creds = ParamsBuilder.create().put("reg", AppPrefs.getRegId())
            .put("u", AppPrefs.getLogin())
            .put("p", AppPrefs.getPassword())
            .putInt("typeLink", 1)
            .put("linkedAccountLogin", login)
            .put("nickName", nickName)
            .putInt("requestType", 0)
            .toString()
        api.linkAccount(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), creds)
    }

    private fun startResendTimer() {
        // Called only from onLinkAccount, after the request returns without throwing.
        resendTimer.start(120)
    }

    fun onConfirmAccountLinking(login: String, code: String) {
        viewModelScope.launch {
            showLoading()
            // A returned Error still counts as Success; only a thrown exception becomes Failure.
            // The finally block runs hideLoading before the result reaches confirmAccountResult.
            confirmAccountResult.o(try {
                val error = confirmAccountLinking(login, code)
                ResourceState.Success(Resource(error))
            } catch (e: Exception) {
                ResourceState.Failure(Resource(e))
            } finally {
                hideLoading()
            })
        }
    }

    fun onLinkAccount(nickName: String, login: String) {
        viewModelScope.launch {
            showFullLoading("FIRST")
            linkAccountResult.o(try {
                val error = linkAccount(nickName, login)
                // Skipped when linkAccount throws, so a failed request leaves the timer untouched.
                startResendTimer()
                ResourceState.Success(Resource(error))
            } catch (e: Exception) {
                ResourceState.Failure(Resource(e))
            } finally {
                hideFullLoading("FIRST")
            })
        }
    }
}
