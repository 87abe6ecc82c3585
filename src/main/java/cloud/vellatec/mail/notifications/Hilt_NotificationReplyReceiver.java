/*
 * NotificationReplyReceiver extends this base, which injects the receiver's fields from the
 * application's component on the first onReceive. The subclass must call super.onReceive before it
 * touches those fields. A volatile flag with a lock keeps the injection to one, even when
 * broadcasts arrive at the same time.
 */
package cloud.vellatec.mail.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt's processor would generate for NotificationReplyReceiver: the first onReceive
 * injects the receiver's fields from the application's component.
 */
public abstract class Hilt_NotificationReplyReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((NotificationReplyReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectNotificationReplyReceiver(UnsafeCasts.<NotificationReplyReceiver>unsafeCast(this));
          // The flag is set only after injection returns, so a failed injection is tried again on
          // the next broadcast.
          injected = true;
        }
      }
    }
  }
}
