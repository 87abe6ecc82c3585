/*
 * Holds the inbox screen's state in one StateFlow and changes it only through update, so
 * concurrent coroutines edit fields without losing each other's writes. Selecting a folder starts
 * a job that both syncs it and collects its stored mails, while searching runs in a separate job.
 * Archive, trash and mark-read fire single calls and write nothing to state here.
 */
package cloud.vellatec.mail.presentation.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cloud.vellatec.mail.domain.model.Email
import cloud.vellatec.mail.domain.model.Folder
import cloud.vellatec.mail.domain.usecase.GetEmailsUseCase
import cloud.vellatec.mail.domain.usecase.MarkReadUseCase
import cloud.vellatec.mail.domain.usecase.MoveEmailUseCase
import cloud.vellatec.mail.domain.usecase.SearchEmailsUseCase
import cloud.vellatec.mail.domain.usecase.SyncFolderUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class InboxViewModel @Inject constructor(
    private val getEmails: GetEmailsUseCase,
    private val syncFolder: SyncFolderUseCase,
    private val markRead: MarkReadUseCase,
    private val moveEmail: MoveEmailUseCase,
    private val searchEmails: SearchEmailsUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(InboxUiState())
    val state: StateFlow<InboxUiState> = _state.asStateFlow()

    /**
     * Each job is kept so the next folder switch or query can cancel it.
     */
    private var folderJob: Job? = null
    private var searchJob: Job? = null

    init {
        // The inbox starts loading as soon as the view model is created.
        selectFolder(Folder.INBOX)
    }

    /** Shows the folder's stored mails and syncs it; loading ends with the sync or the first mails. */
    fun selectFolder(folder: Folder) {
        // Clearing emails first keeps the old folder's mails from showing under the new one, and
        // cancelling the old job stops collecting the old folder's flow.
        _state.update { it.copy(selectedFolder = folder, isLoading = true, emails = emptyList()) }
        folderJob?.cancel()
        folderJob = viewModelScope.launch {
            launch {
                sync(folder)
                _state.update { it.copy(isLoading = false) }
            }
            // isLoading drops with the first non-empty list. With stored mails the spinner ends at
            // once, and with an empty store it waits for the sync child to finish.
            getEmails(folder).collect { emails ->
                _state.update { it.copy(emails = emails, isLoading = it.isLoading && emails.isEmpty()) }
            }
        }
    }

    /**
     * This runs outside folderJob, so switching folders doesn't cancel it, and it syncs whichever
     * folder was selected when it was called.
     */
    fun refresh() {
        _state.update { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            sync(_state.value.selectedFolder)
            _state.update { it.copy(isRefreshing = false) }
        }
    }

    private suspend fun sync(folder: Folder) {
        // The stored mails stay on screen when the server can't be reached.
        runCatching { syncFolder(folder) }
            .onFailure { e -> _state.update { it.copy(error = e.message ?: "Synchronisierung fehlgeschlagen") } }
            .onSuccess { _state.update { it.copy(error = null) } }
    }

    /**
     * Cancelling the previous search means only the latest query writes results, so typing "ab"
     * then "abc" drops the "ab" search. A blank query clears the results without searching.
     */
    fun onSearchQueryChange(query: String) {
        _state.update { it.copy(searchQuery = query) }
        searchJob?.cancel()
        if (query.isBlank()) {
            _state.update { it.copy(searchResults = emptyList(), isSearching = false) }
            return
        }
        searchJob = viewModelScope.launch {
            _state.update { it.copy(isSearching = true) }
            val results = searchEmails(query)
            _state.update { it.copy(searchResults = results, isSearching = false) }
        }
    }

    fun onSearchClose() {
        searchJob?.cancel()
        _state.update { it.copy(searchQuery = "", searchResults = emptyList(), isSearching = false) }
    }

    fun onEmailOpen(email: Email) {
        if (!email.isRead) viewModelScope.launch { markRead(email.id, true) }
    }

    fun archive(email: Email) {
        viewModelScope.launch { moveEmail(email.id, Folder.ARCHIVE) }
    }

    fun trash(email: Email) {
        viewModelScope.launch { moveEmail(email.id, Folder.TRASH) }
    }
}
