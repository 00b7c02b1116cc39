package app.networking

import app.storage.DeviceEnvironment
import app.storage.EnvironmentProvider
import okhttp3.Interceptor
import okhttp3.Response

public class HeaderInterceptor(private val environmentProvider: EnvironmentProvider) : Interceptor {
  /**
   * The environment is read per request, so user agent and screen changes apply immediately.
   */
  override fun intercept(chain: Interceptor.Chain): Response {
    val environment: DeviceEnvironment = environmentProvider.get()
    return chain.proceed(chain.request().newBuilder().apply {
      // header() replaces any value the caller already set for the same name.
      header(name = "User-Agent", value = environment.sanitizedUserAgent)
      header(name = "X-DrPanda-Android-Version", value = "5.0.24")
      header(name = "X-DrPanda-Build-Type", value = "release")
      header(name = "X-DrPanda-Screen", value = environment.screen)
    }.build())
  }
}
