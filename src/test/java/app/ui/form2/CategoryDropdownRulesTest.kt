/*
 * Builds a form with categoryDropdown and a "profession" dropdown in one group, using three
 * professions over two categories. The test then sets the category field's value and reads the
 * profession field's possibleValues to see the narrowing.
 */
package app.ui.form2

import fr.syvator.app.domain.entities.Category
import fr.syvator.app.domain.entities.Profession
import fr.syvator.app.domain.entities.toDropdownOption
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.DropDownField
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The category dropdown narrows the profession dropdown of the same form. */
@RunWith(RobolectricTestRunner::class)
class CategoryDropdownRulesTest {
    private val care = Category("care", "Care")
    private val admin = Category("admin", "Admin")
    /**
     * Only the slug, the label and the category matter here; the label fills all three label
     * slots, and the other arguments are left null or false.
     */
    private fun profession(slug: String, label: String, category: Category) =
        Profession(slug, label, label, label, null, category, null, false, null)
    private val nurse = profession("nurse", "Nurse", care)
    private val doctor = profession("doctor", "Doctor", care)
    private val clerk = profession("clerk", "Clerk", admin)

    /**
     * getFieldByTag returns an untyped field, so the casts to DropDownField<Category> and
     * DropDownField<Profession> are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun choosingACategoryKeepsItsProfessionsAndAllCategoriesKeepsEveryOne() {
        // Maps each category to its professions; categoryDropdown receives this map and the
        // profession list is filtered by it.
        val byCategory = mapOf(care to listOf(nurse, doctor), admin to listOf(clerk))
        val form = form {
            +group {
                +categoryDropdown(byCategory)
                +dropDown("profession", listOf(nurse, doctor, clerk).map { it.toDropdownOption() })
            }
        }
        val category = form.getFieldByTag("category") as DropDownField<Category>
        val professions = form.getFieldByTag("profession") as DropDownField<Profession>

        // The "all categories" option comes first, ahead of the real categories.
        assertEquals(allCategoryOption, category.possibleValues.first())
        category.value = admin
        assertEquals(listOf(clerk), professions.possibleValues.map { it.value })
        category.value = allCategoryOption.value
        // The order expected here (clerk, doctor, nurse) is alphabetical by label and not the
        // order the dropdown was built with (nurse, doctor, clerk).
        assertEquals(listOf(clerk, doctor, nurse), professions.possibleValues.map { it.value })
    }
}
