/*
 * Supplies the MailApiService binding for Dagger: get() resolves a Retrofit instance, and the
 * static provideMailApi passes it to the NetworkModule singleton INSTANCE and returns the service
 * it yields.
 */
package cloud.vellatec.mail.di;

import cloud.vellatec.mail.data.remote.api.MailApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMailApiFactory implements Factory<MailApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMailApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MailApiService get() {
    return provideMailApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideMailApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMailApiFactory(retrofitProvider);
  }

  public static MailApiService provideMailApi(Retrofit retrofit) {
    // A null result from NetworkModule.provideMailApi raises NullPointerException here instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMailApi(retrofit));
  }
}
