/*
 * Defines two Moshi polymorphic adapter factories, one for SSO action responses and one for SSO
 * providers. Each reads a label field from the JSON object, decodes it as the subtype registered
 * for that label, and otherwise falls back to the type's Unknown subtype. Both factories,
 * including their fallback adapters, are built once when the object is initialized.
 */
package app.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import fr.syvator.app.domain.entities.SsoActionResponse
import fr.syvator.app.domain.entities.SsoActionResponseType
import fr.syvator.app.domain.entities.SsoProvider
import fr.syvator.app.domain.entities.SsoProviderType
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * withFallbackJsonAdapter takes a JsonAdapter of Object, so each typed fallback adapter is cast to
 * JsonAdapter<Any>; the suppression covers those casts.
 */
@Suppress("UNCHECKED_CAST")
internal object SsoAdapters {
    /**
     * Subtype is chosen by the "next" field; a missing or unlisted label decodes as Unknown
     * through a separate Moshi that includes KotlinJsonAdapterFactory.
     */
    @JvmField
    val actionResponseAdapter: PolymorphicJsonAdapterFactory<SsoActionResponse> =
        PolymorphicJsonAdapterFactory.of(SsoActionResponse::class.java, "next")
            .withSubtype(SsoActionResponse.AskLogin::class.java, SsoActionResponseType.ASK_LOGIN.raw)
            .withSubtype(SsoActionResponse.Login::class.java, SsoActionResponseType.LOGIN.raw)
            .withSubtype(SsoActionResponse.Redirect::class.java, SsoActionResponseType.REDIRECT.raw)
            .withFallbackJsonAdapter(
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(
                    SsoActionResponse.Unknown::class.java
                ) as JsonAdapter<Any>
            )

    /**
     * Same pattern keyed on "identifier", with four providers whose labels come from
     * SsoProviderType identifiers, so changing an identifier there changes which JSON decodes to
     * that subtype. An object whose identifier matches none of them decodes as Unknown. The
     * fallback uses a standalone Moshi containing only KotlinJsonAdapterFactory, so adapters
     * registered elsewhere are not applied to Unknown's fields.
     */
    @JvmField
    val providerAdapter: PolymorphicJsonAdapterFactory<SsoProvider> =
        PolymorphicJsonAdapterFactory.of(SsoProvider::class.java, "identifier")
            .withSubtype(SsoProvider.FranceConnect::class.java, SsoProviderType.FRANCE_CONNECT.identifier)
            .withSubtype(SsoProvider.PharmagestIam::class.java, SsoProviderType.PHARMAGEST_IAM.identifier)
            .withSubtype(SsoProvider.ProSanteConnect::class.java, SsoProviderType.PRO_SANTE_CONNECT_E_CPS.identifier)
            .withSubtype(SsoProvider.Pulsy::class.java, SsoProviderType.PULSY.identifier)
            .withFallbackJsonAdapter(
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(
                    SsoProvider.Unknown::class.java
                ) as JsonAdapter<Any>
            )
}
