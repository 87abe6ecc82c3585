/*
 * Suspending wrapper that forwards the email id and target Folder to MailRepository.moveToFolder,
 * adding no checks.
 */
package cloud.vellatec.mail.domain.usecase

import cloud.vellatec.mail.domain.model.Folder
import cloud.vellatec.mail.domain.repository.MailRepository
import javax.inject.Inject

class MoveEmailUseCase @Inject constructor(private val repo: MailRepository) {
    suspend operator fun invoke(id: String, folder: Folder) = repo.moveToFolder(id, folder)
}
