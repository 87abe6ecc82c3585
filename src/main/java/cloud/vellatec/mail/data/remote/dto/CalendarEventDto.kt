/*
 * Holds one calendar event as read from the remote API, with Gson mapping its snake_case JSON keys
 * onto these properties.
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Start and end times stay as unparsed strings, and attendees stay as an untyped list.
 */
data class CalendarEventDto(
    val id: String,
    @SerializedName("calendar_id")  val calendarId: String,
    val title: String,
    val description: String? = null,
    val location: String? = null,
    @SerializedName("start_at")     val startAt: String,
    @SerializedName("end_at")       val endAt: String,
    @SerializedName("all_day")      val allDay: Boolean = false,
    val color: String? = null,
    @SerializedName("reminder_minutes") val reminderMinutes: Int = 15,
    val attendees: List<Any> = emptyList(),
    @SerializedName("is_cancelled") val isCancelled: Boolean = false
)
