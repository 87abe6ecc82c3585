/*
 * Makes a callback that moves focus down to the next focusable element through the given focus
 * manager.
 */
package cloud.vellatec.mail.presentation.auth

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal inline fun MoveFocusDown(focusManager: FocusManager): () -> Unit {
    return {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
