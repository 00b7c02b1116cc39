/*
 * Extension on RetrofitProvider that builds the UserMedicalShareApi client on a Retrofit for
 * httpUrl.
 */
package app.networking

import app.di.RetrofitProvider
import app.api.UserMedicalShareApi
import okhttp3.HttpUrl

fun RetrofitProvider.balancerService(httpUrl: HttpUrl): UserMedicalShareApi = createRetrofit(httpUrl)
    .create(UserMedicalShareApi::class.java)
