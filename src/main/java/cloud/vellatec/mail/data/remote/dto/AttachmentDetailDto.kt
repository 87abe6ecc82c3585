/*
 * Attachment metadata as the server sends it; Gson maps size_bytes and content_type, and the type
 * may be null.
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AttachmentDetailDto(
    val id: String,
    val filename: String,
    @SerializedName("size_bytes")   val sizeBytes: Long,
    @SerializedName("content_type") val contentType: String? = null,
)
