/*
 * Immutable detail screen state; it starts out loading with no email.
 */
package cloud.vellatec.mail.presentation.detail

import cloud.vellatec.mail.domain.model.Email

data class DetailUiState(
    val email: Email? = null,
    val isLoading: Boolean = true,
    val error: String? = null,
)
