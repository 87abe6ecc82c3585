/*
 * Makes a click handler that reads the email and password at click time, not creation time, and
 * starts login.
 */
package cloud.vellatec.mail.presentation.auth

import androidx.compose.runtime.MutableState

internal inline fun LoginClick(
    viewModel: LoginViewModel,
    emailState: MutableState<String>,
    passwordState: MutableState<String>,
): () -> Unit {
    return {
        viewModel.login(emailState.value, passwordState.value)
    }
}
