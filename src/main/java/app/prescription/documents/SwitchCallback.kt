/*
 * Zero-argument callback that runs one of six actions chosen by caseId, using the target and value
 * captured at construction and cast per case. Three cases forward the value to a typed callback.
 * One opens a user chat, one answers a web file chooser at most once, and the last builds a
 * PatientApi client. Only the last case returns something other than Unit.
 */
package app.prescription.documents

class SwitchCallback(val caseId: Int, val target: Any?, val value: Any?) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val callback = target as (RxSelDocsPackTabState.PackItem) -> Unit
                callback(value as RxSelDocsPackTabState.PackItem)
                return kotlin.Unit
            }
            1 -> {
                // Only the profession inside the item is forwarded, not the item itself.
                val profession = (value as fr.syvator.app.ui.search.ProfessionFilterViewModel.ProfessionItem).profession
                (target as (fr.syvator.app.domain.entities.Profession) -> Unit)(profession)
                return kotlin.Unit
            }
            2 -> {
                val router = target as app.exchange.ExchangeDetailsViewModel
                val navigator = router.router
                val type = fr.syvator.app.navigation.ChatType.USER
                val slug = (value as fr.syvator.app.domain.entities.FullLightUser).slug
                val team = router.teamSlug
                // Opens a user-type chat with this user's slug inside the view model's team; the
                // last argument is left null.
                navigator.navigateTo(app.navigation2.Destination.Chat(team, type, slug, null))
                return kotlin.Unit
            }
            3 -> {
                (target as (app.ui.sharedfiles.DetailTabItem) -> Unit)(value as app.ui.sharedfiles.DetailTabItem)
                return kotlin.Unit
            }
            4 -> {
                val initial = fr.syvator.app.ui.help.HelpActivity.INITIAL_VALUE
                val flag = target as kotlin.jvm.internal.Ref.BooleanRef
                // The file chooser callback is answered only once, with an empty selection.
                if (!flag.element) {
                    val callback = value as android.webkit.ValueCallback<Array<android.net.Uri>>?
                    if (callback != null) {
                        callback.onReceiveValue(arrayOf<android.net.Uri>())
                    }
                }
                // Set after the check, so every later call skips the callback, even when the first
                // call had a null callback.
                flag.element = true
                return kotlin.Unit
            }
            else -> {
                val provider = target as app.di.RetrofitProvider
                val httpUrl = value as okhttp3.HttpUrl
                // The base Moshi is built first because StatementTypeAdapter takes it. The extra
                // adapters go on a builder derived from it.
                val moshi = provider.builder.build()
                val moshiBuilder = moshi.newBuilder()
                moshiBuilder.add(fr.syvator.app.domain.entities.search.request.PatientAnthadineSort.Adapter)
                val adapter = fr.syvator.app.domain.entities.form.FieldType.Adapter
                moshiBuilder.add(adapter)
                moshiBuilder.add(fr.syvator.app.domain.entities.search.request.PatientDocumentSort.Adapter)
                moshiBuilder.add(fr.syvator.app.domain.entities.search.request.PatientGenericSort.Adapter)
                moshiBuilder.add(adapter)
                moshiBuilder.add(fr.syvator.app.domain.entities.form.StatementType::class.java, fr.syvator.app.domain.entities.form.StatementTypeAdapter(moshi))
                moshiBuilder.add(fr.syvator.app.domain.entities.search.request.PatientVaubanSortType.Adapter)
                moshiBuilder.add(fr.syvator.app.domain.entities.search.ExternalConnection.TypeDeVenue.Adapter)
                // The extended builder and the base URL go to the provider's createRetrofit. The
                // PatientApi instance created from that Retrofit is this case's result.
                return provider.createRetrofit(httpUrl, moshiBuilder).create(app.api.PatientApi::class.java)
            }
        }
    }
}
