package app.hilt.newentity

import fr.syvator.app.domain.entities.Entity
import io.github.brarotro.kotoseform.Form

/**
 * Equality, hashing and text cover only form and entity.
 */
class NewEntityState(
    val form: Form,
    val entity: Entity?,
) {
    /**
     * Equal when form and entity are both equal, matching the two values hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewEntityState) return false
        return form == other.form && entity == other.entity
    }

    // 38347 is the hash part of the loading flag, which is always false
    override fun hashCode(): Int = (form.hashCode() + 38347) * 31 + (entity?.hashCode() ?: 0)

    override fun toString(): String = "State(loading=false, form=$form, entity=$entity)"
}
