/*
 * Fills the inbox LazyColumn with one row and one divider per email, and routes open, archive and
 * trash actions to the view model.
 */
package cloud.vellatec.mail.presentation.inbox

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import cloud.vellatec.mail.domain.model.Email

// Inhalt der LazyColumn
internal class InboxListContent(
    private val displayList: List<Email>,
    private val viewModel: InboxViewModel,
    private val onEmailClick: (emailId: String) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Because the class implements the LazyListScope function type, an instance can be passed
     * straight in as LazyColumn content.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Keying by email id ties each row's state to its email when the list changes, and
        // duplicate ids would make Compose throw. On click, the view model is told about the
        // opened email before the caller navigates.
        lazyColumn.items(displayList, key = { it.id }) { email ->
            EmailListItem(
                email = email,
                onClick = {
                    viewModel.onEmailOpen(email)
                    onEmailClick(email.id)
                },
                onArchive = { viewModel.archive(email) },
                onTrash = { viewModel.trash(email) },
            )
            // A divider follows every row, the last one included, drawn in the outline colour at
            // 40 percent alpha.
            HorizontalDivider(
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.4f),
            )
        }
    }
}
