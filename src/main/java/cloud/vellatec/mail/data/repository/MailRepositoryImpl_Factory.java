/*
 * Builds MailRepositoryImpl objects for Dagger from three providers: the mail API, the email DAO
 * and a Gson instance. get() resolves all three and passes them to newInstance, which callers can
 * also use directly when they already hold the dependencies.
 */
package cloud.vellatec.mail.data.repository;

import cloud.vellatec.mail.data.local.dao.EmailDao;
import cloud.vellatec.mail.data.remote.api.MailApiService;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailRepositoryImpl_Factory implements Factory<MailRepositoryImpl> {
  private final Provider<MailApiService> apiProvider;

  private final Provider<EmailDao> daoProvider;

  private final Provider<Gson> gsonProvider;

  public MailRepositoryImpl_Factory(Provider<MailApiService> apiProvider,
      Provider<EmailDao> daoProvider, Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MailRepositoryImpl get() {
    // The providers are read in constructor-argument order, api then dao then gson, each once per
    // call, and every call returns a new repository object.
    return newInstance(apiProvider.get(), daoProvider.get(), gsonProvider.get());
  }

  public static MailRepositoryImpl_Factory create(Provider<MailApiService> apiProvider,
      Provider<EmailDao> daoProvider, Provider<Gson> gsonProvider) {
    return new MailRepositoryImpl_Factory(apiProvider, daoProvider, gsonProvider);
  }

  public static MailRepositoryImpl newInstance(MailApiService api, EmailDao dao, Gson gson) {
    return new MailRepositoryImpl(api, dao, gson);
  }
}
