package directory

import fr.syvator.app.domain.entities.Entity
import io.github.brarotro.kotoseform.fields.SelectableField

/**
 * The parent-entity option's set-up ([kind] 2, the only kind built: `GroupUpdateLambda`'s option for
 * the entity the new-entity screen was opened from): that option starts selected, so the entity is
 * the new entity's parent unless another is picked.
 */
class ParentEntityLambda(val kind: Int, val entity: Entity) : (SelectableField<String>) -> Unit {
    override fun invoke(field: SelectableField<String>) {
        // A group's selected value is its first option holding a value.
        field.value = entity.slug
    }
}
