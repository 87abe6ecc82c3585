/*
 * Yields SyncFolderUseCase objects for Dagger: every get() call resolves a MailRepository from
 * repoProvider and routes it through newInstance.
 */
package cloud.vellatec.mail.domain.usecase;

import cloud.vellatec.mail.domain.repository.MailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncFolderUseCase_Factory implements Factory<SyncFolderUseCase> {
  private final Provider<MailRepository> repoProvider;

  public SyncFolderUseCase_Factory(Provider<MailRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SyncFolderUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static SyncFolderUseCase_Factory create(Provider<MailRepository> repoProvider) {
    return new SyncFolderUseCase_Factory(repoProvider);
  }

  /**
   * Static, so a caller with a repository in hand needs no factory instance; a new use case is
   * built on every call.
   */
  public static SyncFolderUseCase newInstance(MailRepository repo) {
    return new SyncFolderUseCase(repo);
  }
}
