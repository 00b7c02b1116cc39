/*
 * Extension on RetrofitProvider that builds the ContactApi client for httpUrl.
 */
package app.networking

import app.di.RetrofitProvider
import app.api.ContactApi
import okhttp3.HttpUrl

fun RetrofitProvider.contactService(httpUrl: HttpUrl): ContactApi =
    createRetrofit(httpUrl).create(ContactApi::class.java)
