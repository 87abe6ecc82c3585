/*
 * Drives the login screen. A wrong password shows the status code, and the right one opens the
 * inbox. For an account with a TOTP secret, the password leads to a code field. There, a code for
 * a time an hour away is refused, while the current code, entered after going back, signs in.
 */
package cloud.vellatec.mail

import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import cloud.vellatec.mail.stub.totp
import org.junit.Test

class LoginTest : AppTestBase() {

    /**
     * Replacement, not input, so a second call overwrites what the first one typed.
     */
    private fun submit(email: String, password: String) {
        compose.onNodeWithText("E-Mail").performTextReplacement(email)
        compose.onNodeWithText("Passwort").performTextReplacement(password)
        compose.onNodeWithText("Anmelden").performClick()
    }

    @Test
    fun passwordSignIn() {
        launch()
        waitForText("Anmelden")
        submit("anna@example.com", "wrong")
        waitForText("Login failed (401)")
        submit("anna@example.com", "anna-pass")
        waitForText("Quarterly report")
        compose.onNodeWithText("Anmelden").assertDoesNotExist()
    }

    @Test
    fun oneTimeCodeSignIn() {
        val secret = stub.accounts.first { it.email == "ben@example.com" }.totpSecret!!
        launch()
        waitForText("Anmelden")
        submit("ben@example.com", "ben-pass")
        waitForText("Bestätigungscode")
        // A code of another hour is wrong now.
        compose.onNodeWithText("Bestätigungscode").performTextInput(totp(secret, System.currentTimeMillis() + 3_600_000))
        compose.onNodeWithText("Bestätigen").performClick()
        waitForText("MFA failed (401)")
        // After the refused code, pressing Anmelden again leads back to the code field.
        compose.onNodeWithText("Anmelden").performClick()
        waitForText("Bestätigungscode")
        // Without a time argument, totp gives the code for now.
        compose.onNodeWithText("Bestätigungscode").performTextReplacement(totp(secret))
        compose.onNodeWithText("Bestätigen").performClick()
        waitForText("Travel plans")
    }
}
