/*
 * Dagger factory for the Room database. get() takes a Context from the provider and passes it to
 * DatabaseModule.provideDatabase. A null return fails at once in checkNotNullFromProvides instead
 * of being injected. Each get() call builds anew; whether one database is shared depends on the
 * component that uses this factory.
 */
package cloud.vellatec.mail.di;

import android.content.Context;

import cloud.vellatec.mail.data.local.VellatecMailDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<VellatecMailDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VellatecMailDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static VellatecMailDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
