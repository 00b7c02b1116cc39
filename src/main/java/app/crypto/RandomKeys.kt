package app.crypto

import kotlin.random.Random

/** Random texts used as secrets (database passphrases) and as test data. */
object RandomKeys {

    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    /** [length] letters and digits drawn from [random]. */
    @JvmStatic
    fun randomString(random: Random, length: Int): String = buildString(length) {
        repeat(length) { append(ALPHABET[random.nextInt(ALPHABET.length)]) }
    }
}
