/*
 * Callbacks chosen by kind. Kind 0 pops up to the new entity fragment and removes that fragment
 * too. Kind 1 pops up to the exchange chat fragment. Other kinds set a paragraph field's text to
 * one string resource.
 */
package app.hilt.newentity

import androidx.navigation.NavOptionsBuilder
import exchange.ExchangeChatLambda
import fr.syvator.app.R
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlinx.collections.immutable.persistentListOf
import app.text.StringResource

class NewEntityLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> (arg as NavOptionsBuilder).popUpTo(R.id.new_entity_fragment, SettingsLambda(0))
            1 -> (arg as NavOptionsBuilder).popUpTo(R.id.exchange_chat_fragment, ExchangeChatLambda(0))
            else -> {
                val field = arg as ParagraphField
                field.value = persistentListOf(
                    StringResource(R.string.ok_chimio_action_validation_ignore_informations)
                )
            }
        }
    }
}
