/*
 * Mode-selected callable that pairs an argument with a captured target: it formats map entries,
 * forwards a snooze day, prefills a required last-name field, runs a resume callback, adds an
 * add-phone button, or builds an email choice group from a list. Only modes 3 and 1 return
 * something other than Unit. The type the target must have changes with the mode, and a mismatch
 * throws ClassCastException.
 */
package app.ui.form

import app.contact.SelectableValueSetterAlt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.ui.search.NoOpRelease
import app.snooze2.SnoozeDay
import app.text.StringResource
import app.ui.form.FormHelpers.Companion.setTagAndLabel
import fr.syvator.app.R
import fr.syvator.app.ui.account.information.AccountInformationViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.fields.InputField
import resume.ResumeCallback

class FormActionLambda(val mode: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        if(mode == 3) {
            val entry = arg as Map.Entry<*, *>
            // The identity checks stop a map that contains itself from recursing forever; for
            // example, key "a" with the map itself as its value gives "a=(this Map)". A null key
            // or value prints as "null".
            return (if(entry.key === target) "(this Map)" else entry.key.toString()) + '=' + (if(entry.value === target) "(this Map)" else entry.value.toString())
        }
        if(mode ==4) {
            val day = (arg as SnoozeDay)
            (target as (SnoozeDay) -> Unit).invoke(day)
        } else if(mode ==2) {
            val field = (arg as InputField)
            field.addRule(RequiredFieldRule())
            field.validationOption = ValidationOption.ALWAYS
            field.value = (target as PrilaTorViewModel.FormAction.FormReady).lastname
        } else if(mode == 1) {
            arg as LifecycleResumePauseEffectScope
            (target as ResumeCallback).onResume()
            // The returned object is what the resume-pause effect runs when the lifecycle pauses.
            return NoOpRelease()
        } else if(mode == 0) {
            val builder = arg as GroupBuilder
            with(builder) {
                +buttonField(
                    null,
                    builder.setTagAndLabel("phone-button-group", R.string.add_a_phone),
                    onClick = { DeferredActionLambda(0, target as AccountInformationViewModel).invoke() }
                )
            }
        } else {
            val builder = arg as SingleSelectionGroupBuilder<String>
            builder.tag = "selectedEmail"
            with(builder) {
                +label(label = StringResource(R.string.email))
                // Each email becomes one selectable entry that receives its position and its
                // value, so an empty list leaves only the label.
                for ((index, email) in (target as List<String>).withIndex()) {
                    +selectableField(
                        selectableValue = email,
                        init = SelectableValueSetterAlt(index, email)
                    )
                }
            }
        }
        return Unit
    }


}
