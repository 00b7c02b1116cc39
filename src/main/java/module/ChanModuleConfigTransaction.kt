/*
 * Rebuilds the form group for one ChanModule when invoked on a form Transaction. The constructor
 * captures the group to replace, the module, the label, the insertion index and the view model.
 * invoke removes the old group and then, depending on the module, adds a new group with the same
 * label at that index. Attachment buttons and role selection call methods on the captured view
 * model. Modules that fall into the else branch end with the old group removed and nothing added.
 */
package module

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphField
import app.ui.form2.AttachmentField2
import app.chan.form.PelbeVanForm
import app.chan.form.descriptionStrRes
import app.text.StringResource
import kotlinx.collections.immutable.persistentListOf
import fr.syvator.app.R

class ChanModuleConfigTransaction(private val group: Group, private val module: ChanModule, private val groupLabel: String, private val index: Int, private val viewModel: ChanModuleConfigViewModel) :
    (Transaction) -> Unit {
    /**
     * Removal happens before the when, so it applies to every module, including those that reach
     * the empty else branch.
     */
    override fun invoke(p1: Transaction) {
        val t = p1
        // This refers to the constructor property. The branches below declare local vals also
        // named group that shadow it, so any later use of the old group inside a branch would need
        // this.group.
        t.remove(group)
        val label = groupLabel
        val position = index

        when (module) {
            ChanModule.PAIN_CARE -> {
                // The group holds a description paragraph and then, for each role, a label
                // followed by an AttachmentField2 whose click opens a user search through the view
                // model.
                val group = Group(label)
                val fields = mutableListOf<Field<*>>()
                // description
                fields.add(
                    ParagraphField().apply {
                        // The paragraph text is a one-element list holding the module's
                        // description resource, so the wording follows the module value rather
                        // than the branch.
                        value = persistentListOf(
                            StringResource(module.descriptionStrRes)
                        )
                    }
                )
                // doctor select
                fields.add(
                    LabelField(
                        defaultValue = StringResource(R.string.chan_module_config_pain_care_doctor_label)
                    )
                )
                // The tags doctor and technician identify these two attachment fields. Each
                // onClick is a bound reference, so a click calls the method on this same viewModel
                // instance.
                fields.add(
                    AttachmentField2(
                        tag = "doctor",
                        title = StringResource(R.string.navigation_link_add_user),
                        onClick = viewModel::openSearchUserDoctorMineDex
                    )
                )
                // technician select
                fields.add(
                    LabelField(
                        defaultValue = StringResource(R.string.chan_module_config_pain_care_technician_label)
                    )
                )
                fields.add(
                    AttachmentField2(
                        tag = "technician",
                        title = StringResource(R.string.navigation_link_add_user),
                        onClick = viewModel::openSearchUserTechnicianMineDex
                    )
                )
                group.addFields(fields)
                t.add(group, position)
            }
            ChanModule.OK_CHIMIO -> {
                // The fields of this group are defined by PelbeVanForm, not in this class.
                val group = PelbeVanForm.createGroup(label, function = viewModel::onRoleSelected)
                t.add(group, position)
            }
            ChanModule.ASTHMA -> {
                val group = Group(label)
                val fields = mutableListOf<Field<*>>()
                // description
                fields.add(
                    ParagraphField().apply {
                        value = persistentListOf(
                            StringResource(module.descriptionStrRes)
                        )
                    }
                )
                // patient title
                fields.add(
                    LabelField(
                        defaultValue = StringResource(R.string.chan_module_config_asthma_patient_information),
                        appearance = LabelFieldAppearance.title
                    )
                )
                // Both name inputs carry RequiredFieldRule. The VHC branch reuses the tags
                // lastname and firstname, but it never runs in the same invoke because only one
                // branch runs per call.
                fields.add(
                    InputField(
                        tag = "lastname",
                        label = StringResource(R.string.chan_module_config_asthma_patient_lastname_label),
                        placeholder = StringResource(R.string.chan_module_config_asthma_patient_lastname_placeholder),
                    ).apply { addRule(RequiredFieldRule<String>()) }
                )
                fields.add(
                    InputField(
                        tag = "firstname",
                        label = StringResource(R.string.chan_module_config_asthma_patient_firstname_label),
                        placeholder = StringResource(R.string.chan_module_config_asthma_patient_firstname_placeholder),
                    ).apply { addRule(RequiredFieldRule<String>()) }
                )
                group.addFields(fields)
                t.add(group, position)
            }
            ChanModule.VHC -> {
                val g = Group(label)
                val fields = mutableListOf<Field<*>>()
                // description
                fields.add(
                    ParagraphField().apply {
                        value = persistentListOf(
                            StringResource(module.descriptionStrRes)
                        )
                    }
                )
                // This follows the ASTHMA layout with VHC string resources: a title label, then
                // required last name and first name inputs.
                fields.add(
                    LabelField(
                        defaultValue = StringResource(R.string.chan_module_config_vhc_patient_information),
                        appearance = LabelFieldAppearance.title
                    )
                )
                fields.add(
                    InputField(
                        tag = "lastname",
                        label = StringResource(R.string.chan_module_config_vhc_patient_lastname_label),
                        placeholder = StringResource(R.string.chan_module_config_vhc_patient_lastname_placeholder),
                    ).apply { addRule(RequiredFieldRule<String>()) }
                )
                fields.add(
                    InputField(
                        tag = "firstname",
                        label = StringResource(R.string.chan_module_config_vhc_patient_firstname_label),
                        placeholder = StringResource(R.string.chan_module_config_vhc_patient_firstname_placeholder),
                    ).apply { addRule(RequiredFieldRule<String>()) }
                )

                g.addFields(fields)
                t.add(g, position)
            }
            // Besides the description, the only field is a required drop-down tagged type, whose
            // choices come from ChanModuleOptions.surveyTypeOptions.
            ChanModule.SURVEY -> {
                val g = Group(label)
                val fields = mutableListOf<Field<*>>()
                // description
                fields.add(
                    ParagraphField().apply {
                        value = persistentListOf(
                            StringResource(module.descriptionStrRes)
                        )
                    }
                )
                // survey type
                fields.add(
                    DropDownField(
                        tag = "type",
                        possibleValues = ChanModuleOptions.surveyTypeOptions,
                        placeholder = StringResource(R.string.chan_module_config_survey_type_placeholder)
                    ).apply { addRule(RequiredFieldRule()) }
                )
                g.addFields(fields)
                t.add(g, position)
            }
            else -> {
                // no configuration fields for the other modules
            }
        }
    }
}
