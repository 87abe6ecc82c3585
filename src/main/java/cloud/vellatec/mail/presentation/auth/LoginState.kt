/*
 * Lists the states LoginViewModel moves through; only MfaRequired carries the session id that
 * verifyTotp needs.
 */
package cloud.vellatec.mail.presentation.auth

sealed interface LoginState {

  data object Idle : LoginState

  data object Loading : LoginState

  data object Success : LoginState

  data class MfaRequired(val sessionId: String) : LoginState

  data class Error(val message: String) : LoginState
}
