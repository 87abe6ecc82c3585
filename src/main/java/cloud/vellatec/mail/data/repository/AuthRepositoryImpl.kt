/*
 * Handles sign-in against the mail API and keeps the resulting access token in a preferences
 * DataStore. Login either stores a token at once or returns an MFA session id, which the caller
 * must then pass to verifyTotp so that it can store the token instead. isLoggedIn derives its
 * state from that stored token, and logout removes it. Exceptions from the login and verification
 * calls are caught and returned as failed Results.
 */
package cloud.vellatec.mail.data.repository

import android.content.Context

import androidx.datastore.preferences.core.edit

import cloud.vellatec.mail.data.remote.KEY_ACCESS_TOKEN
import cloud.vellatec.mail.data.remote.api.MailApiService
import cloud.vellatec.mail.data.remote.dataStore
import cloud.vellatec.mail.data.remote.dto.FcmTokenRequest
import cloud.vellatec.mail.data.remote.dto.LoginRequest
import cloud.vellatec.mail.data.remote.dto.TotpRequest
import cloud.vellatec.mail.domain.model.User
import cloud.vellatec.mail.domain.repository.AuthRepository
import cloud.vellatec.mail.domain.repository.LoginResult

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val api: MailApiService,
    @ApplicationContext private val context: Context,
) : AuthRepository {

    override suspend fun login(email: String, password: String): Result<LoginResult> = runCatching {
        val response = api.login(LoginRequest(email, password))
        // A missing body, as Retrofit gives for non-2xx responses, becomes a failure that carries
        // the HTTP status code.
        val body = response.body() ?: error("Login failed (${response.code()})")
        // If totpRequired is true but no session id is sent, the code falls through and needs an
        // access token instead.
        if (body.totpRequired && body.mfaSessionId != null) {
            LoginResult.MfaRequired(body.mfaSessionId)
        } else {
            val token = body.accessToken ?: error("Unexpected login response from server")
            // The token is written only after the checks pass, so a failed login leaves any stored
            // token as it was.
            context.dataStore.edit { it[KEY_ACCESS_TOKEN] = token }
            LoginResult.Success
        }
    }

    override suspend fun verifyTotp(sessionId: String, code: String): Result<Unit> = runCatching {
        val response = api.verifyTotp(TotpRequest(sessionId, code))
        val body = response.body() ?: error("MFA failed (${response.code()})")
        context.dataStore.edit { it[KEY_ACCESS_TOKEN] = body.accessToken }
    }

    override suspend fun logout() {
        // The local token is cleared even if the server call fails.
        runCatching { api.logout() }
        context.dataStore.edit { preferences ->
            preferences.remove(KEY_ACCESS_TOKEN)
        }
    }

    override suspend fun getCurrentUser(): User? = null

    override fun isLoggedIn(): Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            val token = preferences[KEY_ACCESS_TOKEN]
            // A missing token and a blank one such as "  " both count as logged out.
            token != null && token.isNotBlank()
        }

    override suspend fun saveFcmToken(token: String) {
        // Registration errors are caught here and not passed on, so callers get no sign of
        // failure.
        runCatching { api.registerFcmToken(FcmTokenRequest(token)) }
    }

}
