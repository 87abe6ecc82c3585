/*
 * One attachment of an Email, with its size in bytes; none of its fields may be null.
 */
package cloud.vellatec.mail.domain.model

data class Attachment(
    val id: String,
    val name: String,
    val sizeBytes: Long,
    val mimeType: String,
    val localPath: String,
)
