/*
 * Produces MoveEmailUseCase objects for Dagger; each get() call fetches a MailRepository from
 * repoProvider and hands it to newInstance.
 */
package cloud.vellatec.mail.domain.usecase;

import cloud.vellatec.mail.domain.repository.MailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoveEmailUseCase_Factory implements Factory<MoveEmailUseCase> {
  private final Provider<MailRepository> repoProvider;

  public MoveEmailUseCase_Factory(Provider<MailRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public MoveEmailUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static MoveEmailUseCase_Factory create(Provider<MailRepository> repoProvider) {
    return new MoveEmailUseCase_Factory(repoProvider);
  }

  /**
   * Usable without creating a factory when the repository is already resolved; always constructs a
   * new use case.
   */
  public static MoveEmailUseCase newInstance(MailRepository repo) {
    return new MoveEmailUseCase(repo);
  }
}
