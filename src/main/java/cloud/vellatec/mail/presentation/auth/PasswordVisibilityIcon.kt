/*
 * Builds icon content whose picture follows showPass: VisibilityOff while true, Visibility while
 * false.
 */
package cloud.vellatec.mail.presentation.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Silences the warning that inlining a function with no lambda parameters gains little.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun PasswordVisibilityIcon(showPass: Boolean): @Composable () -> Unit {
    return {
        Icon(
            if (showPass) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            null
        )
    }
}
