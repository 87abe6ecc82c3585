/*
 * Draws one row of the mail list and derives the sender label from the From text when no display
 * name is stored. The row reads only the given Email, and taps on the row, archive and trash go
 * out through the three callbacks, leaving their effect to the caller. extractSenderName also
 * strips quotes around the name, returns the whole string when nothing but spaces precedes the
 * '<', and returns an address without '@' unchanged.
 */
package cloud.vellatec.mail.presentation.inbox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cloud.vellatec.mail.domain.model.Email
import cloud.vellatec.mail.presentation.theme.VellatecBlue
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * "Anna Berg <anna@example.org>" gives "Anna Berg", a bare address its part before the "@".
 */
internal fun extractSenderName(email: String): String =
    if ('<' in email) email.substringBefore('<').trim().trim('"').ifBlank { email }
    else email.substringBefore('@')

@Composable
internal fun EmailListItem(
    email: Email,
    onClick: () -> Unit,
    onArchive: () -> Unit,
    onTrash: () -> Unit,
) {
    // Read state sets one weight that name and subject share, bold while unread.
    val weight = if (email.isRead) FontWeight.Normal else FontWeight.Bold
    val sent = email.sentAt.atZone(ZoneId.systemDefault())
    // A mail sent today by the device's calendar shows its time, such as "09:05", and older ones
    // show the short date with a two-digit year.
    val date = if (sent.toLocalDate() == LocalDate.now()) sent.format(DateTimeFormatter.ofPattern("HH:mm"))
        else sent.format(DateTimeFormatter.ofPattern("dd.MM.yy"))
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unread mails carry a blue dot.
        Box(
            Modifier.size(8.dp).background(if (email.isRead) Color.Transparent else VellatecBlue, CircleShape)
        )
        // weight(1f) gives the text column all width left after the dot and the two buttons, so
        // the buttons keep their size and long text is cut.
        Column(Modifier.weight(1f).padding(horizontal = 12.dp, vertical = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The name takes the width left in its row and ellipsizes, keeping the star and
                // the date visible beside it.
                Text(
                    email.fromName.ifBlank { extractSenderName(email.from) },
                    modifier = Modifier.weight(1f),
                    fontWeight = weight,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Uses the same tint as the detail screen's star and shows only for starred mails.
                if (email.isStarred) {
                    Icon(Icons.Default.Star, "Markiert", Modifier.size(16.dp), tint = Color(0xFFE5A50A))
                }
                Text(date, style = MaterialTheme.typography.labelSmall)
            }
            Text(email.subject, fontWeight = weight, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The body's first line serves as a preview, and everything after it is cut with an
            // ellipsis.
            Text(
                email.body,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        IconButton(onClick = onArchive) { Icon(Icons.Default.Archive, "Archivieren") }
        IconButton(onClick = onTrash) { Icon(Icons.Default.Delete, "In den Papierkorb") }
    }
}
