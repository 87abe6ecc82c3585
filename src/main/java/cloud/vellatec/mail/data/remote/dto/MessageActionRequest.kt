/*
 * Request body naming a message action, with an optional target folder_id.
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

data class MessageActionRequest(
    val action: String,
    @SerializedName("folder_id") val folderId: String? = null,
)
