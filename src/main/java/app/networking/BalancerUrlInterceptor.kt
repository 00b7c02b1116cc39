/*
 * Interceptor that sends each request to the load-balancer host for the environment stored in
 * SharedPreferencesHelper. On every call it looks up that environment's balancer URL string and
 * parses it. It then swaps only the host into the outgoing request before passing it down the
 * chain.
 */
package app.networking

import fr.syvator.app.R
import app.storage.AppResources
import app.storage.Environment
import app.storage.SharedPreferencesHelper
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class BalancerUrlInterceptor(
    private val resourceHelper: AppResources,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The environment is read per request, so a changed setting takes effect on the next call.
        // This when has no else branch, so a new Environment value needs its own branch here to
        // compile.
        val balancerUrl = when (sharedPreferencesHelper.environment) {
            Environment.DEV -> {
                resourceHelper.getStringResource(R.string.dev_balancer_url)
            }

            Environment.STAGING -> {
                resourceHelper.getStringResource(R.string.staging_balancer_url)
            }

            Environment.TESTING -> {
                resourceHelper.getStringResource(R.string.testing_balancer_url)
            }

            Environment.PROD -> {
                resourceHelper.getStringResource(R.string.prod_balancer_url)
            }
        }.toHttpUrl()
        // Only the host changes: the scheme, port, path and query stay as they were, so a request
        // for /v1/users goes to the balancer host at /v1/users.
        return chain.request().run {
            newBuilder().url(url.newBuilder().host(host = balancerUrl.host).build()).build()
        }.let(chain::proceed)
    }
}
