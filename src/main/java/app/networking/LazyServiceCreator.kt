/*
 * Extension on RetrofitProvider that creates the SurveyApi Retrofit client for httpUrl.
 */
package app.networking

import app.di.RetrofitProvider
import api.SurveyApi
import okhttp3.HttpUrl

fun RetrofitProvider.surveyService(httpUrl: HttpUrl): SurveyApi {
    return createRetrofit(httpUrl).create(SurveyApi::class.java)
}
