/*
 * Makes a code-field callback that ignores any input longer than six characters.
 */
package cloud.vellatec.mail.presentation.auth

import androidx.compose.runtime.MutableState

internal inline fun CodeChanged(codeState: MutableState<String>): (String) -> Unit {
    return {
        if (it.length <= 6) codeState.value = it
    }
}
