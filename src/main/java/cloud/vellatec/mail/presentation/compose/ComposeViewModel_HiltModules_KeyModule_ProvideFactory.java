/*
 * Exposes KeyModule.provide as a Dagger factory whose get and static provide both return the
 * compose view model key after a null check.
 */
package cloud.vellatec.mail.presentation.compose;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ComposeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ComposeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the single shared instance until create first runs.
   */
  private static final class InstanceHolder {
    private static final ComposeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComposeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
