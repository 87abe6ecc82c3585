/*
 * Forwards the id and read flag to MailRepository.markRead, adding no logic of its own.
 */
package cloud.vellatec.mail.domain.usecase

import cloud.vellatec.mail.domain.repository.MailRepository
import javax.inject.Inject

class MarkReadUseCase @Inject constructor(private val repo: MailRepository) {
    suspend operator fun invoke(id: String, read: Boolean) = repo.markRead(id, read)
}
