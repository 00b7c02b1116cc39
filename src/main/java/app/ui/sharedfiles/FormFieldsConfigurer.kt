/*
 * Configures form DSL builders by mode. Mode 0 fills a group with a textarea title input, a date
 * label and an expiration date picker. Mode 1 sets a switch field to off and gives it a custom
 * view. Any other mode builds a single-selection workplace group whose choices are city,
 * organization or both.
 */
package app.ui.sharedfiles

import fr.syvator.app.R
import app.forms2.RegisterFormBuilder
import app.text.StringResource
import app.ui.callbacks.FormConfigurator
import fr.syvator.app.ui.form.addInputField
import fr.syvator.app.ui.form.addLabelField
import fr.syvator.app.ui.form.setTagAndLabel
import fr.syvator.app.ui.invitations.PrilaTorSwitchContent
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.localDatePicker
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.fields.LocalDateField

internal class FormFieldsConfigurer(private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val builder = value as GroupBuilder
                // input1 is not added with unary plus here. It is passed to addInputField, which
                // builds the text of the next label.
                val input1 = builder.input(
                    "title",
                    label = addLabelField(
                        builder,
                        builder.label(
                            text = setTagAndLabel(builder, "\$this\$group", "input-group", R.string.shared_files_detail_title_label)
                        ),
                        R.string.shared_files_detail_title_label
                    ),
                    appearance = InputFieldAppearance.textarea,
                )
                
                // The date label is added to the group before the picker is created.
                val label1 = builder.label(
                    text = addInputField(builder, input1, R.string.shared_files_detail_date_label)
                )
                
                builder.unaryPlus(label1)

                // The date picker is set up by FormConfigurator mode 1, cast to a receiver lambda
                // on LocalDateField.
                val datePicker = builder.localDatePicker(
                    "expiration",
                    init = FormConfigurator(1) as LocalDateField.() -> Unit
                )
                builder.unaryPlus(datePicker)
            }
            1 -> {
                val view = value as SwitchField
                // The switch starts off before its view is set.
                view.value = false
                // The view lambda passes the field itself to PrilaTorSwitchContent.
                view.view = { PrilaTorSwitchContent(view) }
            }
            else -> {
                val status = value as SingleSelectionGroupBuilder<List<String>>
                status.tag = "workplace"
                // The group label is added first, ahead of the three options.
                status.unaryPlus(status.label(
                    text = StringResource(R.string.team_settings_location_form_workplace_label)))
                
                // Each choice maps a key to the list of parts it stands for. city-organization
                // carries both, so a selected value holds one or two strings.
                status.unaryPlus(status.selectableField("city", 
                    listOf("city"), 
                    StringResource(R.string.team_settings_location_form_workplace_city_labelforValue)))
                
                status.unaryPlus(status.selectableField("organization", 
                    listOf("organization"), 
                    StringResource(R.string.team_settings_location_form_workplace_organization_labelForValue)))
                
                status.unaryPlus(status.selectableField("city-organization", 
                    listOf("city", "organization"), 
                    StringResource(R.string.team_settings_location_form_workplace_city_organization_labelForValue)))
            }
        }
    }
}
