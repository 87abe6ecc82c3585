/*
 * Gives each Folder its German display name and uses it in the centred placeholder for an empty
 * folder, such as "Keine E-Mails in Archiv".
 */
package cloud.vellatec.mail.presentation.inbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cloud.vellatec.mail.domain.model.Folder

/** The folder's name as the drawer and the empty state show it. */
internal val Folder.label: String
    get() = when (this) {
        // The when is an expression over every Folder entry, so adding an entry fails to compile
        // until it gets a label here.
        Folder.INBOX -> "Posteingang"
        Folder.SENT -> "Gesendet"
        Folder.ARCHIVE -> "Archiv"
        Folder.TRASH -> "Papierkorb"
    }

@Composable
internal fun EmptyState(folder: Folder) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // text below it.
        Icon(
            Icons.Default.Inbox,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colorScheme.outline,
        )
        Text("Keine E-Mails in ${folder.label}", color = MaterialTheme.colorScheme.outline)
    }
}
