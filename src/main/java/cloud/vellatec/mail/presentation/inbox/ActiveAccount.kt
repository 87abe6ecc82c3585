/*
 * All is a single object, and Single instances with the same address compare equal.
 */
package cloud.vellatec.mail.presentation.inbox

/**
 * Whose mail the inbox shows: every account's, or one account's, named by its address.
 */
sealed interface ActiveAccount {
    data object All : ActiveAccount
    data class Single(val email: String) : ActiveAccount
}
