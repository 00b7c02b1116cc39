/*
 * Saves a DocumentAction as its name string, in the shape a Compose saver's save function expects.
 */
package app.documents

import androidx.compose.runtime.saveable.SaverScope
import fr.syvator.app.ui.media.documents.DocumentAction

object DocumentTypeSaver : Function2<SaverScope, DocumentAction, String> {
    override fun invoke(scope: SaverScope, action: DocumentAction): String {
        return action.name
    }
}
