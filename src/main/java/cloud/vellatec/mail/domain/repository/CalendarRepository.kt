/*
 * Declares calendar event access over Instant ranges; every call suspends and returns a Result.
 */
package cloud.vellatec.mail.domain.repository

import cloud.vellatec.mail.domain.model.CalendarEvent
import java.time.Instant

interface CalendarRepository {
    suspend fun getEvents(start: Instant, end: Instant): Result<List<CalendarEvent>>
    /**
     * endAt is nullable while startAt is not, so an event may be created without an end time.
     */
    suspend fun createEvent(
        title: String,
        description: String?,
        location: String?,
        startAt: Instant,
        endAt: Instant?,
        allDay: Boolean
    ): Result<CalendarEvent>
    suspend fun deleteEvent(id: String): Result<Unit>
}
