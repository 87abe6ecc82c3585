/*
 * Request body for registering a push token, with platform defaulting to "android".
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

data class FcmTokenRequest(
    @SerializedName("fcm_token") val fcmToken: String,
    val platform: String = "android",
)
