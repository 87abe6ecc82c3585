package cloud.vellatec.mail.data.remote.dto

/**
 * One entry of the server's to_addresses and cc_addresses lists.
 */
data class AddressDto(val email: String)
