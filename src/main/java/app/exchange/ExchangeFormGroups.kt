/*
 * Builds a form Group holding a single PaddedViewField, creating a new group on each call.
 */
package app.exchange

import io.github.brarotro.kotoseform.Group
import app.fields.PaddedViewField

internal object ExchangeFormGroups {

    fun createExchangeGroup(): Group =
        Group().apply {
            addField(
                PaddedViewField(),
            )
        }
}
