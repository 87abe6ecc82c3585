/*
 * Implements the calendar repository over the Retrofit mail API. Each operation turns its Instant
 * arguments into UTC ISO-8601 strings, calls the API and wraps the outcome in a Result through
 * runCatching. A non-successful HTTP status becomes an IllegalStateException carrying the status
 * code. Thrown network and conversion errors are captured the same way, so callers get a failed
 * Result instead of an exception.
 */
package cloud.vellatec.mail.data.repository

import cloud.vellatec.mail.data.remote.api.MailApiService
import cloud.vellatec.mail.data.remote.dto.CreateEventRequest
import cloud.vellatec.mail.data.remote.dto.toDomain
import cloud.vellatec.mail.domain.model.CalendarEvent
import cloud.vellatec.mail.domain.repository.CalendarRepository
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CalendarRepositoryImpl @Inject constructor(
    private val api: MailApiService
) : CalendarRepository {

    /**
     * With ZoneOffset.UTC this formatter prints the offset as Z rather than +00:00.
     */
    private val fmt = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    // Timestamps are sent to the backend as ISO-8601 in UTC.
    private fun Instant.toIso(): String = OffsetDateTime.ofInstant(this, ZoneOffset.UTC).format(fmt)

    override suspend fun getEvents(start: Instant, end: Instant): Result<List<CalendarEvent>> =
        runCatching {
            val resp = api.getEvents(start.toIso(), end.toIso())
            check(resp.isSuccessful) { "HTTP ${resp.code()}" }
            // A missing body yields an empty list rather than a failure.
            resp.body()?.map { it.toDomain() } ?: emptyList()
        }

    override suspend fun createEvent(
        title: String,
        description: String?,
        location: String?,
        startAt: Instant,
        endAt: Instant?,
        allDay: Boolean
    ): Result<CalendarEvent> = runCatching {
        val request = CreateEventRequest(
            title = title,
            description = description,
            location = location,
            startAt = startAt.toIso(),
            endAt = (endAt ?: startAt).toIso(),
            allDay = allDay
        )
        val resp = api.createEvent(request)
        check(resp.isSuccessful) { "HTTP ${resp.code()}" }
        // Unlike getEvents, an empty body is a failure here, because the caller needs the created
        // event back.
        resp.body()?.toDomain() ?: error("Empty response")
    }

    override suspend fun deleteEvent(id: String): Result<Unit> = runCatching {
        val resp = api.deleteEvent(id)
        // Only the status matters; any response body is ignored.
        check(resp.isSuccessful) { "HTTP ${resp.code()}" }
    }
}
