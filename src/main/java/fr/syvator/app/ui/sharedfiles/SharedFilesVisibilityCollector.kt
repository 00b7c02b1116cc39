/*
 * Sets the group's visibility condition from each boolean it receives, wrapped in a constant
 * predicate; a null group ignores it.
 */
package fr.syvator.app.ui.sharedfiles

import app.ui.sharedfiles.ConstantFormPredicate
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group

internal class SharedFilesVisibilityCollector(private val element: Group?) : suspend (Boolean) -> Unit {

    override suspend fun invoke(value: Boolean) {
        element?.visibleCondition = Condition(predicate = ConstantFormPredicate(value))
    }
}
