/*
 * An OkHttp interceptor that reads the access token from the DataStore on every request. It sets
 * the Authorization header only when a token is present, so a token saved or removed takes effect
 * from the next request.
 */
package cloud.vellatec.mail.data.remote

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token as a bearer token; without one the request goes out unchanged.
 */
@Singleton
class AuthInterceptor @Inject constructor(
    @ApplicationContext private val context: Context,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // OkHttp calls this on its own thread, so blocking for the store is safe here.
        val token = runBlocking { context.dataStore.data.first()[KEY_ACCESS_TOKEN] }
        // A missing or blank token sends the request unchanged. header() replaces any
        // Authorization header the request already carried.
        val request = if (token.isNullOrBlank()) chain.request()
            else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        return chain.proceed(request)
    }
}
