/*
 * Declares the sign-in contract: isLoggedIn exposes login state as a Flow, login wraps its outcome
 * in a Result, and getCurrentUser may return null.
 */
package cloud.vellatec.mail.domain.repository

import cloud.vellatec.mail.domain.model.User
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    fun isLoggedIn(): Flow<Boolean>
    suspend fun login(email: String, password: String): Result<LoginResult>
    suspend fun verifyTotp(sessionId: String, code: String): Result<Unit>
    suspend fun logout()
    suspend fun getCurrentUser(): User?
    suspend fun saveFcmToken(token: String)
}
