/*
 * An account, identified only by its e-mail address.
 */
package cloud.vellatec.mail.domain.model

data class User(val email: String)
