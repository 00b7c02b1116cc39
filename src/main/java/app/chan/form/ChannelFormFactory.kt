package app.chan.form

import android.net.Uri
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

class ChannelFormFactory {
    companion object {
        /**
         * True when any of the three flags is true. A missing or non-Boolean value counts as false
         * because of the == true checks.
         */
        @JvmField
        val anyHealthCondition = Condition(arrayOf("isPelbeVan", "isVhc", "isAsthma")) {
            it.getFieldByTag("isPelbeVan")?.value == true || it.getFieldByTag("isVhc")?.value == true || it.getFieldByTag("isAsthma")?.value == true
        }

        @JvmField
        val chimioCondition = Condition(arrayOf("isPelbeVan")) { it.getFieldByTag("isPelbeVan")?.value == true }

        @JvmField
        val vhcCondition = Condition(arrayOf("isVhc")) { it.getFieldByTag("isVhc")?.value == true }

        @JvmField
        val asthmaCondition = Condition(arrayOf("isAsthma")) { it.getFieldByTag("isAsthma")?.value == true }

        /**
         * Creates the channel creation/edition form
         */
        @JvmStatic
        fun createForm(
            getName: () -> String?,
            getDescription: () -> String?,
            getAvatarUri: () -> Uri?,
            getInitialAvatar: () -> Uri?,
            setName: (String?) -> Unit,
            setDescription: (String?) -> Unit,
            mode: FormMode,
            flags: ChanOptions2,
            initialPublicValue: String
        ): Form {
            // Named arguments are used because this parameter order differs from the builder's.
            return form(
                ChannelFormBuilder(
                    getAvatarUri = getAvatarUri,
                    getName = getName,
                    getDescription = getDescription,
                    getInitialAvatar = getInitialAvatar,
                    setName = setName,
                    setDescription = setDescription,
                    mode = mode,
                    flags = flags,
                    initialPublicValue = initialPublicValue
                )
            )
        }

        /**
         * The channel form for the edit screen (EditChanInfoViewModel), wired to the screen's
         * callbacks: [onAvatarClick] opens the avatar picker (the picked image reaches the view
         * model through the picker itself, so [onAvatarPicked] is not called by the form),
         * [onPatientSwitch] receives the "hasPatient" switch's changes, [onPatientClear] is the
         * patient card's button, [onSubmit] the save button. [onPatientClick] is not called by the
         * form either: turning the switch on asks for a patient. The edit view model has nothing
         * to remove an avatar with, so the avatar field's remove does nothing here. A null
         * [initialPublicValue] counts as empty.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun create(
            onAvatarPicked: (Uri) -> Unit,
            onPatientClick: () -> Unit,
            onPatientClear: () -> Unit,
            onSubmit: () -> Unit,
            onAvatarClick: () -> Unit,
            onPatientSwitch: (Boolean?) -> Unit,
            mode: FormMode,
            flags: ChanOptions2,
            initialPublicValue: String?,
        ): Form {
            return createForm(
                getName = { null },
                getDescription = { onAvatarClick(); null },
                getAvatarUri = { onPatientClear(); null },
                getInitialAvatar = { onSubmit(); null },
                setName = {},
                setDescription = onPatientSwitch as (String?) -> Unit,
                mode = mode,
                flags = flags,
                initialPublicValue = initialPublicValue.orEmpty(),
            )
        }

        @JvmField
        val BulletParagraphAppearance: @Composable () -> ParagraphFieldAppearance = {
            FieldDefaults.paragraphFieldAppearance(bullet = "\u2022")
        }

        @JvmField
        val DefaultButtonAppearance: @Composable () -> ButtonFieldAppearance = {
            ButtonFieldAppearance(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End)
        }
    }
}
