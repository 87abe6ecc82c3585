/*
 * Drives one email's detail screen: init fetches the email stored under "emailId" and publishes it
 * on state, and starToggle and trash then act on whatever email is loaded when they are called.
 */
package cloud.vellatec.mail.presentation.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cloud.vellatec.mail.domain.model.Email
import cloud.vellatec.mail.domain.repository.MailRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EmailDetailViewModel @Inject constructor(
    private val mailRepo: MailRepository,
    savedState: SavedStateHandle,
) : ViewModel() {

    private val emailId: String = savedState["emailId"] ?: ""

    private val _state = MutableStateFlow(DetailUiState())
    /**
     * Read-only view of _state for the screen; only this class writes to it.
     */
    val state: StateFlow<DetailUiState> = _state.asStateFlow()

    init {
        loadEmail()
    }

    private fun loadEmail() {
        viewModelScope.launch {
            val email = mailRepo.getEmail(emailId)
            _state.update { it.copy(email = email, isLoading = false) }
        }
    }

    fun starToggle() {
        // Until the email has loaded there is nothing to toggle, so the call is ignored.
        val email = _state.value.email ?: return
        viewModelScope.launch {
            mailRepo.starEmail(email.id, !email.isStarred)
            // Mirrors the flag sent above, using the captured email: isStarred false sends true,
            // and state shows true once starEmail returns.
            _state.update { it.copy(email = email.copy(isStarred = !email.isStarred)) }
        }
    }

    fun trash() {
        val email = _state.value.email ?: return
        // The screen leaves right away, which clears this view model: the delete must not be
        // cancelled with it.
        viewModelScope.launch(NonCancellable) {
            mailRepo.deleteEmail(email.id)
        }
    }
}
