/*
 * Renders the inbox body inside the given padding: it reads the current InboxUiState, picks the
 * folder's emails or the search results, and shows a spinner, an empty state or a lazy list.
 * Scroll events pass through the pull state's nested-scroll connection, so dragging past the top
 * of the content drives the refresh indicator.
 */
package cloud.vellatec.mail.presentation.inbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

import cloud.vellatec.mail.presentation.theme.VellatecBlue

/**
 * Implements the composable function type, so an instance can be passed wherever a (PaddingValues)
 * -> Unit content lambda is expected.
 */
internal class InboxScreenPaddingContent(
    private val pullState: PullToRefreshState,
    private val stateDelegate: State<InboxUiState>,
    private val viewModel: InboxViewModel,
    private val onEmailClick: (String) -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .nestedScroll(pullState.nestedScrollConnection)
        ) {
            val state by stateDelegate
            // Search results replace the folder listing while a query is entered
            val emailsToShow = if (state.searchQuery.isBlank()) state.emails else state.searchResults
            // Loading is checked first, so the spinner hides any existing emails; a query that
            // matches nothing shows the selected folder's empty state.
            when {
                state.isLoading -> Box(
                    Modifier.fillMaxSize(),
                    Alignment.Center
                ) { CircularProgressIndicator(color = VellatecBlue) }

                emailsToShow.isEmpty() -> EmptyState(state.selectedFolder)
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    content = InboxListContent(
                        displayList = emailsToShow,
                        viewModel = viewModel,
                        onEmailClick = onEmailClick
                    )
                )
            }

            // Placed after the content in the same Box, so it draws on top.
            PullToRefreshContainer(
                state = pullState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
