/*
 * Login reply where every field has a default, so one shape holds either a token or totp_required
 * with mfa_session_id.
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("access_token")  val accessToken: String? = null,
    @SerializedName("token_type")    val tokenType: String? = null,
    @SerializedName("totp_required") val totpRequired: Boolean = false,
    @SerializedName("mfa_session_id") val mfaSessionId: String? = null,
)
