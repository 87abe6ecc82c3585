/*
 * Builds CalendarRepositoryImpl objects for Dagger from a MailApiService provider, either through
 * a factory made by create() or directly through the static newInstance.
 */
package cloud.vellatec.mail.data.repository;

import cloud.vellatec.mail.data.remote.api.MailApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarRepositoryImpl_Factory implements Factory<CalendarRepositoryImpl> {
  private final Provider<MailApiService> apiProvider;

  public CalendarRepositoryImpl_Factory(Provider<MailApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CalendarRepositoryImpl get() {
    // The service is read from the provider on each call, and newInstance always constructs a
    // fresh repository around it.
    return newInstance(apiProvider.get());
  }

  public static CalendarRepositoryImpl_Factory create(Provider<MailApiService> apiProvider) {
    return new CalendarRepositoryImpl_Factory(apiProvider);
  }

  public static CalendarRepositoryImpl newInstance(MailApiService api) {
    return new CalendarRepositoryImpl(api);
  }
}
