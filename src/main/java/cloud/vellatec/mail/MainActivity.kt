/*
 * The launcher activity. It switches from the splash theme to the app theme and shows nothing
 * until AuthViewModel has read the token store. It then builds the navigation graph, starting at
 * Inbox or Login. A mail id from a notification intent is held in emailToOpen, whether it came at
 * start or through onNewIntent, and opens the detail screen once the user is signed in.
 */
package cloud.vellatec.mail

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import cloud.vellatec.mail.navigation.Screen
import cloud.vellatec.mail.navigation.VellatecNavGraph
import cloud.vellatec.mail.presentation.theme.VellatecBlue
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    private val authViewModel: AuthViewModel by viewModels()

    /** The mail a notification asked to open ("email_id"), until it is shown. */
    private val emailToOpen = MutableStateFlow<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The manifest starts the activity with the splash theme.
        setTheme(R.style.Theme_VellatecMail)
        super.onCreate(savedInstanceState)
        emailToOpen.value = intent.getStringExtra("email_id")
        setContent {
            MaterialTheme(colorScheme = lightColorScheme(primary = VellatecBlue)) {
                val loggedIn by authViewModel.isLoggedIn.collectAsState()
                // While the store is unread (null), nothing is composed, so the screen stays blank
                // rather than flashing the login screen.
                val signedIn = loggedIn ?: return@MaterialTheme
                val navController = rememberNavController()
                // The start is taken once: sign-in navigates instead of swapping the graph.
                val start = remember { if (signedIn) Screen.Inbox.route else Screen.Login.route }
                VellatecNavGraph(
                    navController = navController,
                    startDestination = start,
                    onSignIn = {
                        navController.navigate(Screen.Inbox.route) {
                            // Removing Login from the back stack means pressing back on Inbox
                            // leaves the app instead of returning to the sign-in form.
                            popUpTo(Screen.Login.route) { inclusive = true }
                        }
                    },
                )
                val emailId by emailToOpen.collectAsState()
                // Keyed on both values, so an id that arrives while signed out waits and opens
                // right after sign-in. Clearing it afterwards stops a later recomposition from
                // opening the same mail again.
                LaunchedEffect(emailId, signedIn) {
                    val id = emailId ?: return@LaunchedEffect
                    if (signedIn) {
                        navController.navigate(Screen.Detail.go(id))
                        emailToOpen.value = null
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only a non-null extra replaces the pending id, so an intent without "email_id" leaves an
        // id still waiting.
        intent.getStringExtra("email_id")?.let { emailToOpen.value = it }
    }
}
