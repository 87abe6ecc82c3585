/*
 * Adds the assisted factory to a multibound worker-factory map so workers can be created by class
 * name.
 */
package cloud.vellatec.mail.sync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MailSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cloud.vellatec.mail.sync.MailSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(MailSyncWorker_AssistedFactory factory);
}
