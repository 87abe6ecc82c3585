/*
 * Creates MarkReadUseCase objects for Dagger: get() asks repoProvider for a MailRepository every
 * time and wraps it via newInstance.
 */
package cloud.vellatec.mail.domain.usecase;

import cloud.vellatec.mail.domain.repository.MailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkReadUseCase_Factory implements Factory<MarkReadUseCase> {
  private final Provider<MailRepository> repoProvider;

  public MarkReadUseCase_Factory(Provider<MailRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public MarkReadUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static MarkReadUseCase_Factory create(Provider<MailRepository> repoProvider) {
    return new MarkReadUseCase_Factory(repoProvider);
  }

  /**
   * Static, so a caller holding a repository can skip the factory; it returns a new use case on
   * every call.
   */
  public static MarkReadUseCase newInstance(MailRepository repo) {
    return new MarkReadUseCase(repo);
  }
}
