/*
 * Fills the sendEmail and mailRepository fields of an already existing NotificationReplyReceiver.
 * injectMembers resolves both providers and assigns the results, and the static inject methods let
 * a caller set either field on its own.
 */
package cloud.vellatec.mail.notifications;

import cloud.vellatec.mail.domain.repository.MailRepository;
import cloud.vellatec.mail.domain.usecase.SendEmailUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationReplyReceiver_MembersInjector implements MembersInjector<NotificationReplyReceiver> {
  private final Provider<SendEmailUseCase> sendEmailProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  public NotificationReplyReceiver_MembersInjector(
      Provider<SendEmailUseCase> sendEmailProvider, Provider<MailRepository> mailRepositoryProvider) {
    this.sendEmailProvider = sendEmailProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
  }

  public static MembersInjector<NotificationReplyReceiver> create(
      Provider<SendEmailUseCase> sendEmailProvider, Provider<MailRepository> mailRepositoryProvider) {
    return new NotificationReplyReceiver_MembersInjector(sendEmailProvider, mailRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationReplyReceiver instance) {
    // sendEmail is set before mailRepository, and each provider is read once per injectMembers
    // call, so a receiver injected again gets whatever the providers return at that time.
    injectSendEmail(instance, sendEmailProvider.get());
    injectMailRepository(instance, mailRepositoryProvider.get());
  }

  public static void injectSendEmail(NotificationReplyReceiver instance,
      SendEmailUseCase sendEmail) {
    // Assigns the field directly, so it must be visible from this package.
    instance.sendEmail = sendEmail;
  }

  public static void injectMailRepository(NotificationReplyReceiver instance,
      MailRepository mailRepository) {
    instance.mailRepository = mailRepository;
  }
}
