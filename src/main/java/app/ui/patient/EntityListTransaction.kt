/*
 * Rebuilds the entity and user rows of a form group. It first removes the old entity and user
 * fields together, then inserts a new field for each entity and each user. Each set of new fields
 * is placed at the position of a nav field, tagged "nav-to-entity-list" or "nav-to-user-list".
 */
package app.ui.patient

import fr.syvator.app.domain.entities.LightEntity
import app.sidebar.TargetKeyLambda
import app.sidebar.TargetSlugLambda
import app.ui.form2.LightEntityField
import app.ui.form2.LightUserField
import app.ui.form2.LightUserFieldData
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction
import fr.syvator.app.ui.patient.PatientDetailsFormViewModel

class EntityListTransaction(
    val previousEntities: ArrayList<Field<*>>,
    val currentEntities: ArrayList<Field<*>>,
    val group: Group,
    val screen: PatientDetailsFormViewModel,
    val entities: Collection<LightEntity>,
    val users: Collection<LightUserFieldData>,
): (Transaction) -> Unit {
    override fun invoke(tr: Transaction) {
        // Both old lists are removed in one call, and the commit comes before either nav field's
        // position is read.
        tr.remove(currentEntities + previousEntities, group)
        tr.commit()
        val navField = screen.form.getFieldByTag("nav-to-entity-list")
        // A missing field gives null, and so does an index of -1. Either way, no entity fields are
        // added.
        val index = navField?.indexInGroup.takeIf { it != -1 }
        if (index != null) {
            // Each entity gets its own field, whose click runs TargetSlugLambda with 2, the screen
            // and that entity.
            val lightEntities = entities.map { entity ->
                val field = LightEntityField()
                field.value = entity
                field.onClick = TargetSlugLambda(2, screen, entity)::invoke
                field
            }
            // The fields go in at the nav field's index, so with index 3 the first entity field
            // lands at position 3.
            tr.add(lightEntities, group, index)
        }
        // The entity additions are committed before the user nav field is looked up.
        tr.commit()
        val navUserField = screen.form.getFieldByTag("nav-to-user-list")
        val indexUsers = navUserField?.indexInGroup.takeIf { it != -1 }
        if (indexUsers != null) {
            val lightEntities = users.map { user ->
                val field = LightUserField()
                field.value = user
                // User fields wire onAction to TargetKeyLambda instead of using onClick.
                field.onAction = TargetKeyLambda(2, screen, user)::invoke
                field
            }
            tr.add(lightEntities, group, indexUsers)
        }
    }
}
