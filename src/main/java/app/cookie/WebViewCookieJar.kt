package app.cookie

import android.webkit.CookieManager
import app.net.CookieKeys
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * CookieJar that keeps cookies between app restarts
 * Cookies are persisted in shared prefs, so they survive app restarts.
 */
internal class WebViewCookieJar(
  private val cookieSharedPreferencesHelper: CookieSharedPreferencesHelper,
  val webViewCookieHelper: WebViewCookieHelper
) : CookieJar {

  /**
   * Keyed by CookieKeys.cookieKey, so a cookie with an existing key replaces the stored one.
   */
  private val cookieStore: MutableMap<String, Cookie> = mutableMapOf()

  init {
    val persistedCookies = cookieSharedPreferencesHelper.loadCookies()
    cookieStore.putAll(
      persistedCookies.associateBy { cookie -> CookieKeys.cookieKey(cookie) }
    )
  }

  /**
   * Merges the received cookies, then saves only stored cookies that are persistent.
   */
  override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    cookieStore.putAll(cookies.associateBy { cookie -> CookieKeys.cookieKey(cookie) })

    val cookiesToPersist: MutableMap<String, Cookie> = LinkedHashMap()
    cookieStore.forEach { (keyName, cookie) ->
      if (cookie.persistent) {
        cookiesToPersist[keyName] = cookie
      }
    }

    // debug summary for auth sync requests
    if (url.toString().endsWith("auth/sync/")) {
      val txt = """
                --- Cookies to persist for url $url:
                "keys: ${cookiesToPersist.keys}"
                ---
                """.trimIndent()
    }

    cookieSharedPreferencesHelper.saveCookies(cookiesToPersist.values.toList())

    // mirror the received cookies into the WebView

    // Only name=value is copied; the domain gets a leading dot, and path, expiry and flags are not
    // passed.
    cookies.forEach { cookie ->
      @Suppress("DEPRECATION")
      val domain = ".${cookie.domain}"
      val cookieString = "${cookie.name}=${cookie.value}"
      CookieManager.getInstance()
        .setCookie(domain, cookieString)
    }
  }

  /**
   * Drops cookies whose expiry is before now, then rewrites the saved list with every remaining
   * persistent cookie.
   */
  override fun loadForRequest(url: HttpUrl): List<Cookie> {
    // remove expired cookies
    cookieStore.entries.removeIf { entry ->
      entry.value.expiresAt < System.currentTimeMillis()
    }
    cookieSharedPreferencesHelper.saveCookies(cookieStore.values.filter { it.persistent })

    val cookiesToSend = cookieStore.filterValues { it.matches(url) }

    if (url.toString().endsWith("auth/sync/")) {
      val txt = """
                --- Cookies to send:
                "${cookiesToSend.size} cookie(s) matching for $url with keys: ${cookiesToSend.keys}"
                ---
                """.trimIndent()
    }

    return cookiesToSend.values.toList()
  }
}
