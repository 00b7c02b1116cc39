package app.cookie

import android.webkit.CookieManager
import app.net.CookieKeys
import xo.l_2
import xo.n_2
import okhttp3.HttpUrl

/**
 * CookieJar that keeps cookies between app restarts
 * Cookies are persisted in shared prefs, so they survive app restarts.
 */
internal class WebViewCookieJar(
  private val cookieSharedPreferencesHelper: CookieSharedPreferencesHelper,
  val webViewCookieHelper: WebViewCookieHelper
) : n_2 {

  /**
   * Keyed by CookieKeys.cookieKey, so a cookie with an existing key replaces the stored one.
   */
  private val cookieStore: MutableMap<String, l_2> = mutableMapOf()

  init {
    val persistedCookies = cookieSharedPreferencesHelper.loadCookies()
    cookieStore.putAll(
      persistedCookies.associateBy { cookie -> CookieKeys.cookieKey(cookie) }
    )
  }

  /**
   * Merges the received cookies, then saves only stored cookies whose h flag is set.
   */
  override fun a(url: HttpUrl, cookies: List<l_2>) {
    cookieStore.putAll(cookies.associateBy { cookie -> CookieKeys.cookieKey(cookie) })

    val cookiesToPersist: MutableMap<String, l_2> = LinkedHashMap()
    cookieStore.forEach { (keyName, cookie) ->
      if (cookie.h) {
        cookiesToPersist[keyName] = cookie
      }
    }

    // debug summary for auth sync requests
    if (url.i.endsWith("auth/sync/")) {
      val txt = """
                --- Cookies to persist for url $url:
                "keys: ${cookiesToPersist.keys}"
                ---
                """.trimIndent()
    }

    cookieSharedPreferencesHelper.saveCookies(cookiesToPersist.values.toList())

    // mirror the received cookies into the WebView
    @Suppress("DEPRECATION")
    CookieManager.getInstance().removeAllCookies(null)

    // Only name=value is copied; the domain gets a leading dot, and path, expiry and flags are not
    // passed.
    cookies.forEach { cookie ->
      @Suppress("DEPRECATION")
      val domain = ".${cookie.d}"
      val cookieString = "${cookie.a}=${cookie.b}"
      CookieManager.getInstance()
        .setCookie(domain, cookieString)
    }
  }

  /**
   * Drops cookies whose expiry is before now, then rewrites the saved list with every remaining
   * cookie.
   */
  override fun b(url: HttpUrl): List<l_2> {
    // remove expired cookies
    cookieStore.entries.removeIf { entry ->
      entry.value.c < System.currentTimeMillis()
    }
    cookieSharedPreferencesHelper.saveCookies(cookieStore.values.toList())

    val cookiesToSend = cookieStore.filterValues { it.a(url) }

    if (url.i.endsWith("auth/sync/")) {
      val txt = """
                --- Cookies to send:
                "${cookiesToSend.size} cookie(s) matching for $url with keys: ${cookiesToSend.keys}"
                ---
                """.trimIndent()
    }

    return cookiesToSend.values.toList()
  }
}
