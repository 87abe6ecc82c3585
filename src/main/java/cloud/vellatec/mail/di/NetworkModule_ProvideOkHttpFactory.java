/*
 * Dagger factory for the OkHttp client. get() takes an AuthInterceptor from its provider and
 * passes it to NetworkModule.provideOkHttp, so the client is built with the interceptor that adds
 * the bearer token. A null client from the module fails at once in checkNotNullFromProvides.
 */
package cloud.vellatec.mail.di;

import cloud.vellatec.mail.data.remote.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<AuthInterceptor> authInterceptorProvider;

  public NetworkModule_ProvideOkHttpFactory(Provider<AuthInterceptor> authInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttp(authInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpFactory create(
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpFactory(authInterceptorProvider);
  }

  public static OkHttpClient provideOkHttp(AuthInterceptor authInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttp(authInterceptor));
  }
}
