/*
 * Immutable snapshot of the compose form fields plus sending progress, completion flag and error
 * message.
 */
package cloud.vellatec.mail.presentation.compose

data class ComposeUiState(
    val to: String = "",
    val cc: String = "",
    val subject: String = "",
    val body: String = "",
    val isSending: Boolean = false,
    val sent: Boolean = false,
    val error: String? = null,
)
