/*
 * Keeps the compose screen's form in a StateFlow and sends it through the send-email use case.
 * When the saved state carries a replyTo id, a coroutine loads that message and prefills the form
 * as a reply. Each field edit swaps in one field via update. send checks recipients and subject
 * right away, then sets isSending around the asynchronous send and ends with either sent or the
 * failure message.
 */
package cloud.vellatec.mail.presentation.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cloud.vellatec.mail.domain.repository.MailRepository
import cloud.vellatec.mail.domain.usecase.SendEmailUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ComposeViewModel @Inject constructor(
    private val sendEmail: SendEmailUseCase,
    private val mailRepo: MailRepository,
    savedState: SavedStateHandle,
) : ViewModel() {

    private val _state = MutableStateFlow(ComposeUiState())
    val state: StateFlow<ComposeUiState> = _state.asStateFlow()

    init {
        // When replying, prefill recipient, subject and a quoted body from the original message
        val replyToId = savedState.get<String>("replyTo")
        if (replyToId != null) {
            viewModelScope.launch {
                // If the original message is not found, the form stays empty and no error is
                // shown.
                val original = mailRepo.getEmail(replyToId) ?: return@launch
                val dateStr = DateTimeFormatter
                    .ofPattern("dd MMM yyyy, HH:mm")
                    .format(original.sentAt.atZone(ZoneId.systemDefault()))
                // The prefill overwrites to, subject and body, so edits made before the load
                // finishes are lost.
                _state.update {
                    // A "Re: " prefix is added only when the subject lacks one in any case: "re:
                    // Plan" stays, "Plan" becomes "Re: Plan". The quote header uses fromName, or
                    // the sender address when that is blank.
                    it.copy(
                        to      = original.from,
                        subject = if (original.subject.startsWith("Re:", ignoreCase = true))
                                      original.subject
                                  else "Re: ${original.subject}",
                        body    = "\n\n— On $dateStr, ${original.fromName.ifBlank { original.from }} wrote:\n${original.body}",
                    )
                }
            }
        }
    }

    fun onToChange(v: String)      = _state.update { it.copy(to = v) }
    fun onCcChange(v: String)      = _state.update { it.copy(cc = v) }
    fun onSubjectChange(v: String) = _state.update { it.copy(subject = v) }
    fun onBodyChange(v: String)    = _state.update { it.copy(body = v) }

    fun send() {
        val s = _state.value
        val toList = s.to.split(",").map { it.trim() }.filter { it.isNotBlank() }
        val ccList = s.cc.split(",").map { it.trim() }.filter { it.isNotBlank() }

        if (toList.isEmpty()) {
            _state.update { it.copy(error = "Add at least one recipient") }
            return
        }
        if (s.subject.isBlank()) {
            _state.update { it.copy(error = "Subject is required") }
            return
        }

        viewModelScope.launch {
            _state.update { it.copy(isSending = true, error = null) }
            // Sends the snapshot s read when send was called, so edits made during sending are not
            // included.
            sendEmail(toList, ccList, s.subject, s.body)
                .onSuccess { _state.update { it.copy(isSending = false, sent = true) } }
                .onFailure { e -> _state.update { it.copy(isSending = false, error = e.message) } }
        }
    }
}
