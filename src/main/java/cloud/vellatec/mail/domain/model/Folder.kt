package cloud.vellatec.mail.domain.model

/**
 * The lowercased constant name is the server's folder_type; the constant name is what Room stores.
 */
enum class Folder { INBOX, SENT, ARCHIVE, TRASH }
