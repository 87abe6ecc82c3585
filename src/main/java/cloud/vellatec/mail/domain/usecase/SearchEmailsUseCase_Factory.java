/*
 * Makes SearchEmailsUseCase objects for Dagger by resolving a MailRepository from repoProvider on
 * each get() call and passing it to newInstance.
 */
package cloud.vellatec.mail.domain.usecase;

import cloud.vellatec.mail.domain.repository.MailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchEmailsUseCase_Factory implements Factory<SearchEmailsUseCase> {
  private final Provider<MailRepository> repoProvider;

  public SearchEmailsUseCase_Factory(Provider<MailRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SearchEmailsUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static SearchEmailsUseCase_Factory create(Provider<MailRepository> repoProvider) {
    return new SearchEmailsUseCase_Factory(repoProvider);
  }

  /**
   * Static entry point for callers that already hold a repository; every call yields a separate
   * use case object.
   */
  public static SearchEmailsUseCase newInstance(MailRepository repo) {
    return new SearchEmailsUseCase(repo);
  }
}
