/*
 * Passes the query unchanged to MailRepository.searchEmails; an empty or blank query is not
 * filtered here.
 */
package cloud.vellatec.mail.domain.usecase

import cloud.vellatec.mail.domain.model.Email
import cloud.vellatec.mail.domain.repository.MailRepository
import javax.inject.Inject

class SearchEmailsUseCase @Inject constructor(private val repo: MailRepository) {
    suspend operator fun invoke(query: String): List<Email> = repo.searchEmails(query)
}
