/*
 * Sets VellatecMailApp's workerFactory field: create wraps a Provider, and injectMembers pulls one
 * HiltWorkerFactory from it per call and hands it to the static injectWorkerFactory, which writes
 * the field directly.
 */
package cloud.vellatec.mail;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VellatecMailApp_MembersInjector implements MembersInjector<VellatecMailApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public VellatecMailApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<VellatecMailApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new VellatecMailApp_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(VellatecMailApp instance) {
    // Resolved here rather than in the constructor, so the provider is not asked until the app is
    // injected.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(VellatecMailApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
