/*
 * Makes a click handler that sends the code held in state at click time for verification.
 */
package cloud.vellatec.mail.presentation.auth

import androidx.compose.runtime.MutableState

internal inline fun VerifyTotpClick(viewModel: LoginViewModel, codeState: MutableState<String>): () -> Unit {
    return {
        viewModel.verifyTotp(codeState.value)
    }
}
