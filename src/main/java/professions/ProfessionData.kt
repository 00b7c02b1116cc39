package professions

import app.datasource2.ProfessionStore
import formfields.DropDownState
import fr.syvator.app.domain.entities.Category
import fr.syvator.app.domain.entities.Profession
import fr.syvator.app.domain.entities.toDropdownOption

/**
 * The professions that the register form offers (app.forms2.RegisterFormLambda2, built by
 * FormDispatchLambda kind 0 from the [ProfessionStore]): every profession by slug, and the state of
 * the category dropdown (the store's categories, none picked at first).
 */
class ProfessionData(store: ProfessionStore) {
    val professions: Map<String, Profession> = store.professions

    val categoryState: DropDownState<Category> =
        DropDownState(store.professionsByCategory.keys.map { it.toDropdownOption() })
}
