/*
 * Shows one mail from EmailDetailViewModel's state, with star, reply and delete actions that
 * appear only once a mail is loaded. The content picks one of three views in order: a spinner
 * while loading, an error text when no mail is there, or the headers and body. Star and delete go
 * to the view model, and reply and back leave through the callbacks, with reply carrying the
 * mail's id.
 */
package cloud.vellatec.mail.presentation.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cloud.vellatec.mail.presentation.theme.VellatecBlue
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@Composable
fun EmailDetailScreen(
    onBack: () -> Unit,
    onReply: (emailId: String) -> Unit,
    viewModel: EmailDetailViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val email = state.email
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Zurück") }
                },
                actions = {
                    if (email != null) {
                        // The icon follows email.isStarred from state, so it flips only after the
                        // view model publishes the changed mail.
                        IconButton(onClick = { viewModel.starToggle() }) {
                            if (email.isStarred) Icon(Icons.Default.Star, "Markierung entfernen", tint = Color(0xFFE5A50A))
                            else Icon(Icons.Default.StarBorder, "Markieren")
                        }
                        IconButton(onClick = { onReply(email.id) }) {
                            Icon(Icons.AutoMirrored.Filled.Reply, "Antworten")
                        }
                        // The screen closes in the same tap that calls trash(), and nothing here
                        // waits for a result.
                        IconButton(onClick = {
                            viewModel.trash()
                            onBack()
                        }) { Icon(Icons.Default.Delete, "Löschen") }
                    }
                },
            )
        },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            // isLoading is checked first, so the spinner wins even when a mail is already in
            // state, and with no mail and no error message the fixed fallback text is shown.
            when {
                state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = VellatecBlue)
                email == null -> Text(
                    state.error ?: "Die E-Mail konnte nicht geladen werden.",
                    Modifier.align(Alignment.Center),
                )
                else -> Column(
                    Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(email.subject, style = MaterialTheme.typography.headlineSmall)
                    Text("Von: ${email.fromName.ifBlank { email.from }} <${email.from}>")
                    Text("An: ${email.to.joinToString()}")
                    if (email.cc.isNotEmpty()) Text("Cc: ${email.cc.joinToString()}")
                    // Uses a four-digit year plus the time in the device's zone, unlike the list's
                    // short form.
                    Text(
                        DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm").format(email.sentAt.atZone(ZoneId.systemDefault())),
                        style = MaterialTheme.typography.labelMedium,
                    )
                    HorizontalDivider(Modifier.padding(vertical = 8.dp))
                    Text(email.body)
                }
            }
        }
    }
}
