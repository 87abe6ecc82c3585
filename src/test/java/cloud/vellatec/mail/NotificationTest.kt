/*
 * Builds notifications by calling showNotification directly and reads them back through
 * Robolectric's shadow of NotificationManager. The tests check the channel, title, text and single
 * reply action. They also check that the content intent opens its mail both at launch and through
 * onNewIntent while the app runs. A reply typed into the notification must reach the sender
 * through the server. A push token received before sign-in must be sent once the user signs in.
 */
package cloud.vellatec.mail

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.platform.app.InstrumentationRegistry
import cloud.vellatec.mail.notifications.VellatecFirebaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NotificationTest : AppTestBase() {
    private val manager get() = app.getSystemService(NotificationManager::class.java)

    private fun notify(emailId: String): Notification {
        VellatecFirebaseService().showNotification(app, "Ben Okafor", "Quarterly report", emailId, "new_mail")
        // The notification is looked up by the mail id's hashCode, so each mail has its own id,
        // and a second notice for the same mail replaces the first.
        return shadowOf(manager).getNotification(emailId.hashCode())
    }

    @Test
    fun notificationIsPostedAndOpensItsMailOnStartAndWhileRunning() {
        signIn()
        val n = notify("m1")
        assertNotNull(manager.getNotificationChannel(n.channelId))
        assertEquals(listOf("new_mail", "Ben Okafor", "Quarterly report", "Antworten", "reply_text"), listOf(
            n.channelId, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString(),
            n.extras.getCharSequence(Notification.EXTRA_TEXT).toString(),
            n.actions.single().title.toString(), n.actions.single().remoteInputs.single().resultKey,
        ))
        // savedIntent is the Intent the PendingIntent wraps, so launching it acts like tapping the
        // notification.
        val scenario = launch(shadowOf(n.contentIntent).savedIntent)
        waitForText("Von: Ben Okafor <ben@example.com>")
        // The app is on top: the next notification's intent arrives through onNewIntent.
        val next = shadowOf(notify("m2").contentIntent).savedIntent
        // callActivityOnNewIntent hands the intent to the running activity instead of starting a
        // new one.
        scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, next) }
        waitForText("Von: Carla Diaz <carla@example.com>")
    }

    @Test
    fun replyFromNotificationReachesTheSender() {
        signIn()
        val action = notify("m1").actions.single()
        // As the system does: the typed text is filled into the action's intent, which is broadcast.
        val typed = Intent().also {
            // addResultsToIntent stores the text under the remote input's result key, reply_text,
            // the way the system does on submit.
            RemoteInput.addResultsToIntent(action.remoteInputs, it, Bundle().apply { putString("reply_text", "Passt, danke") })
        }
        // Sending the PendingIntent with this fill-in intent merges the typed result into it; no
        // activity is launched in this test.
        action.actionIntent.send(app, 0, typed)
        waitFor {
            stub.mails("ben@example.com").any { it.from == "anna@example.com" && it.subject == "Re: Quarterly report" && it.body == "Passt, danke" }
        }
    }

    @Test
    fun pushTokenKeptBeforeSignInReachesTheServerOnSignIn() {
        // This happens while signed out, so there is no access token yet; the server must still
        // receive this push token after the login below.
        VellatecFirebaseService().onNewToken(app, "push-token-1")
        launch()
        waitForText("Anmelden")
        compose.onNodeWithText("E-Mail").performTextInput("anna@example.com")
        compose.onNodeWithText("Passwort").performTextInput("anna-pass")
        compose.onNodeWithText("Anmelden").performClick()
        waitFor { stub.pushToken("anna@example.com") == "push-token-1" }
    }
}
