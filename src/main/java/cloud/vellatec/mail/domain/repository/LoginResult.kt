/*
 * Login outcome: either Success, or MfaRequired carrying a sessionId.
 */
package cloud.vellatec.mail.domain.repository

sealed interface LoginResult {
    data object Success : LoginResult
    data class MfaRequired(val sessionId: String) : LoginResult
}
