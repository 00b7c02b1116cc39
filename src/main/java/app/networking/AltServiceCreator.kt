/*
 * Extension on RetrofitProvider that builds the AsthmaApi client for httpUrl.
 */
package app.networking

import app.di.RetrofitProvider
import api.AsthmaApi
import okhttp3.HttpUrl

fun RetrofitProvider.asthmaService(httpUrl: HttpUrl): AsthmaApi
    = createRetrofit(httpUrl).create(AsthmaApi::class.java)
