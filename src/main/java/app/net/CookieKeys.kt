package app.net

import okhttp3.Cookie

/**
 * Key under which a cookie jar stores a cookie: one entry per scheme, domain, path and name, so a
 * cookie received again with the same key replaces the stored one.
 */
object CookieKeys {
    fun cookieKey(cookie: Cookie): String =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name
}
