/*
 * Supplies ComposeViewModel instances to Dagger. It keeps providers for the send-email use case,
 * the mail repository and the SavedStateHandle. Each get pulls one value from each provider and
 * passes them to the constructor through newInstance.
 */
package cloud.vellatec.mail.presentation.compose;

import androidx.lifecycle.SavedStateHandle;

import cloud.vellatec.mail.domain.repository.MailRepository;
import cloud.vellatec.mail.domain.usecase.SendEmailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposeViewModel_Factory implements Factory<ComposeViewModel> {
  private final Provider<SendEmailUseCase> sendEmailProvider;

  private final Provider<MailRepository> mailRepoProvider;

  private final Provider<SavedStateHandle> savedStateProvider;

  public ComposeViewModel_Factory(Provider<SendEmailUseCase> sendEmailProvider,
      Provider<MailRepository> mailRepoProvider, Provider<SavedStateHandle> savedStateProvider) {
    this.sendEmailProvider = sendEmailProvider;
    this.mailRepoProvider = mailRepoProvider;
    this.savedStateProvider = savedStateProvider;
  }

  @Override
  public ComposeViewModel get() {
    // Each get builds a fresh view model from fresh provider reads.
    return newInstance(sendEmailProvider.get(), mailRepoProvider.get(), savedStateProvider.get());
  }

  /**
   * Only wraps the providers, and nothing is fetched until get runs.
   */
  public static ComposeViewModel_Factory create(Provider<SendEmailUseCase> sendEmailProvider,
      Provider<MailRepository> mailRepoProvider,
      Provider<SavedStateHandle> savedStateProvider) {
    return new ComposeViewModel_Factory(sendEmailProvider, mailRepoProvider, savedStateProvider);
  }

  /**
   * Passes its arguments straight through in the constructor's order: use case, repository, then
   * saved state.
   */
  public static ComposeViewModel newInstance(SendEmailUseCase sendEmail, MailRepository mailRepo,
      SavedStateHandle savedState) {
    return new ComposeViewModel(sendEmail, mailRepo, savedState);
  }
}
