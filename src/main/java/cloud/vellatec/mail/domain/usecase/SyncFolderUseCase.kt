/*
 * Suspends until MailRepository.syncFolder returns for the given folder; any exception it throws
 * reaches the caller.
 */
package cloud.vellatec.mail.domain.usecase

import cloud.vellatec.mail.domain.model.Folder
import cloud.vellatec.mail.domain.repository.MailRepository
import javax.inject.Inject

class SyncFolderUseCase @Inject constructor(private val repo: MailRepository) {
    suspend operator fun invoke(folder: Folder) = repo.syncFolder(folder)
}
