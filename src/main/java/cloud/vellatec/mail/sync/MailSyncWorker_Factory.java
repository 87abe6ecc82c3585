/*
 * Builds MailSyncWorker objects from a context and parameters given per call, plus a
 * MailRepository drawn from the injected provider each time get runs.
 */
package cloud.vellatec.mail.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import cloud.vellatec.mail.domain.repository.MailRepository;

import javax.inject.Provider;

public final class MailSyncWorker_Factory {
  private final Provider<MailRepository> mailRepoProvider;

  public MailSyncWorker_Factory(Provider<MailRepository> mailRepoProvider) {
    this.mailRepoProvider = mailRepoProvider;
  }

  public MailSyncWorker get(Context context, WorkerParameters params) {
    // The provider is queried on every call, not at construction, so a repository is resolved only
    // when a worker is actually built.
    return newInstance(context, params, mailRepoProvider.get());
  }

  public static MailSyncWorker_Factory create(Provider<MailRepository> mailRepoProvider) {
    return new MailSyncWorker_Factory(mailRepoProvider);
  }

  public static MailSyncWorker newInstance(Context context, WorkerParameters params,
      MailRepository mailRepo) {
    return new MailSyncWorker(context, params, mailRepo);
  }
}
