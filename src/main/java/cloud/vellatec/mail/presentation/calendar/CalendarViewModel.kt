/*
 * Drives the calendar screen through a single CalendarUiState flow. Startup and month navigation
 * fetch the shown month's events for the device's time zone. Creating or deleting an event patches
 * the loaded list without fetching again. Day queries only filter that loaded list.
 */
package cloud.vellatec.mail.presentation.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cloud.vellatec.mail.domain.model.CalendarEvent
import cloud.vellatec.mail.domain.repository.CalendarRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CalendarViewModel @Inject constructor(
    private val repo: CalendarRepository,
) : ViewModel() {

    /**
     * Every action changes the state through update, which applies each copy to the latest value
     * atomically.
     */
    private val _state = MutableStateFlow(CalendarUiState())
    val state: StateFlow<CalendarUiState> = _state.asStateFlow()

    init {
        loadMonth(YearMonth.now())
    }

    /**
     * The month is set before loading so that the stale-reply check in loadMonth matches this
     * request; selectedDay is left unchanged.
     */
    fun prevMonth() {
        val m = _state.value.month.minusMonths(1)
        _state.update { it.copy(month = m) }
        loadMonth(m)
    }

    fun nextMonth() {
        val m = _state.value.month.plusMonths(1)
        _state.update { it.copy(month = m) }
        loadMonth(m)
    }

    fun selectDay(day: LocalDate) = _state.update { it.copy(selectedDay = day) }

    fun showCreate() = _state.update { it.copy(showCreateDialog = true) }
    fun hideCreate() = _state.update { it.copy(showCreateDialog = false) }

    private fun loadMonth(month: YearMonth) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            val zone = ZoneId.systemDefault()
            // The range runs from local midnight on day 1 to 23:59:59 on the last day, for example
            // day 1 00:00 through day 30 23:59:59 in a 30-day month.
            val start = month.atDay(1).atStartOfDay(zone).toInstant()
            val end = month.atEndOfMonth().atTime(23, 59, 59).atZone(zone).toInstant()
            val result = repo.getEvents(start, end)
            // Loads are not cancelled: a reply for a month no longer shown (prev/next pressed again
            // meanwhile) is dropped, so it can't overwrite the shown month's events.
            if (_state.value.month != month) return@launch
            result
                .onSuccess { events -> _state.update { it.copy(isLoading = false, events = events) } }
                .onFailure { e -> _state.update { it.copy(isLoading = false, error = e.message) } }
        }
    }

    fun createEvent(
        title: String, description: String, location: String,
        startAt: Instant, endAt: Instant, allDay: Boolean,
    ) {
        viewModelScope.launch {
            // Blank description and location become null. On success, the event is appended
            // without checking that it falls in the shown month, and the dialog closes.
            repo.createEvent(title, description.ifBlank { null }, location.ifBlank { null }, startAt, endAt, allDay)
                .onSuccess { event ->
                    _state.update { it.copy(events = it.events + event, showCreateDialog = false) }
                }
                .onFailure { e -> _state.update { it.copy(error = e.message) } }
        }
    }

    fun deleteEvent(event: CalendarEvent) {
        viewModelScope.launch {
            // On success, every loaded event with this id is removed locally.
            repo.deleteEvent(event.id)
                .onSuccess { _state.update { it.copy(events = it.events.filter { e -> e.id != event.id }) } }
                .onFailure { e -> _state.update { it.copy(error = e.message) } }
        }
    }

    /**
     * Each start instant is converted to a local date, so an event is listed only under the day it
     * starts, and only if it is among the loaded events.
     */
    fun eventsForDay(day: LocalDate): List<CalendarEvent> {
        val zone = ZoneId.systemDefault()
        return _state.value.events.filter { it.startAt.atZone(zone).toLocalDate() == day }
    }

    fun hasEvents(day: LocalDate): Boolean = eventsForDay(day).isNotEmpty()
}
