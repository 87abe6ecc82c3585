/*
 * Describes the body sent to the API to compose a message or save a draft, with snake_case JSON
 * keys.
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Only to, subject and bodyText must be given, and isDraft defaults to false.
 */
data class ComposeEmailRequest(
    val to: List<String>,
    val cc: List<String> = emptyList(),
    val bcc: List<String> = emptyList(),
    val subject: String,
    @SerializedName("body_text") val bodyText: String,
    @SerializedName("body_html") val bodyHtml: String = "",
    @SerializedName("is_draft")  val isDraft: Boolean = false,
    @SerializedName("attachment_ids") val attachmentIds: List<String> = emptyList()
)
