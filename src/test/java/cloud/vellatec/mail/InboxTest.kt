/*
 * Exercises the inbox list with the default seed. It checks ordering by receipt time and that
 * pull-to-refresh brings in mail another account sent through the API. It also covers folder
 * switching through the drawer, search, and the archive and trash actions, all checked on the
 * server. Positions are compared by each row's top edge in root coordinates.
 */
package cloud.vellatec.mail

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import org.junit.Assert.assertTrue
import org.junit.Test

class InboxTest : AppTestBase() {

    /**
     * A smaller top means higher on screen, so top(a) < top(b) holds when a is listed above b.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    private fun gone(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    private fun openFolder(name: String) {
        compose.onNodeWithContentDescription("Menü öffnen").performClick()
        compose.onNodeWithText(name).performClick()
    }

    @Test
    fun listsNewestFirstAndRefreshBringsNewMail() {
        signIn()
        launch()
        waitForText("Winter sale")
        // The three subjects must appear top to bottom in this order, newest first.
        assertTrue(top("Lunch on Friday?") < top("Quarterly report") && top("Quarterly report") < top("Winter sale"))
        // The mail is sent with another account's token, so the app can only learn of it by asking
        // the server again.
        api("mail/messages", """{"to":["anna@example.com"],"subject":"Fresh news","body_text":"Hello"}""",
            token("carla@example.com", "carla-pass"))
        // Dragging down from the top row to y = 1000 in root pixels triggers the refresh.
        compose.onNodeWithText("Lunch on Friday?").performTouchInput { swipeDown(endY = 1000f) }
        waitForText("Fresh news")
        // The stub stamps new mail with the current time, so it must sort above the former newest.
        assertTrue(top("Fresh news") < top("Lunch on Friday?"))
    }

    @Test
    fun foldersShowTheirMailsOrEmptyState() {
        signIn()
        launch()
        waitForText("Winter sale")
        openFolder("Gesendet")
        waitForText("Travel plans")
        compose.onNodeWithText("Winter sale").assertDoesNotExist()
        openFolder("Papierkorb")
        waitForText("Last chance")
        // Archiving the one mail in the trash empties that folder, which then shows its
        // empty-state text.
        compose.onNodeWithContentDescription("Archivieren").performClick()
        waitForText("Keine E-Mails in Papierkorb")
    }

    @Test
    fun searchFindsBySubjectAndSender() {
        signIn()
        launch()
        waitForText("Winter sale")
        compose.onNodeWithContentDescription("E-Mails durchsuchen").performClick()
        // The stub matches the query case-insensitively against subject, body, sender address and
        // sender name.
        compose.onNodeWithText("E-Mails durchsuchen").performTextInput("laptop")
        waitForText("Your new laptop")
        compose.onNodeWithText("Winter sale").assertDoesNotExist()
        // Replacement rather than appending turns the query into a sender name.
        compose.onNodeWithText("laptop").performTextReplacement("Carla")
        waitForText("Lunch on Friday?")
        compose.onNodeWithText("Your new laptop").assertDoesNotExist()
    }

    @Test
    fun archiveAndTrashMoveTheMailOnTheServer() {
        signIn()
        launch()
        waitForText("Winter sale")
        compose.onAllNodesWithContentDescription("Archivieren").onFirst().performClick()
        // The first row's archive icon belongs to m2, the newest mail; both its folder on the
        // server and its row on screen must change.
        waitFor { stub.mails("anna@example.com").first { it.id == "m2" }.folder == "archive" && gone("Lunch on Friday?") }
        compose.onAllNodesWithContentDescription("In den Papierkorb").onFirst().performClick()
        // With m2 gone, m1 is the top row, so the first trash icon now acts on it.
        waitFor { stub.mails("anna@example.com").first { it.id == "m1" }.folder == "trash" && gone("Quarterly report") }
    }
}
