/*
 * Holds each screen's route pattern. Detail and Compose add go() to fill their placeholders, e.g.
 * Detail.go("7") gives "detail/7" and Compose.go() gives bare "compose".
 */
package cloud.vellatec.mail.navigation

sealed class Screen(val route: String) {
    data object Login   : Screen("login")
    data object Inbox   : Screen("inbox")
    data object Detail  : Screen("detail/{emailId}") {
        fun go(id: String) = "detail/$id"
    }
    data object Compose : Screen("compose?replyTo={replyTo}") {
        fun go(replyTo: String? = null) =
            if (replyTo != null) "compose?replyTo=$replyTo" else "compose"
    }
    data object Calendar : Screen("calendar")
}
