/*
 * Builds the app's navigation host, where each Screen route maps to one screen composable and the
 * screens' callbacks turn user actions into navigate or popBackStack calls on the one shared
 * controller. Every transition, forward and back, is a 200 ms fade. Detail needs an emailId path
 * argument. Compose takes an optional replyTo query argument, so the same route serves a blank
 * draft from the inbox and a reply from the detail screen. Sign-in success is not handled here; it
 * goes out through onSignIn.
 */
package cloud.vellatec.mail.navigation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import cloud.vellatec.mail.presentation.calendar.CalendarScreen
import cloud.vellatec.mail.presentation.compose.ComposeScreen
import cloud.vellatec.mail.presentation.detail.EmailDetailScreen
import cloud.vellatec.mail.presentation.inbox.InboxScreen
import cloud.vellatec.mail.presentation.login.LoginScreen

/**
 * startDestination defaults to the inbox, so a caller that wants login shown first must pass
 * Screen.Login.route.
 */
@Composable
@OptIn(ExperimentalAnimationApi::class)
fun VellatecNavGraph(
    navController: NavHostController = rememberNavController(),
    startDestination: String = Screen.Inbox.route,
    onSignIn: () -> Unit
) {
    NavHost(
        navController   = navController,
        startDestination = startDestination,
        enterTransition  = { fadeIn(tween(200)) },
        exitTransition   = { fadeOut(tween(200)) },
        popEnterTransition = { fadeIn(tween(200)) },
        popExitTransition  = { fadeOut(tween(200)) }
    ) {
        // The login screen never navigates here; what follows a successful sign-in is decided by
        // the caller's onSignIn.
        composable(Screen.Login.route) {
            LoginScreen(onSignInSuccess = onSignIn)
        }

        composable(Screen.Inbox.route) {
            InboxScreen(
                onEmailClick = { emailId ->
                    navController.navigate(Screen.Detail.go(emailId.value))
                },
                onCompose = {
                    navController.navigate(Screen.Compose.go())
                },
                onCalendar = {
                    navController.navigate(Screen.Calendar.route)
                }
            )
        }

        composable(
            route     = Screen.Detail.route,
            arguments = listOf(navArgument("emailId") { type = NavType.StringType })
        ) {
            EmailDetailScreen(
                onBack   = { navController.popBackStack() },
                onReply  = { emailId ->
                    navController.navigate(Screen.Compose.go(replyTo = emailId))
                }
            )
        }

        composable(
            route     = Screen.Compose.route,
            arguments = listOf(navArgument("replyTo") {
                type = NavType.StringType
                // Null default plus nullable lets bare "compose" from Compose.go() match this
                // route, with replyTo left null.
                defaultValue = null
                nullable = true
            })
        ) {
            // Popping returns to whichever screen pushed compose, the inbox or the detail view.
            ComposeScreen(onBack = { navController.popBackStack() })
        }

        composable(Screen.Calendar.route) {
            CalendarScreen()
        }
    }
}
