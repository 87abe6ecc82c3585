// RFC 6238 TOTP (HMAC-SHA1, 30 s steps, 6 digits) for the backend stand-in BackendStub; tests use
// totp() to compute valid codes. Replaces the real backend's one-time-code check.
package cloud.vellatec.mail.stub

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The 6-digit code for [secretBase32] in the 30-second step that contains [timeMillis]. */
fun totp(secretBase32: String, timeMillis: Long = System.currentTimeMillis()): String {
    val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(base32Decode(secretBase32), "HmacSHA1")) }
    val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 30_000).array())
    val offset = hash.last().toInt() and 0x0f
    val binary = ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
    return "%06d".format(binary % 1_000_000)
}

/** RFC 4648 Base32 (A-Z, 2-7); '=' padding and spaces are skipped, leftover bits dropped. */
fun base32Decode(text: String): ByteArray = text.uppercase().filter { it != '=' && it != ' ' }
    .map { c ->
        val value = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c)
        require(value >= 0) { "not Base32: $c" }
        value.toString(2).padStart(5, '0')
    }
    .joinToString("").chunked(8).filter { it.length == 8 }.map { it.toInt(2).toByte() }.toByteArray()
