package app.cookie

import a1.g1_2
import android.content.Context
import android.os.Build
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import xo.l_2
import okhttp3.HttpUrl

internal class CookieSharedPreferencesHelper(
  context: Context,
  val moshi: Moshi
) {

  /**
   * Encrypted preferences file "cookie_prefs"; the "cookies" entry holds the whole cookie list as
   * one JSON string.
   */
  val cookiePrefs: o8.a_2

  init {
    val builder = o8.b_2.a_2(context)
    builder.a()
    val key = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      o8.b_2.a_2.a_3.a(builder)
    } else {
      o8.b_2(builder.a, null)
    }

    cookiePrefs = o8.a_2.a(
      context,
      "cookie_prefs",
      key,
    )
  }

  /**
   * Returns an empty string when the URL cannot be parsed. Otherwise it joins matching cookies as
   * "name=value" with ";" and no space, for example "a=1;b=2".
   */
  fun buildCookieHeader(url: String): String {
    val parsedUrl = try {
      val urlBuilder = HttpUrl.Builder()
      urlBuilder.f(null, url)
      urlBuilder.c()
    } catch (e: IllegalArgumentException) {
      null
    }
    if (parsedUrl == null) {
      return ""
    }

    return loadCookies()
      .filter { it.a(parsedUrl) }
      .joinToString(";") {//construct header string from set of cookies
        etbCookie ->
        buildString {
          append(etbCookie.a)
          append("=")
          append(etbCookie.b)
        }
      }
  }

  /**
   * Entries missing name, value or domain are dropped quietly. An untrimmed name or value, a path
   * without a leading "/", or a rejected domain throws instead, so one such entry fails the whole
   * load.
   */
  fun loadCookies(): List<l_2> {
    val jsonString = cookiePrefs
      .getString("cookies", null) ?: return emptyList()

    val typeOfObjectsList = Types.newParameterizedType(List::class.java, PdlbCookie::class.java)
    val listAdapter = moshi.b<List<PdlbCookie>>(typeOfObjectsList, Util.a, null)
    val loadedCookies = listAdapter.fromJson(jsonString) ?: return emptyList()
    return loadedCookies.mapNotNull { etCOokie ->
      val name = etCOokie.name
      val value = etCOokie.value
      val domain = etCOokie.domain
      if (name == null || value == null || domain == null) {
        return@mapNotNull null
      }

      val builder = l_2.a_2()
      // Same cap as the PdlbCookie default; overwritten below.
      builder.c = 253402300799999L
      builder.e = "/"
      builder.d = g1_2.j(domain) ?: throw IllegalArgumentException("unexpected domain: $domain")
      if (name.trim() != name) {
        throw IllegalArgumentException("name is not trimmed")
      }
      builder.a = name
      if (value.trim() != value) {
        throw IllegalArgumentException("value is not trimmed")
      }
      builder.b = value
      // A non-positive expiresAt becomes Long.MIN_VALUE, which WebViewCookieJar.b removes as
      // expired. Larger values are clamped to the cap, so 0 gives Long.MIN_VALUE.
      builder.c = etCOokie.expiresAt.takeIf { it > 0 }?.coerceAtMost(253402300799999L) ?: Long.MIN_VALUE
      // Always true on load, so every loaded cookie passes the persistence filter in
      // WebViewCookieJar.a.
      builder.h = true

      val path = etCOokie.path
      if (!path.startsWith("/")) {
        throw IllegalArgumentException("path must start with '/'")
      }
      builder.e = path

      if (etCOokie.secure) {
        builder.f = true
      }
      if (etCOokie.httpOnly) {
        builder.g = true
      }
      val a = builder.a ?: throw NullPointerException("builder.name == null")
      val b = builder.b ?: throw NullPointerException("builder.value == null")
      val c = builder.c
      val d = builder.d ?: throw NullPointerException("builder.domain == null")
      val e = builder.e
      val f = builder.f
      val g = builder.g
      val h = builder.h
      // The stored hostOnly flag is not read back; this argument is always false.
      l_2(a, b, c, d, e, f, g, h, false)

    }
  }

  /**
   * Replaces the whole stored list. apply() writes asynchronously.
   */
  fun saveCookies(cookies: List<l_2>) {
    val typeOfObjectsList = Types.newParameterizedType(List::class.java, PdlbCookie::class.java)
    val listAdapter = moshi.b<List<PdlbCookie>>(typeOfObjectsList, Util.a, null)
    val jsonString = listAdapter.toJson(
      cookies.map {
        PdlbCookie(
          name = it.a,
          value = it.b,
          expiresAt = it.c,
          domain = it.d,
          path = it.e,
          secure = it.f,
          httpOnly = it.g,
          persistent = it.h,
          hostOnly = it.i_2,
        )
      }
    )

    cookiePrefs.edit().putString("cookies", jsonString).apply()
  }

}
