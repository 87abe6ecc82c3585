/*
 * Forwards a message to MailRepository.sendEmail and returns its Result.
 */
package cloud.vellatec.mail.domain.usecase

import cloud.vellatec.mail.domain.repository.MailRepository
import javax.inject.Inject

class SendEmailUseCase @Inject constructor(private val repo: MailRepository) {
    /**
     * Because cc's default sits before subject, a caller that skips cc must name subject and body.
     */
    suspend operator fun invoke(
        to: List<String>,
        cc: List<String> = emptyList(),
        subject: String,
        body: String,
        attachmentIds: List<String> = emptyList()
    ) = repo.sendEmail(to, cc, subject, body, attachmentIds)
}
