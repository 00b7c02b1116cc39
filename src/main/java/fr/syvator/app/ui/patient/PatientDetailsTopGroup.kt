package fr.syvator.app.ui.patient

import app.ui.patient.EntityListTransaction
import fields.ColumnLayoutField
import fields.UserItem
import fields.UserSearchField
import fr.syvator.app.domain.entities.LightEntity
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.formTransaction

/**
 * PatientDetailsFormViewModel.refreshTopGroup's rebuild: the top group's entity and doctor rows
 * ([formColumLayouts], [untypedFields]) give way to rows for [entities] and [userLights], each
 * batch at its nav field, in one transaction of the form ([EntityListTransaction]).
 */
internal fun PatientDetailsFormViewModel.updateColumnLayoutAndButtons(
    formColumLayouts: List<ColumnLayoutField>,
    untypedFields: List<UserSearchField>,
    topGroup: Group,
    viewModel: PatientDetailsFormViewModel,
    entities: Collection<LightEntity>,
    userLights: Collection<UserItem>,
) {
    val rows = EntityListTransaction(
        ArrayList<Field<*>>(formColumLayouts),
        ArrayList<Field<*>>(untypedFields),
        topGroup,
        viewModel,
        entities,
        userLights,
    )
    form.formTransaction { rows(this) }
}
