package app.networking

import okio.ByteString.Companion.encode

public object CharsetUtils {
  @JvmStatic
  public fun normalize(s: String): String = String(s.encode(vn.a_2.b).toByteArray(), vn.a_2.a)
}
