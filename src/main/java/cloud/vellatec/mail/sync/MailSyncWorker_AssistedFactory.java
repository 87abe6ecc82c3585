/*
 * Assisted factory type that builds MailSyncWorker instances from WorkManager's context and
 * parameters.
 */
package cloud.vellatec.mail.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface MailSyncWorker_AssistedFactory extends WorkerAssistedFactory<MailSyncWorker> {
}
