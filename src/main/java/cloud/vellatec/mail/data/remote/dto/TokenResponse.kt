/*
 * Parses a JSON token reply into the access token and its type, which defaults to bearer.
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("token_type")
    val tokenType: String = "bearer"
)
