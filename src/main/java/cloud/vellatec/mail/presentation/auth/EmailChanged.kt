/*
 * Makes a callback that writes each new email text into the given state.
 */
package cloud.vellatec.mail.presentation.auth

import androidx.compose.runtime.MutableState

internal inline fun EmailChanged(emailState: MutableState<String>): (String) -> Unit {
    return {
        emailState.value = it
    }
}
