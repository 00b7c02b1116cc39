package patient.survey

import app.fields.FormBuilder2
import fr.syvator.app.domain.entities.form.Field
import io.github.brarotro.kotoseform.Group

/**
 * The created survey's field sections (the view model's `sectionGenerator`): the template's groups
 * as the survey and exchange forms build them, editable while the survey is open, none of them
 * editable once it is complete.
 */
class SurveySectionGenerator : FormBuilder2() {

    fun generateSections(fields: List<Field>): List<Group> = build(fields)

    fun generateCompletedSections(fields: List<Field>): List<Group> = conclusionFieldSlugs(fields)
}
