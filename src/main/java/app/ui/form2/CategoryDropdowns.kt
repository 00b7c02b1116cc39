/*
 * Builds the category dropdown, whose change handler rewrites the option list of the sibling
 * "profession" dropdown in the same form. allCategoryOption is a sentinel that comes first and
 * means no filter.
 */
package app.ui.form2

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Category
import fr.syvator.app.domain.entities.Profession
import fr.syvator.app.domain.entities.ProfessionComparator
import fr.syvator.app.domain.entities.toDropdownOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption

val allCategoryOption = DropdownOption(
    value = Category("__all", "__all"),
    label = StringResource(R.string.profession_category_all)
)

/**
 * If the form has no DropDownField tagged "profession", the safe cast yields null and the change
 * does nothing.
 */
fun GroupBuilder.categoryDropdown(categoryMap: Map<Category, List<Profession>>): DropDownField<Category> =
    dropDown(
        tag = "category",
        possibleValues = listOf(allCategoryOption) + categoryMap.keys.map { it.toDropdownOption() },
    ) {
        val dropDownField = this
        onValueChange = { selected ->
            val category = if (selected == allCategoryOption.value) null else selected
            val filteredProfessions = if (category == null) {
                // All categories: every profession is merged and sorted with ProfessionComparator,
                // and flatten keeps duplicates.
                categoryMap.values.flatten().sortedWith(ProfessionComparator)
            } else {
                // A category missing from the map gives an empty list.
                categoryMap[category] ?: emptyList()
            }

            @Suppress("UNCHECKED_CAST")
            val professionField = dropDownField.form?.getFieldByTag("profession") as? DropDownField<Profession>

            professionField?.possibleValues = filteredProfessions.map {
                // Only the options are replaced; the profession field's current value is left as
                // it was.
                it.toDropdownOption()
            }
        }
    }
