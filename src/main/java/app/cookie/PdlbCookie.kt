/*
 * Serializable mirror of a cookie; a null name, value or domain makes loadCookies skip the entry.
 */
package app.cookie

internal data class PdlbCookie(
  val name: String? = null,
  val value: String? = null,
  val expiresAt: Long = 253402300799999L,
  val domain: String? = null,
  val path: String = "/",
  val secure: Boolean = false,
  val httpOnly: Boolean = false,
  val persistent: Boolean = false,
  val hostOnly: Boolean = false,
)
