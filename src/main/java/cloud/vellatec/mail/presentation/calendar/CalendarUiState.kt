/*
 * Holds the calendar screen's state: the shown month, the selected day, that month's events,
 * loading and error status, and whether the create dialog is open.
 */
package cloud.vellatec.mail.presentation.calendar

import cloud.vellatec.mail.domain.model.CalendarEvent
import java.time.LocalDate
import java.time.YearMonth

data class CalendarUiState(
    val month: YearMonth = YearMonth.now(),
    val selectedDay: LocalDate = LocalDate.now(),
    val events: List<CalendarEvent> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val showCreateDialog: Boolean = false,
)
