/*
 * Immutable snapshot of the inbox screen, covering the email list, refresh and search progress,
 * the chosen folder and the active account.
 */
package cloud.vellatec.mail.presentation.inbox

import cloud.vellatec.mail.domain.model.Email
import cloud.vellatec.mail.domain.model.Folder

/**
 * By default it shows an idle INBOX with no search.
 */
data class InboxUiState(
    val emails: List<Email> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val selectedFolder: Folder = Folder.INBOX,
    val searchQuery: String = "",
    val searchResults: List<Email> = emptyList(),
    val isSearching: Boolean = false,
    val activeAccount: ActiveAccount = ActiveAccount.All,
)
