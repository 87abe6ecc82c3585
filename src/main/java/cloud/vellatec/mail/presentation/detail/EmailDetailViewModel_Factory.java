/*
 * Supplies EmailDetailViewModel instances to Dagger. It keeps providers for the mail repository
 * and the SavedStateHandle, and each get pulls one value from each and passes them to the
 * constructor through newInstance.
 */
package cloud.vellatec.mail.presentation.detail;

import androidx.lifecycle.SavedStateHandle;

import cloud.vellatec.mail.domain.repository.MailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailDetailViewModel_Factory implements Factory<EmailDetailViewModel> {
  private final Provider<MailRepository> mailRepoProvider;

  private final Provider<SavedStateHandle> savedStateProvider;

  public EmailDetailViewModel_Factory(Provider<MailRepository> mailRepoProvider,
      Provider<SavedStateHandle> savedStateProvider) {
    this.mailRepoProvider = mailRepoProvider;
    this.savedStateProvider = savedStateProvider;
  }

  @Override
  public EmailDetailViewModel get() {
    // Each get reads both providers again and builds a fresh view model.
    return newInstance(mailRepoProvider.get(), savedStateProvider.get());
  }

  /**
   * Only wraps the providers, and nothing is fetched until get runs.
   */
  public static EmailDetailViewModel_Factory create(Provider<MailRepository> mailRepoProvider,
      Provider<SavedStateHandle> savedStateProvider) {
    return new EmailDetailViewModel_Factory(mailRepoProvider, savedStateProvider);
  }

  public static EmailDetailViewModel newInstance(MailRepository mailRepo,
      SavedStateHandle savedState) {
    return new EmailDetailViewModel(mailRepo, savedState);
  }
}
