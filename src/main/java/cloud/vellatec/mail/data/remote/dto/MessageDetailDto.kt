/*
 * Holds one message's full detail parsed from JSON. Gson's SerializedName maps the snake_case keys
 * onto Kotlin property names.
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only id, from and sentAt have no defaults. sentAt is read from the received_at key. The plain
 * and HTML bodies are separate fields, and either may be null.
 */
data class MessageDetailDto(
    val id: String,
    @SerializedName("from_address")
    val from: String,
    @SerializedName("from_name")
    val fromName: String? = null,
    @SerializedName("to_addresses")
    val to: List<AddressDto> = emptyList(),
    @SerializedName("cc_addresses")
    val cc: List<AddressDto> = emptyList(),
    val subject: String? = null,
    @SerializedName("body_text")
    val body: String? = null,
    @SerializedName("body_html")
    val bodyHtml: String? = null,
    val attachments: List<AttachmentDetailDto> = emptyList(),
    @SerializedName("is_read")
    val isRead: Boolean = false,
    @SerializedName("is_starred")
    val isStarred: Boolean = false,
    @SerializedName("has_attachments")
    val hasAttachments: Boolean = false,
    @SerializedName("received_at")
    val sentAt: String
)
