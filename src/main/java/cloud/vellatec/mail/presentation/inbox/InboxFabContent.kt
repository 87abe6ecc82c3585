/*
 * Draws the inbox's floating action button in the brand colour with a white edit icon. Tapping it
 * does nothing but call the caller's onCompose.
 */
package cloud.vellatec.mail.presentation.inbox

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cloud.vellatec.mail.presentation.theme.VellatecBlue

// Inhalt des FAB
@Composable
internal fun InboxFabContent(onCompose: () -> Unit) {
    FloatingActionButton(
        onClick = onCompose,
        containerColor = VellatecBlue,
        contentColor = Color.White,
    ) {
        // This description is what screen readers announce, since the icon has no visible label.
        Icon(Icons.Default.Edit, contentDescription = "Neue E-Mail verfassen")
    }
}
