/*
 * Makes a click handler that flips the shared visibility flag, reading its current value on each
 * click.
 */
package cloud.vellatec.mail.presentation.auth

import androidx.compose.runtime.MutableState

internal inline fun TogglePasswordVisibility(showPassState: MutableState<Boolean>): () -> Unit {
    return {
        showPassState.value = !showPassState.value
    }
}
