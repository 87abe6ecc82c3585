/*
 * Wires InboxViewModel's state into a modal drawer that wraps a Scaffold, where the drawer
 * switches folders or opens the calendar and helper composables build the top bar, FAB and list
 * from the same state and view model. Pull to refresh calls refresh() and holds the indicator
 * until the state reports the refresh done. Each new error text becomes a snackbar.
 */
package cloud.vellatec.mail.presentation.inbox

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cloud.vellatec.mail.domain.model.Folder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The folder list with its drawer (folders, calendar), search and pull to refresh. onEmailClick
 * gets the id of the tapped mail.
 */
@Composable
fun InboxScreen(
    onEmailClick: (emailId: State<String>) -> Unit,
    onCompose: () -> Unit,
    onCalendar: () -> Unit,
    viewModel: InboxViewModel = hiltViewModel(),
) {
    // Kept as State rather than delegated, so the helpers receive the holder and read .value when
    // they compose.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // rememberSaveable keeps whether search is open across rotation.
    val searchActive = rememberSaveable { mutableStateOf(false) }
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val pullState = rememberPullToRefreshState()
    val snackbar = remember { SnackbarHostState() }

    // The effect exists only while the indicator refreshes. refresh() sets isRefreshing before
    // returning, so first{} waits for the sync to end instead of matching the old false value.
    // endRefresh then drops the effect, and the next pull composes a new one.
    if (pullState.isRefreshing) {
        LaunchedEffect(Unit) {
            viewModel.refresh()
            viewModel.state.first { !it.isRefreshing }
            pullState.endRefresh()
        }
    }
    // Keyed on the message, so the same text twice in a row shows once, and a change of key
    // cancels the effect, which also takes down a snackbar still showing.
    LaunchedEffect(state.value.error) {
        state.value.error?.let { snackbar.showSnackbar(it) }
    }

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                Text("Vellatec Mail", Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
                // Lists one item per Folder entry in declaration order, and picking one reloads
                // through selectFolder and closes the drawer in a coroutine because close()
                // suspends.
                Folder.entries.forEach { folder ->
                    NavigationDrawerItem(
                        label = { Text(folder.label) },
                        selected = folder == state.value.selectedFolder,
                        onClick = {
                            viewModel.selectFolder(folder)
                            scope.launch { drawerState.close() }
                        },
                    )
                }
                HorizontalDivider()
                NavigationDrawerItem(
                    label = { Text("Kalender") },
                    icon = { Icon(Icons.Default.CalendarMonth, null) },
                    selected = false,
                    onClick = {
                        scope.launch { drawerState.close() }
                        onCalendar()
                    },
                )
            }
        },
    ) {
        Scaffold(
            topBar = { InboxScreenContent(searchActive, state, viewModel, scope, drawerState) },
            floatingActionButton = { InboxFabContent(onCompose) },
            snackbarHost = { SnackbarHost(snackbar) },
        ) { padding ->
            InboxScreenPaddingContent(pullState, state, viewModel) { id -> onEmailClick(mutableStateOf(id)) }(padding)
        }
    }
}
