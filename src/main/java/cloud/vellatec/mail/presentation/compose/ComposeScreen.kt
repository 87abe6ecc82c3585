/*
 * Renders the draft held in ComposeViewModel's state and hands every edit and the send tap back to
 * it, so the fields keep no text of their own. Each keystroke calls the matching on…Change
 * handler, the view model updates its state, and the new value flows back through
 * collectAsStateWithLifecycle to recompose the field.
 */
package cloud.vellatec.mail.presentation.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cloud.vellatec.mail.presentation.theme.VellatecBlue

/**
 * A new mail, or a reply that ComposeViewModel fills from the original. Goes back once sent.
 */
@Composable
fun ComposeScreen(
    onBack: () -> Unit,
    viewModel: ComposeViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the current value
    // when it returns.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on sent, the effect runs on entry and again each time the flag changes, and onBack
    // fires only when it is true, so a state that already has sent set on entry leaves at once.
    LaunchedEffect(state.sent) {
        if (state.sent) onBack()
    }
    // The close icon leaves through onBack straight away without calling the view model, while the
    // send icon is disabled whenever isSending is true, so a second tap can't start another send
    // before the first ends.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Neue E-Mail") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.Default.Close, "Verwerfen") }
                },
                actions = {
                    IconButton(onClick = { viewModel.send() }, enabled = !state.isSending) {
                        Icon(Icons.AutoMirrored.Filled.Send, "Senden")
                    }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (state.isSending) LinearProgressIndicator(Modifier.fillMaxWidth(), color = VellatecBlue)
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // To and Cc get the e-mail keyboard, the subject plain text.
            LineField("An", state.to, viewModel::onToChange, KeyboardType.Email)
            LineField("Cc", state.cc, viewModel::onCcChange, KeyboardType.Email)
            LineField("Betreff", state.subject, viewModel::onSubjectChange, KeyboardType.Text)
            // The body is not single-line and shows at least eight lines, and the column's
            // vertical scroll lets it grow past the screen.
            OutlinedTextField(
                value = state.body,
                onValueChange = viewModel::onBodyChange,
                label = { Text("Nachricht") },
                minLines = 8,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * A full-width labelled field with the given keyboard type, where singleLine keeps Enter from
 * adding a line break.
 */
@Composable
private fun LineField(label: String, value: String, onChange: (String) -> Unit, type: KeyboardType) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = type),
        modifier = Modifier.fillMaxWidth(),
    )
}
