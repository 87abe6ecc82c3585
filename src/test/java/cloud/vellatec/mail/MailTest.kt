/*
 * Tests the single-mail screen and composing against the default seed. Opening a mail shows its
 * sender, Cc and body and marks it read on the server. Starring, deleting and replying act on the
 * opened mail. Sending checks recipients and subject before anything is delivered. Server state is
 * read back through anna(), which gives a copy of one of the signed-in account's mails, or null
 * once the mail is deleted.
 */
package cloud.vellatec.mail

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Test

/** Reading, starring, deleting, replying and writing mail. */
class MailTest : AppTestBase() {

    /**
     * firstOrNull rather than first, so a deleted mail yields null instead of throwing.
     */
    private fun anna(id: String) = stub.mails("anna@example.com").firstOrNull { it.id == id }

    private fun openQuarterlyReport() {
        signIn()
        launch()
        waitForText("Quarterly report")
        compose.onNodeWithText("Quarterly report").performClick()
        // The Cc line is shown only on the detail screen, so its appearance means the mail has
        // opened.
        waitForText("Cc: carla@example.com")
    }

    @Test
    fun openingAMailShowsItWholeAndMarksItRead() {
        openQuarterlyReport()
        compose.onNodeWithText("Von: Ben Okafor <ben@example.com>").assertExists()
        compose.onNodeWithText("Hi Anna, the draft of the quarterly report is ready for your review.").assertExists()
        // The read mark reaches the server after the screen opens, so the flag is polled rather
        // than checked once.
        waitFor { anna("m1")!!.isRead }
    }

    @Test
    fun starShowsAndSurvivesARefresh() {
        openQuarterlyReport()
        compose.onNodeWithContentDescription("Markieren").performClick()
        // The server flag is checked first, then the screen; the icon's description changes only
        // after the reply arrives.
        waitFor { anna("m1")!!.isStarred }
        // The screen shows the star once the server's reply is back.
        waitFor { compose.onAllNodesWithContentDescription("Markierung entfernen").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Zurück").performClick()
        // Back in the list, the mail shows its star beside the one starred before.
        waitFor { compose.onAllNodesWithContentDescription("Markiert").fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun deleteRemovesTheMailAndGoesBack() {
        openQuarterlyReport()
        compose.onNodeWithContentDescription("Löschen").performClick()
        // The stub removes a deleted mail outright, so anna() returns null rather than finding it
        // in the trash.
        waitFor { anna("m1") == null }
        waitForText("Winter sale")
        // The list follows the local store, which Room's invalidation re-reads off the main thread.
        waitFor { compose.onAllNodesWithText("Quarterly report").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun replyOpensComposeFilledFromTheMail() {
        openQuarterlyReport()
        compose.onNodeWithContentDescription("Antworten").performClick()
        waitForText("Re: Quarterly report")
        compose.onNodeWithText("ben@example.com").assertExists()
        // The body quotes the original after a line ending in wrote:, so a substring match is used
        // because that line holds more text.
        waitForText("wrote:\nHi Anna, the draft of the quarterly report is ready for your review.", substring = true)
    }

    @Test
    fun sendingNeedsRecipientAndSubjectThenDeliversAndGoesBack() {
        signIn()
        launch()
        waitForText("Winter sale")
        compose.onNodeWithContentDescription("Neue E-Mail verfassen").performClick()
        // Sending with no fields filled must be refused before any request goes out.
        compose.onNodeWithContentDescription("Senden").performClick()
        waitForText("Add at least one recipient")
        compose.onNodeWithText("An").performTextInput("ben@example.com")
        compose.onNodeWithContentDescription("Senden").performClick()
        waitForText("Subject is required")
        // The recipient still has only its one seeded mail after the two refused attempts, so
        // nothing was sent.
        assertEquals(1, stub.mails("ben@example.com").size)
        compose.onNodeWithText("Betreff").performTextInput("Minutes")
        compose.onNodeWithText("Nachricht").performTextInput("See attached notes.")
        compose.onNodeWithContentDescription("Senden").performClick()
        waitForText("Winter sale")
        val delivered = stub.mails("ben@example.com").first { it.subject == "Minutes" }
        // The recipient gets an inbox copy with the body as typed, and the sender keeps a copy
        // under sent.
        assertEquals("inbox" to "See attached notes.", delivered.folder to delivered.body)
        assertEquals("sent", stub.mails("anna@example.com").first { it.subject == "Minutes" }.folder)
    }
}
