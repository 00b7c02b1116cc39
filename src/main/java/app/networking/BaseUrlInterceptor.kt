/*
 * Interceptor that points every request at the CDN host for the stored environment, keeping the
 * rest of the request URL as it is.
 */
package app.networking

import app.storage.AppResources
import app.storage.SharedPreferencesHelper
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(
    private val resourceHelper: AppResources,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // The host comes from cdnBaseUrl for the current environment, looked up on each request;
        // the scheme, port and path of the original URL are kept.
        return chain.request().run {
            newBuilder().url(
                url.newBuilder()
                    .host(
                        resourceHelper
                            .cdnBaseUrl(sharedPreferencesHelper.environment)
                            .host
                    ).build()
            ).build()
        }.let(chain::proceed)
    }
}
