package cloud.vellatec.mail.data.remote.dto

import cloud.vellatec.mail.domain.model.CalendarEvent
import java.time.OffsetDateTime

/**
 * Start and end are ISO-8601 with an offset ("Z" or "+01:00"); a malformed time throws.
 */
fun CalendarEventDto.toDomain(): CalendarEvent = CalendarEvent(
    id = id, title = title, location = location,
    startAt = OffsetDateTime.parse(startAt).toInstant(),
    endAt = OffsetDateTime.parse(endAt).toInstant(),
    allDay = allDay,
)
