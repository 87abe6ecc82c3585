/*
 * Builds GetEmailsUseCase objects for Dagger from a MailRepository provider; get() resolves the
 * repository on each call and forwards it to newInstance.
 */
package cloud.vellatec.mail.domain.usecase;

import cloud.vellatec.mail.domain.repository.MailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEmailsUseCase_Factory implements Factory<GetEmailsUseCase> {
  private final Provider<MailRepository> repoProvider;

  public GetEmailsUseCase_Factory(Provider<MailRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetEmailsUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static GetEmailsUseCase_Factory create(Provider<MailRepository> repoProvider) {
    return new GetEmailsUseCase_Factory(repoProvider);
  }

  /**
   * Callable without a factory instance when a repository is already at hand; each call builds a
   * new use case.
   */
  public static GetEmailsUseCase newInstance(MailRepository repo) {
    return new GetEmailsUseCase(repo);
  }
}
