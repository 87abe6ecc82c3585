/*
 * Holds one message summary as JSON delivers it, with Gson @SerializedName mapping snake_case keys
 * to Kotlin names; the mapper turns it into the domain Email.
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key received_at lands in sentAt, which the mapper parses as an ISO-8601 instant.
 */
data class EmailDto(
    val id: String,
    @SerializedName("from_address") val from: String,
    @SerializedName("from_name")    val fromName: String? = null,
    @SerializedName("to_addresses") val to: List<AddressDto> = emptyList(),
    val subject: String? = null,
    val preview: String? = null,
    @SerializedName("is_read")         val isRead: Boolean = false,
    @SerializedName("is_starred")      val isStarred: Boolean = false,
    @SerializedName("is_draft")        val isDraft: Boolean = false,
    @SerializedName("has_attachments") val hasAttachments: Boolean = false,
    @SerializedName("received_at") val sentAt: String,
)
