/*
 * An OkHttp interceptor that reads the current device environment on every request and sets each
 * name/value pair from environmentHeaders on a copy of the request before proceeding.
 */
package app.networking

import app.storage.DeviceEnvironment
import app.storage.EnvironmentProvider
import network.environmentHeaders
import okhttp3.Interceptor
import okhttp3.Response

public class HeaderInterceptor(private val environmentProvider: EnvironmentProvider) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val environment: DeviceEnvironment = environmentProvider.get()
    return chain.proceed(chain.request().newBuilder().apply {
      // header() replaces any earlier value with the same name.
      environmentHeaders(environment).forEach { (name, value) -> header(name = name, value = value) }
    }.build())
  }
}
