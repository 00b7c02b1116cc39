/*
 * Shows one in-app web page whose address comes from the url argument of the back stack entry. It
 * decodes the argument and collects the device environment from the activity's provider, so an
 * environment change recomposes the page. Requests carry the headers from environmentHeaders plus
 * a Cookie header built from the stored cookies. When there is no argument, an error text is shown
 * instead.
 */
package fr.syvator.app.ui.about

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import fr.syvator.app.R
import kotlinx.collections.immutable.toImmutableMap
import network.environmentHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.storage.DeviceEnvironment
import app.form.pager.WebViewScreen

@Composable
internal fun WebViewPageContent(
    activity: AboutActivity,
    paddingValues: PaddingValues,
    entry: NavBackStackEntry,
) {
    val urlArg: String? = entry.arguments?.getString("url")
    val decodedUrl = urlArg?.let { Uri.decode(it) }

    // collectAsState subscribes while this page is composed and recomposes it with each new
    // environment value.
    val environment: DeviceEnvironment by activity.environmentProvider.deviceEnvironment.collectAsState()

    val url = decodedUrl
    if (url != null) {
        val headers = environmentHeaders(environment)

        // Stays empty when the URL does not parse as an HTTP URL or no cookie matches; the Cookie
        // header is then still sent, with an empty value.
        var cookie: String = ""

        // Only the stored cookies that apply to the page's URL are sent
        url.toHttpUrlOrNull()?.let { absoluteUrl ->
            val cookieList = activity.cookieSharedPreferencesHelper.loadCookies()
            // For matching cookies a=1 and b=2 this yields "a=1;b=2".
            cookie = cookieList.filter { httpCookie ->
                httpCookie.matches(absoluteUrl)
            }.joinToString(";") { httpCookie -> "${httpCookie.name}=${httpCookie.value}" }
        }

        // Adding the Cookie pair with + replaces any Cookie entry already returned by
        // environmentHeaders.
        WebViewScreen(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            url = url,
            deviceEnvironment = environment,
            headers = (headers + ("Cookie" to cookie)).toImmutableMap(),
            onFileChooser = null,
        )
    } else {
        Text(
            text = stringResource(id = R.string.about_activity_webview_page_load_error),
        )
    }
}
