/*
 * Builds the networking stack as application singletons. A Gson instance and an OkHttpClient feed
 * one Retrofit instance, and the MailApiService implementation is generated from that Retrofit
 * instance. Interceptors run in the order they are added, so the logging interceptor sees requests
 * after AuthInterceptor has handled them.
 */
package cloud.vellatec.mail.di

import cloud.vellatec.mail.BuildConfig
import cloud.vellatec.mail.data.remote.AuthInterceptor
import cloud.vellatec.mail.data.remote.api.MailApiService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder().create()

    @Provides
    @Singleton
    fun provideOkHttp(authInterceptor: AuthInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Debug builds log full headers and bodies, including whatever AuthInterceptor
                // attached; release builds log nothing.
                level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY
                        else HttpLoggingInterceptor.Level.NONE
            })
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

    /**
     * The base URL must end with "/" or Retrofit rejects it; relative endpoint paths resolve under
     * api/v1/. The system property vellatec.api.url points the app at another backend.
     */
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("vellatec.api.url", "https://backend.example/api/v1/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    /**
     * Retrofit generates a proxy from the interface's annotations, and this singleton scope means
     * the proxy is built only once.
     */
    @Provides
    @Singleton
    fun provideMailApi(retrofit: Retrofit): MailApiService =
        retrofit.create(MailApiService::class.java)
}
