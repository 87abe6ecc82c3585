/*
 * Supplies the EmailDao binding for Dagger by asking DatabaseModule for the DAO of the database
 * that dbProvider resolves. get() delegates to the static provideEmailDao, so both paths go
 * through the same null check.
 */
package cloud.vellatec.mail.di;

import cloud.vellatec.mail.data.local.VellatecMailDatabase;
import cloud.vellatec.mail.data.local.dao.EmailDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideEmailDaoFactory implements Factory<EmailDao> {
  private final Provider<VellatecMailDatabase> dbProvider;

  public DatabaseModule_ProvideEmailDaoFactory(Provider<VellatecMailDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EmailDao get() {
    return provideEmailDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideEmailDaoFactory create(
      Provider<VellatecMailDatabase> dbProvider) {
    return new DatabaseModule_ProvideEmailDaoFactory(dbProvider);
  }

  public static EmailDao provideEmailDao(VellatecMailDatabase db) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null DAO is never handed to a caller.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideEmailDao(db));
  }
}
