/*
 * VellatecMailApp extends this base, which owns the singleton component. The supplier builds that
 * component with this application as its context. onCreate injects the application's fields
 * exactly once before Application.onCreate runs, so the subclass body after super.onCreate already
 * sees them.
 */
package cloud.vellatec.mail;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt's processor would generate for VellatecMailApp: it owns the singleton component,
 * built by Dagger from VellatecMailApp_HiltComponents, and injects the application once, before
 * Application.onCreate runs.
 */
public abstract class Hilt_VellatecMailApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerVellatecMailApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_VellatecMailApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so fields like workerFactory are set before any
    // subclass code uses them.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((VellatecMailApp_GeneratedInjector) generatedComponent()).injectVellatecMailApp(UnsafeCasts.<VellatecMailApp>unsafeCast(this));
    }
  }
}
