/*
 * Passes the folder to the injected MailRepository and returns its Flow unchanged, so callers
 * collect that Flow to get email lists.
 */
package cloud.vellatec.mail.domain.usecase

import cloud.vellatec.mail.domain.model.Email
import cloud.vellatec.mail.domain.model.Folder
import cloud.vellatec.mail.domain.repository.MailRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetEmailsUseCase @Inject constructor(private val repo: MailRepository) {
    operator fun invoke(folder: Folder): Flow<List<Email>> = repo.getEmails(folder)
}
