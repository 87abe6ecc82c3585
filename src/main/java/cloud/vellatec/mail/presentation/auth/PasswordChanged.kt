/*
 * Makes a callback that writes each new password text into the given state.
 */
package cloud.vellatec.mail.presentation.auth

import androidx.compose.runtime.MutableState

internal inline fun PasswordChanged(passwordState: MutableState<String>): (String) -> Unit {
    return {
        passwordState.value = it
    }
}
