/*
 * A calendar entry, with start and end as instants that CalendarScreen shows in the device's time
 * zone.
 */
package cloud.vellatec.mail.domain.model

import java.time.Instant

data class CalendarEvent(
    val id: String,
    val title: String,
    val location: String?,
    val startAt: Instant,
    val endAt: Instant,
    val allDay: Boolean,
)
