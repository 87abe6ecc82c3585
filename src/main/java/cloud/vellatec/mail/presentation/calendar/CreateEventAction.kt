/*
 * Builds an event for the selected day from values held in Compose state and passes it to the
 * onCreate callback. An instance is itself a no-argument function, so it can be handed directly to
 * a handler, and it reads the state only when invoked.
 */
package cloud.vellatec.mail.presentation.calendar

import androidx.compose.runtime.MutableState
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class CreateEventAction(
    private val selectedDay: LocalDate,
    private val onCreate: (
        String,
        String,
        String,
        Instant,
        Instant,
        Boolean,
    ) -> Unit,
    private val title: MutableState<String>,
    private val allDay: MutableState<Boolean>,
    private val startHour: MutableState<Int>,
    private val startMin: MutableState<Int>,
    private val endHour: MutableState<Int>,
    private val endMin: MutableState<Int>,
    private val desc: MutableState<String>,
    private val location: MutableState<String>,
) : () -> Unit {

    override operator fun invoke() {
        // A title that is empty or only whitespace makes the call do nothing, so onCreate is never
        // called.
        if (title.value.isBlank()) return

        // Times are local wall-clock times in the device's default zone, so 9:30 on the selected
        // day becomes the instant of 9:30 there.
        val zone = ZoneId.systemDefault()
        val startInstant: Instant
        val endInstant: Instant
        if (allDay.value) {
            startInstant = selectedDay
                .atStartOfDay(zone)
                .toInstant()
            // All-day events end at 23:59:59 of the same day, not at the next midnight.
            endInstant = selectedDay
                .atTime(23, 59, 59)
                .atZone(zone)
                .toInstant()
        } else {
            // atTime throws DateTimeException if an hour is outside 0 to 23 or a minute is outside
            // 0 to 59.
            startInstant = selectedDay
                .atTime(startHour.value, startMin.value)
                .atZone(zone)
                .toInstant()
            endInstant = selectedDay
                .atTime(endHour.value, endMin.value)
                .atZone(zone)
                .toInstant()
        }

        onCreate(
            title.value,
            desc.value,
            location.value,
            startInstant,
            endInstant,
            allDay.value
        )
    }
}
