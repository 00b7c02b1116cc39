/*
 * Builds the help web view screen. It picks the privacy URL string for the stored environment,
 * replaces its path with the requested page path when one is given, and hands the result with back
 * and file chooser callbacks to WebViewScreen.
 */
package fr.syvator.app.ui.help

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.storage.Environment
import fr.syvator.app.R
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

@Composable
fun HelpScreenContent(activity: HelpActivity) {
	val onBack: () -> Unit = remember(activity) { FinishActivityReference(activity) }
	val startPage = activity.startPage ?: "home"
	val environmentProvider = activity.environmentProvider
	val viewModel = activity.viewModel
	val pagePath = activity.pagePath
	val environment = viewModel.sharedPreferencesHelper.environment
	val resources = viewModel.resourceHelper.context.resources
	// Exhaustive over the four environments, each mapped to its own string resource.
	val privacyUrl = when (environment) {
		Environment.DEV -> resources.getString(R.string.dev_privacy_url)
		Environment.PROD -> resources.getString(R.string.prod_privacy_url)
		Environment.STAGING -> resources.getString(R.string.staging_privacy_url)
		Environment.TESTING -> resources.getString(R.string.testing_privacy_url)
	}
	// toHttpUrl throws if the resource string is not a valid http or https URL.
	var url = privacyUrl.toHttpUrl()
	// For example, pagePath "/faq/contact" has its leading slash removed, then addPathSegments
	// splits it into "faq" and "contact" after the host.
	if (pagePath != null) {
		// Only the scheme and host of the privacy URL are kept, followed by the requested page path
		url = HttpUrl.Builder()
			.scheme(url.scheme)
			.host(url.host)
			.addPathSegments(pagePath.removePrefix("/"))
			.build()
	}
	val onDisplayFileChooser = remember(activity) { FileChooserReference(activity) }
	WebViewScreen(
		onBack = onBack,
		startPage = startPage,
		environmentProvider = environmentProvider,
		url = url.toString(),
		onDisplayFileChooser = onDisplayFileChooser,
		modifier = Modifier.fillMaxSize(),
		null
	)
}
