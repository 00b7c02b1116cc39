/*
 * Re-encodes a string as ISO-8859-1 bytes and decodes those bytes as UTF-8.
 */
package app.networking

import okio.ByteString.Companion.encode

public object CharsetUtils {
  @JvmStatic
  public fun normalize(s: String): String = String(s.encode(Charsets.ISO_8859_1).toByteArray(), Charsets.UTF_8)
}
