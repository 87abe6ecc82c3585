/*
 * Chooses the inbox header. While the caller-held search flag is set it shows the search bar,
 * wired to the view model; otherwise it shows a top app bar whose title depends on the active
 * account. The flag lives outside this function, so the search icon turns it on, and the bar's
 * close action turns it off and tells the view model the search ended. The menu button opens the
 * drawer through the coroutine scope passed in.
 */
package cloud.vellatec.mail.presentation.inbox

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kopfzeile: Suchleiste oder TopAppBar
@Composable
internal fun InboxScreenContent(
    searchActive: MutableState<Boolean>,
    state: State<InboxUiState>,
    viewModel: InboxViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
) {
    // Reading searchActive.value and state.value here makes this composable recompose when either
    // changes, and that is what swaps the header.
    if (searchActive.value) SearchBar(
        query = state.value.searchQuery,
        onQueryChange = { viewModel.onSearchQueryChange(it) },
        onClose = {
            searchActive.value = false
            viewModel.onSearchClose()
        },
        isSearching = state.value.isSearching,
    ) else TopAppBar(
        title = {
            when (val account = state.value.activeAccount) {
                is ActiveAccount.All -> Text("Posteingang", fontWeight = FontWeight.SemiBold)
                is ActiveAccount.Single -> Text(
                    text = extractSenderName(account.email),
                    fontWeight = FontWeight.SemiBold,
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = { scope.launch { drawerState.open() } }) {
                // drawerState.open() is a suspend call, so it is launched in the caller's scope
                // rather than run inside the click handler.
                Icon(Icons.Default.Menu, "Menü öffnen")
            }
        },
        actions = {
            // Lupe: Suchleiste einblenden
            IconButton(onClick = { searchActive.value = true }) {
                // Only the flag changes here. The view model hears nothing until the user types a
                // query or closes the search.
                Icon(Icons.Default.Search, "E-Mails durchsuchen")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
        )
    )
}
