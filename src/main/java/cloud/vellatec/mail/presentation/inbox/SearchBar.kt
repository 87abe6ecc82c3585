/*
 * A one-line search field with a back arrow that closes search and a spinner while isSearching is
 * true. It holds no state, showing query and passing every edit to onQueryChange.
 */
package cloud.vellatec.mail.presentation.inbox

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cloud.vellatec.mail.presentation.theme.VellatecBlue

@Composable
internal fun SearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onClose: () -> Unit,
    isSearching: Boolean,
) {
    // statusBarsPadding keeps the row clear of the status bar.
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onClose) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Suche schließen")
        }
        // weight(1f) gives the field the width left beside the arrow and the spinner, so it
        // narrows when the spinner appears.
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text("E-Mails durchsuchen") },
            singleLine = true,
        )
        if (isSearching) {
            CircularProgressIndicator(Modifier.padding(8.dp).size(24.dp), color = VellatecBlue)
        }
    }
}
