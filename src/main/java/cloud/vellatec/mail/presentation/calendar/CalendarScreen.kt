/*
 * Calendar screen driven by CalendarViewModel. It collects the view model's state and sends every
 * action back to it: month arrows, day taps, deleting an event and opening or closing the create
 * dialog. A single LazyColumn holds the month header, the Monday-first month grid, an optional
 * error, the selected day's heading and that day's events from eventsForDay. The create dialog
 * keeps its fields in remembered state and passes them, with the day and viewModel::createEvent,
 * to CreateEventAction. Times are shown in the device's zone.
 */
package cloud.vellatec.mail.presentation.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cloud.vellatec.mail.domain.model.CalendarEvent
import cloud.vellatec.mail.presentation.theme.VellatecBlue
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A 24-hour clock with two-digit hour and minute, for example 09:05. DateTimeFormatter is
 * immutable, so one instance serves every event row.
 */
private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

/**
 * A month grid (days with events are marked), the selected day's events and the create dialog.
 */
@Composable
fun CalendarScreen(viewModel: CalendarViewModel = hiltViewModel()) {
    // Collection pauses while the screen's lifecycle is below STARTED and resumes when it returns.
    val state by viewModel.state.collectAsStateWithLifecycle()
    Scaffold(
        topBar = { TopAppBar(title = { Text("Kalender") }) },
        floatingActionButton = {
            FloatingActionButton(onClick = viewModel::showCreate, containerColor = VellatecBlue, contentColor = Color.White) {
                Icon(Icons.Default.Add, "Termin erstellen")
            }
        },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = viewModel::prevMonth) {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "Vorheriger Monat")
                    }
                    Text(
                        state.month.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.GERMAN)),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    IconButton(onClick = viewModel::nextMonth) {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "Nächster Monat")
                    }
                }
            }
            item { MonthGrid(state, viewModel) }
            // The error row is added only while the state carries a message.
            state.error?.let { error ->
                item { Text(error, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
            }
            item {
                Text(
                    state.selectedDay.format(DateTimeFormatter.ofPattern("EEEE, d. MMMM", Locale.GERMAN)),
                    Modifier.padding(16.dp),
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            // Keys let Compose keep each row when the list changes. LazyColumn throws on a
            // duplicate key, so event ids must be unique within a day.
            items(viewModel.eventsForDay(state.selectedDay), key = { it.id }) { event ->
                EventItem(event, onDelete = { viewModel.deleteEvent(event) })
            }
        }
    }
    // The dialog sits outside the Scaffold and shows while the flag is set. Hiding it discards its
    // remembered fields, so each opening starts at the defaults.
    if (state.showCreateDialog) CreateEventDialog(state.selectedDay, viewModel)
}

@Composable
private fun MonthGrid(state: CalendarUiState, viewModel: CalendarViewModel) {
    val first = state.month.atDay(1)
    // Weeks start on Monday; leading cells before the 1st stay empty.
    val cells = List(first.dayOfWeek.value - 1) { null } + (1..state.month.lengthOfMonth()).map { state.month.atDay(it) }
    Column(Modifier.padding(horizontal = 8.dp)) {
        Row {
            // Labels run Monday to Sunday, the same order as the cells.
            listOf("Mo", "Di", "Mi", "Do", "Fr", "Sa", "So").forEach {
                Text(it, Modifier.weight(1f), textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
            }
        }
        cells.chunked(7).forEach { week ->
            Row {
                week.forEach { day -> DayCell(day, state, viewModel, Modifier.weight(1f)) }
                // Pads a short last week with empty boxes, 2 in the example above, so each day
                // stays in its weekday column.
                repeat(7 - week.size) { Box(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
private fun DayCell(day: LocalDate?, state: CalendarUiState, viewModel: CalendarViewModel, modifier: Modifier) {
    // Empty cells still take their weight, so the week keeps seven equal columns.
    if (day == null) {
        Box(modifier)
        return
    }
    val selected = day == state.selectedDay
    Column(
        modifier
            .aspectRatio(1f)
            .padding(2.dp)
            .background(if (selected) VellatecBlue else Color.Transparent, CircleShape)
            .clickable { viewModel.selectDay(day) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(day.dayOfMonth.toString(), color = if (selected) Color.White else Color.Unspecified)
        // A dot under the days that have events.
        if (viewModel.hasEvents(day)) {
            Box(Modifier.size(5.dp).background(if (selected) Color.White else VellatecBlue, CircleShape))
        }
    }
}

@Composable
private fun EventItem(event: CalendarEvent, onDelete: () -> Unit) {
    // The device zone is read on each composition. In a zone at +02:00, an event starting at
    // 08:00Z shows as 10:00.
    val zone = ZoneId.systemDefault()
    val time = if (event.allDay) "Ganztägig"
        else "${timeFormat.format(event.startAt.atZone(zone))} – ${timeFormat.format(event.endAt.atZone(zone))}"
    ListItem(
        headlineContent = { Text(event.title) },
        supportingContent = { Text(listOfNotNull(time, event.location).joinToString(" · ")) },
        trailingContent = {
            IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, "Termin löschen") }
        },
    )
}

@Composable
private fun CreateEventDialog(day: LocalDate, viewModel: CalendarViewModel) {
    val title = remember { mutableStateOf("") }
    val allDay = remember { mutableStateOf(false) }
    // New events default to 09:00 to 10:00.
    val startHour = remember { mutableStateOf(9) }
    val startMin = remember { mutableStateOf(0) }
    val endHour = remember { mutableStateOf(10) }
    val endMin = remember { mutableStateOf(0) }
    val desc = remember { mutableStateOf("") }
    val location = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = viewModel::hideCreate,
        title = { Text("Neuer Termin") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(title.value, { title.value = it }, label = { Text("Titel") }, singleLine = true)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Ganztägig", Modifier.weight(1f))
                    Switch(checked = allDay.value, onCheckedChange = { allDay.value = it })
                }
                // Switching to all-day only hides the time fields. Their values are kept and still
                // passed to CreateEventAction.
                if (!allDay.value) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        NumberField("Beginn Std.", startHour, 23, Modifier.weight(1f))
                        NumberField("Min.", startMin, 59, Modifier.weight(1f))
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        NumberField("Ende Std.", endHour, 23, Modifier.weight(1f))
                        NumberField("Min.", endMin, 59, Modifier.weight(1f))
                    }
                }
                OutlinedTextField(desc.value, { desc.value = it }, label = { Text("Beschreibung") })
                OutlinedTextField(location.value, { location.value = it }, label = { Text("Ort") }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton(
                onClick = CreateEventAction(
                    day, viewModel::createEvent, title, allDay, startHour, startMin, endHour, endMin, desc, location,
                ),
            ) { Text("Erstellen") }
        },
        dismissButton = { TextButton(onClick = viewModel::hideCreate) { Text("Abbrechen") } },
    )
}

/** Digits only, kept within 0..max, so CreateEventAction always gets a valid time. */
@Composable
private fun NumberField(label: String, value: MutableState<Int>, max: Int, modifier: Modifier) {
    OutlinedTextField(
        value = value.value.toString(),
        onValueChange = { text -> text.filter(Char::isDigit).take(2).toIntOrNull()?.let { value.value = it.coerceAtMost(max) } },
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = modifier,
    )
}
