/*
 * Keeps cookies as a JSON list in encrypted shared preferences and converts between stored entries
 * and OkHttp cookies. saveCookies maps each Cookie to a PdlbCookie and writes the whole list under
 * "cookies". loadCookies reads that list back, rebuilds each Cookie and drops incomplete entries.
 * buildCookieHeader filters the loaded cookies by URL into a request header value.
 */
package app.cookie

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

class CookieSharedPreferencesHelper(
  context: Context,
  val moshi: Moshi
) {

  val cookiePrefs: SharedPreferences

  /**
   * The master key and the "cookie_prefs" file are set up once per instance. Keys use
   * deterministic AES256_SIV so the same name always maps to the same stored entry, while values
   * use AES256_GCM.
   */
  init {
    val builder = MasterKey.Builder(context)
    builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
    val key = builder.build()

    cookiePrefs = EncryptedSharedPreferences.create(
      context,
      "cookie_prefs",
      key,
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
  }

  /**
   * Returns "" when the URL cannot be parsed. Otherwise it joins matching cookies with ";" and no
   * space, so a=1 and b=2 give "a=1;b=2".
   */
  fun buildCookieHeader(url: String): String {
    val parsedUrl = try {
      url.toHttpUrl()
    } catch (e: IllegalArgumentException) {
      null
    }
    if (parsedUrl == null) {
      return ""
    }

    return loadCookies()
      .filter { it.matches(parsedUrl) }
      .joinToString(";") {//construct header string from set of cookies
        etbCookie ->
        buildString {
          append(etbCookie.name)
          append("=")
          append(etbCookie.value)
        }
      }
  }

  /**
   * Returns an empty list when nothing is stored or the JSON parses to null. An entry without a
   * name, value or domain is skipped, but an untrimmed name or value, or a path without a leading
   * "/", throws and aborts the whole load.
   */
  fun loadCookies(): List<Cookie> {
    val jsonString = cookiePrefs
      .getString("cookies", null) ?: return emptyList()

    val typeOfObjectsList = Types.newParameterizedType(List::class.java, PdlbCookie::class.java)
    val listAdapter = moshi.adapter<List<PdlbCookie>>(typeOfObjectsList, Util.NO_ANNOTATIONS, null)
    val loadedCookies = listAdapter.fromJson(jsonString) ?: return emptyList()
    return loadedCookies.mapNotNull { etCOokie ->
      val name = etCOokie.name
      val value = etCOokie.value
      val domain = etCOokie.domain
      if (name == null || value == null || domain == null) {
        return@mapNotNull null
      }

      val builder = Cookie.Builder()
      // These defaults are set first and are replaced below by the stored expiry and path.
      builder.expiresAt(253402300799999L)
      builder.path("/")
      if (etCOokie.hostOnly == true) {
        builder.hostOnlyDomain(domain)
      } else {
        builder.domain(domain)
      }
      if (name.trim() != name) {
        throw IllegalArgumentException("name is not trimmed")
      }
      builder.name(name)
      if (value.trim() != value) {
        throw IllegalArgumentException("value is not trimmed")
      }
      builder.value(value)
      // A non-positive expiresAt becomes Long.MIN_VALUE, which WebViewCookieJar.loadForRequest removes as
      // expired. Larger values are clamped to the cap, so 0 gives Long.MIN_VALUE.
      builder.expiresAt(etCOokie.expiresAt.takeIf { it > 0 }?.coerceAtMost(253402300799999L) ?: Long.MIN_VALUE)
      // expiresAt() marks the cookie persistent, so every loaded cookie passes the persistence
      // filter in WebViewCookieJar.saveFromResponse.

      val path = etCOokie.path
      if (!path.startsWith("/")) {
        throw IllegalArgumentException("path must start with '/'")
      }
      builder.path(path)

      if (etCOokie.secure) {
        builder.secure()
      }
      if (etCOokie.httpOnly) {
        builder.httpOnly()
      }
      // The stored hostOnly flag picks hostOnlyDomain() or domain() above.
      builder.build()

    }
  }

  /**
   * Each call replaces the whole stored list, and apply() writes it to disk asynchronously.
   */
  fun saveCookies(cookies: List<Cookie>) {
    val typeOfObjectsList = Types.newParameterizedType(List::class.java, PdlbCookie::class.java)
    val listAdapter = moshi.adapter<List<PdlbCookie>>(typeOfObjectsList, Util.NO_ANNOTATIONS, null)
    val jsonString = listAdapter.toJson(
      cookies.map {
        PdlbCookie(
          name = it.name,
          value = it.value,
          expiresAt = it.expiresAt,
          domain = it.domain,
          path = it.path,
          secure = it.secure,
          httpOnly = it.httpOnly,
          persistent = it.persistent,
          hostOnly = it.hostOnly,
        )
      }
    )

    cookiePrefs.edit().putString("cookies", jsonString).apply()
  }

}
