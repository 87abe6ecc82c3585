/*
 * Shape of one folder in JSON; the counts carry Kotlin defaults of zero.
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

data class FolderDto(
    val id: String,
    val name: String,
    @SerializedName("folder_type")  val folderType: String,
    @SerializedName("message_count") val messageCount: Int = 0,
    @SerializedName("unread_count") val unreadCount: Int = 0,
)
