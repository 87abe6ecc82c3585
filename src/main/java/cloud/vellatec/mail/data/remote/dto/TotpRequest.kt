/*
 * Serialized body that sends a one-time code together with the MFA session it answers.
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

data class TotpRequest(
    @SerializedName("mfa_session_id")
    val mfaSessionId: String,
    val code: String
)
