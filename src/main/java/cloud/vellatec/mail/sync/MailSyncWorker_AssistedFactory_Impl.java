/*
 * Implements the assisted factory by passing each worker request to MailSyncWorker_Factory, which
 * adds the repository. The static methods wrap one implementation instance in a provider.
 */
package cloud.vellatec.mail.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MailSyncWorker_AssistedFactory_Impl implements MailSyncWorker_AssistedFactory {
  private final MailSyncWorker_Factory delegateFactory;

  MailSyncWorker_AssistedFactory_Impl(MailSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MailSyncWorker create(Context context, WorkerParameters params) {
    // Context and params pass straight through from the caller; only the repository is resolved,
    // by the delegate, on each call.
    return delegateFactory.get(context, params);
  }

  public static Provider<MailSyncWorker_AssistedFactory> create(
      MailSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MailSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same single-instance wrapping as create, but typed to Dagger's internal provider interface.
   */
  public static dagger.internal.Provider<MailSyncWorker_AssistedFactory> createFactoryProvider(
      MailSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MailSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
