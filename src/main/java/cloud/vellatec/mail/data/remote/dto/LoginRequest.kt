/*
 * Body of auth/login, which Gson writes as email and password fields.
 */
package cloud.vellatec.mail.data.remote.dto

data class LoginRequest(
    val email: String,
    val password: String,
)
