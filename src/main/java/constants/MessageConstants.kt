package constants

import java.security.SecureRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom

/** Shared values of the messaging storage. */
object MessageConstants {

    /** The cryptographically strong source that the 32-character database passphrase is drawn from. */
    val Q32: Random = SecureRandom().asKotlinRandom()
}
