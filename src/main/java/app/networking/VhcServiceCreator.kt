/*
 * Creates the Retrofit client for VhcApi at the given base URL.
 */
package app.networking

import api.VhcApi
import app.di.RetrofitProvider
import okhttp3.HttpUrl

/**
 * No extra JSON adapters are registered here, only createRetrofit's defaults.
 */
fun RetrofitProvider.vhcService(httpUrl: HttpUrl): VhcApi =
    createRetrofit(httpUrl).create(VhcApi::class.java)
