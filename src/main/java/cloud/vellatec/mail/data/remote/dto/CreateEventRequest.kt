/*
 * Describes the body sent to the API to create a calendar event, with Gson mapping properties to
 * snake_case JSON keys.
 */
package cloud.vellatec.mail.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Unlike CalendarEventDto, this has no id, calendarId may be null, and attendees are plain
 * strings.
 */
data class CreateEventRequest(
    @SerializedName("calendar_id") val calendarId: String? = null,
    val title: String,
    val description: String? = null,
    val location: String? = null,
    @SerializedName("start_at")    val startAt: String,
    @SerializedName("end_at")      val endAt: String,
    @SerializedName("all_day")     val allDay: Boolean = false,
    @SerializedName("reminder_minutes") val reminderMinutes: Int = 15,
    val attendees: List<String> = emptyList()
)
