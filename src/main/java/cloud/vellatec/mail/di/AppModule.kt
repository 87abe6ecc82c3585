/*
 * Binds each domain repository interface to its implementation in the application-wide Hilt
 * component. Injecting AuthRepository, MailRepository or CalendarRepository therefore yields one
 * shared implementation instance for the whole process.
 */
package cloud.vellatec.mail.di

import cloud.vellatec.mail.data.repository.AuthRepositoryImpl
import cloud.vellatec.mail.data.repository.CalendarRepositoryImpl
import cloud.vellatec.mail.data.repository.MailRepositoryImpl
import cloud.vellatec.mail.domain.repository.AuthRepository
import cloud.vellatec.mail.domain.repository.CalendarRepository
import cloud.vellatec.mail.domain.repository.MailRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {
    @Binds @Singleton abstract fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository
    @Binds @Singleton abstract fun bindMailRepository(impl: MailRepositoryImpl): MailRepository
    @Binds @Singleton abstract fun bindCalendarRepository(impl: CalendarRepositoryImpl): CalendarRepository
}
