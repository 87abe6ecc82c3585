/*
 * Runs sign-in through AuthRepository and publishes each step as a LoginState for the screen to
 * observe. login sets Loading, then maps the repository's result to Success, MfaRequired or Error.
 * verifyTotp works only while the state is MfaRequired and reuses its session id. resetState
 * returns to Idle.
 */
package cloud.vellatec.mail.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cloud.vellatec.mail.domain.repository.AuthRepository
import cloud.vellatec.mail.domain.repository.LoginResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(private val authRepo: AuthRepository) : ViewModel() {

    private val _state: MutableStateFlow<LoginState> = MutableStateFlow(LoginState.Idle)
    val state: StateFlow<LoginState> = _state.asStateFlow()

    fun login(email: String, password: String) {
        viewModelScope.launch {
            _state.value = LoginState.Loading
            authRepo.login(email, password).onSuccess { result ->
                _state.value = when (result) {
                    LoginResult.Success -> LoginState.Success
                    is LoginResult.MfaRequired -> LoginState.MfaRequired(result.sessionId)
                }
            }.onFailure {
                // A failure without a message still gives the screen readable error text.
                _state.value = LoginState.Error(it.message ?: "Login failed")
            }
        }
    }

    fun verifyTotp(code: String) {
        // Reads the session id before launching, so any state other than MfaRequired makes this
        // call do nothing.
        val sessionId = (_state.value as? LoginState.MfaRequired)?.sessionId ?: return
        viewModelScope.launch {
            // This replaces MfaRequired, so after an Error a code retry finds no session id and
            // needs a fresh login.
            _state.value = LoginState.Loading
            authRepo.verifyTotp(sessionId, code).onSuccess {
                _state.value = LoginState.Success
            }.onFailure {
                _state.value = LoginState.Error(it.message ?: "Invalid code")
            }
        }
    }

    fun resetState() {
        _state.value = LoginState.Idle
    }
}
