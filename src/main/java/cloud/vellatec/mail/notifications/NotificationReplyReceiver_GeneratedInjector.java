/*
 * Declares the hook through which a component injects a NotificationReplyReceiver's fields.
 */
package cloud.vellatec.mail.notifications;

public interface NotificationReplyReceiver_GeneratedInjector {
  void injectNotificationReplyReceiver(NotificationReplyReceiver notificationReplyReceiver);
}
