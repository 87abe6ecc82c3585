/*
 * Builds SendEmailUseCase objects for Dagger; get() pulls a MailRepository from the stored
 * provider each time and forwards it to newInstance.
 */
package cloud.vellatec.mail.domain.usecase;

import cloud.vellatec.mail.domain.repository.MailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendEmailUseCase_Factory implements Factory<SendEmailUseCase> {
  private final Provider<MailRepository> repoProvider;

  public SendEmailUseCase_Factory(Provider<MailRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SendEmailUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static SendEmailUseCase_Factory create(Provider<MailRepository> repoProvider) {
    return new SendEmailUseCase_Factory(repoProvider);
  }

  /**
   * Callable directly when a repository is already available; each call constructs a new use case.
   */
  public static SendEmailUseCase newInstance(MailRepository repo) {
    return new SendEmailUseCase(repo);
  }
}
