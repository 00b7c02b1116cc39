/*
 * Wraps an SSO provider as a form field that holds no value: its view renders the provider's
 * button with the onSelect callback, and setBaseValue ignores whatever it is given.
 */
package app.fields

import fr.syvator.app.domain.entities.SsoProvider
import app.ui.search.SsoButtonContent
import io.github.brarotro.kotoseform.Field
import androidx.compose.runtime.Composable

/**
 * Field pour un fournisseur SSO
 */
class SsoProviderField(
    val provider: SsoProvider,
    val onSelect: (String) -> Unit
) : Field<Unit>(null) {

    override var view: @Composable () -> Unit = {
        SsoButtonContent(
            provider = provider,
            onSelect = onSelect
        )
    }

    override fun setBaseValue(value: Any?) {
        // Aucune valeur à appliquer
    }
}
