/*
 * Tests the calendar screen against a server reseeded with four events for one account. One event
 * is today and one is on another day of this month. The other two fall on the 10th of the previous
 * and the next month. The default zone becomes Pacific/Auckland before the events are built, so
 * local and UTC dates disagree for part of each day; restoreZone puts the machine's zone back.
 * Setup signs in and goes through the drawer to the calendar. Each test clicks days, month arrows
 * or the create dialog, then checks both the screen and the server's stored events.
 */
package cloud.vellatec.mail

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import cloud.vellatec.mail.stub.BackendStub
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.util.TimeZone
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

/** Events around today, in a zone where local and UTC dates differ, on a screen tall enough for the day's list. */
@Config(qualifiers = "h900dp")
class CalendarTest : AppTestBase() {
    /**
     * This is captured when the instance is built, before setup changes the default, so it holds
     * the machine's zone.
     */
    private val machineZone = TimeZone.getDefault()
    private lateinit var zone: ZoneId
    private lateinit var today: LocalDate
    private lateinit var other: LocalDate

    @Before
    fun seedEventsAroundToday() {
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"))
        // ZoneId.systemDefault follows TimeZone.getDefault, so this and the today and month values
        // below use Auckland time.
        zone = ZoneId.systemDefault()
        today = LocalDate.now()
        // This is another day of the same month: the 1st, or the 2nd when today is the 1st. On the
        // 15th it gives the 1st; on the 1st it gives the 2nd.
        other = today.withDayOfMonth(if (today.dayOfMonth == 1) 2 else 1)
        val month = YearMonth.now()
        // 10:00 and 11:00 local are written with the zone's offset, for example 10:00+13:00, which
        // is 21:00 UTC the day before, so each event lands on its local day.
        fun event(title: String, day: LocalDate) = """{"id":"$title","owner":"anna@example.com","title":"$title",
            "start_at":"${day.atTime(10, 0).atZone(zone).toOffsetDateTime()}","end_at":"${day.atTime(11, 0).atZone(zone).toOffsetDateTime()}"}"""
        // List.toString joins the JSON object strings with commas inside brackets, which gives a
        // JSON array.
        val events = listOf(
            event("Heute", today), event("Anderer Tag", other),
            event("Vormonat", month.minusMonths(1).atDay(10)), event("Folgemonat", month.plusMonths(1).atDay(10)),
        )
        // The port is kept because the app's URL was fixed to it; the new stub holds only one
        // account and these events, with no mails.
        val port = stub.url.toHttpUrl().port
        stub.shutdown()
        stub = BackendStub("""{"accounts":[{"email":"anna@example.com","password":"anna-pass"}],"events":$events}""")
        stub.start(port)
        signIn()
        launch()
        // The inbox is empty under this seed, so a text of the inbox screen itself is awaited.
        waitForText("Posteingang")
        compose.onNodeWithContentDescription("Menü öffnen").performClick()
        compose.onNodeWithText("Kalender").performClick()
    }

    @After
    fun restoreZone() = TimeZone.setDefault(machineZone)

    private fun click(text: String) = compose.onNodeWithText(text).performClick()
    private fun clickIcon(description: String) = compose.onNodeWithContentDescription(description).performClick()
    private fun waitGone(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    @Test
    fun monthShowsEventsOnTheirDaysAndPrevNextLoadTheirMonth() {
        // At first only today's event is listed; its time range showing means the month's events
        // have loaded.
        waitForText("10:00 – 11:00")
        compose.onNodeWithText("Heute").assertExists()
        compose.onNodeWithText("Anderer Tag").assertDoesNotExist()
        click("${other.dayOfMonth}")
        waitForText("Anderer Tag")
        compose.onNodeWithText("Heute").assertDoesNotExist()
        // One step back reaches the previous month; the two steps forward below reach the month
        // after the current one.
        clickIcon("Vorheriger Monat")
        click("10")
        waitForText("Vormonat")
        clickIcon("Nächster Monat")
        clickIcon("Nächster Monat")
        click("10")
        waitForText("Folgemonat")
    }

    @Test
    fun createsTimedAndAllDayEventsOnTheSelectedDayButNoneWithBlankTitle() {
        click("${other.dayOfMonth}")
        clickIcon("Termin erstellen")
        // A title of only spaces must create nothing; the stub would answer it with 400, so the
        // absent HTTP 400 further down shows no request went out.
        compose.onNodeWithText("Titel").performTextReplacement("  ")
        click("Erstellen")
        compose.onNodeWithText("Titel").performTextReplacement("Ganztags")
        // This turns on the dialog's toggle; the assertions below expect the event to be all-day.
        compose.onNode(isToggleable()).performClick()
        click("Erstellen")
        // Waiting for the dialog's title to vanish ensures the create has finished before the
        // dialog is reopened.
        waitGone("Neuer Termin")
        clickIcon("Termin erstellen")
        compose.onNodeWithText("Titel").performTextReplacement("Planung")
        // Hours are local hours of the selected day, not of today.
        compose.onNodeWithText("Beginn Std.").performTextReplacement("14")
        compose.onNodeWithText("Ende Std.").performTextReplacement("16")
        click("Erstellen")
        waitForText("14:00 – 16:00")
        compose.onNodeWithText("Ganztägig").assertExists()
        compose.onNodeWithText("HTTP 400").assertDoesNotExist() // the blank title never went out
        // Times are compared as instants, because the server stores the strings as sent and their
        // offsets may vary.
        val created = stub.events("anna@example.com").filter { it.title in setOf("Ganztags", "Planung") }
            .map { listOf(it.title, it.allDay, OffsetDateTime.parse(it.startAt).toInstant(), OffsetDateTime.parse(it.endAt).toInstant()) }
        assertEquals(setOf(
            listOf("Ganztags", true, other.atStartOfDay(zone).toInstant(), other.atTime(23, 59, 59).atZone(zone).toInstant()),
            listOf("Planung", false, other.atTime(14, 0).atZone(zone).toInstant(), other.atTime(16, 0).atZone(zone).toInstant()),
        ), created.toSet())
    }

    @Test
    fun deletedEventIsGoneOnTheServerToo() {
        waitForText("Heute")
        // Only today's event is listed, so there is a single delete icon.
        clickIcon("Termin löschen")
        waitGone("Heute")
        // The stub keeps events in creation order and removeIf preserves it, so the other three
        // remain in the order they were built.
        assertEquals(listOf("Anderer Tag", "Vormonat", "Folgemonat"), stub.events("anna@example.com").map { it.title })
    }
}
