package app.cookie

/**
 * Handed to WebViewCookieJar beside the persisted store; the jar mirrors cookies into the WebView
 * through CookieManager itself.
 */
class WebViewCookieHelper
