/*
 * Supplies InboxViewModel instances to Dagger. It keeps one provider for each of five use cases:
 * get emails, sync folder, mark read, move email and search emails. Each get pulls a value from
 * every provider and passes them to the constructor through newInstance.
 */
package cloud.vellatec.mail.presentation.inbox;

import cloud.vellatec.mail.domain.usecase.GetEmailsUseCase;
import cloud.vellatec.mail.domain.usecase.MarkReadUseCase;
import cloud.vellatec.mail.domain.usecase.MoveEmailUseCase;
import cloud.vellatec.mail.domain.usecase.SearchEmailsUseCase;
import cloud.vellatec.mail.domain.usecase.SyncFolderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  private final Provider<GetEmailsUseCase> getEmailsProvider;

  private final Provider<SyncFolderUseCase> syncFolderProvider;

  private final Provider<MarkReadUseCase> markReadProvider;

  private final Provider<MoveEmailUseCase> moveEmailProvider;

  private final Provider<SearchEmailsUseCase> searchEmailsProvider;

  public InboxViewModel_Factory(Provider<GetEmailsUseCase> getEmailsProvider,
      Provider<SyncFolderUseCase> syncFolderProvider, Provider<MarkReadUseCase> markReadProvider,
      Provider<MoveEmailUseCase> moveEmailProvider,
      Provider<SearchEmailsUseCase> searchEmailsProvider) {
    this.getEmailsProvider = getEmailsProvider;
    this.syncFolderProvider = syncFolderProvider;
    this.markReadProvider = markReadProvider;
    this.moveEmailProvider = moveEmailProvider;
    this.searchEmailsProvider = searchEmailsProvider;
  }

  @Override
  public InboxViewModel get() {
    // Providers are read in constructor order on every call. Each get therefore builds a fresh
    // view model with whatever each provider returns at that moment.
    return newInstance(getEmailsProvider.get(), syncFolderProvider.get(), markReadProvider.get(), moveEmailProvider.get(), searchEmailsProvider.get());
  }

  /**
   * Only wraps the providers, and nothing is fetched until get runs. The parameter order matches
   * the instance constructor.
   */
  public static InboxViewModel_Factory create(Provider<GetEmailsUseCase> getEmailsProvider,
      Provider<SyncFolderUseCase> syncFolderProvider, Provider<MarkReadUseCase> markReadProvider,
      Provider<MoveEmailUseCase> moveEmailProvider,
      Provider<SearchEmailsUseCase> searchEmailsProvider) {
    return new InboxViewModel_Factory(getEmailsProvider, syncFolderProvider, markReadProvider, moveEmailProvider, searchEmailsProvider);
  }

  /**
   * Lets callers build an InboxViewModel directly from ready use cases, bypassing the providers.
   */
  public static InboxViewModel newInstance(GetEmailsUseCase getEmails, SyncFolderUseCase syncFolder,
      MarkReadUseCase markRead, MoveEmailUseCase moveEmail, SearchEmailsUseCase searchEmails) {
    return new InboxViewModel(getEmails, syncFolder, markRead, moveEmail, searchEmails);
  }
}
