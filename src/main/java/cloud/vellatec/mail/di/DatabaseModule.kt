/*
 * Provides one Room database for the app, stored in vellatec_mail.db, and exposes its EmailDao for
 * injection.
 */
package cloud.vellatec.mail.di

import android.content.Context
import androidx.room.Room
import cloud.vellatec.mail.data.local.VellatecMailDatabase
import cloud.vellatec.mail.data.local.dao.EmailDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): VellatecMailDatabase =
        Room.databaseBuilder(context, VellatecMailDatabase::class.java, "vellatec_mail.db")
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    fun provideEmailDao(db: VellatecMailDatabase): EmailDao = db.emailDao()
}
