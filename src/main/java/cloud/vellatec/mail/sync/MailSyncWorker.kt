/*
 * A CoroutineWorker whose run syncs only the inbox through the injected MailRepository, with Hilt
 * supplying the repository and WorkManager supplying context and parameters.
 */
package cloud.vellatec.mail.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cloud.vellatec.mail.domain.model.Folder
import cloud.vellatec.mail.domain.repository.MailRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Syncs the inbox in the background. VellatecMailApp schedules it as periodic unique work.
 */
@HiltWorker
class MailSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val mailRepo: MailRepository,
) : CoroutineWorker(context, params) {

    /**
     * Reports success whenever syncFolder returns, while an exception thrown by it leaves doWork
     * without a result.
     */
    override suspend fun doWork(): Result {
        mailRepo.syncFolder(Folder.INBOX)
        return Result.success()
    }

    companion object {
        const val WORK_NAME = "mail_sync"
    }
}
