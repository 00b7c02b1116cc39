package app.chan.form

import app.support.VideoConferencingFormConfigurator
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.title

/**
 * The chan creation form's asthma patient group (ChannelFormBuilder adds it in CREATE mode as
 * `CreationDetailsGroup(0)`, after the VHC group; kind 0 is the only one built). Shown while
 * "isAsthma" is on: the asthma chan's description ([VideoConferencingFormConfigurator] kind 3 fills
 * the paragraph), then the patient's last and first names, both required, which
 * SubmitFenneTixAction reads as "asthmaPatientLastname" / "asthmaPatientFirstname" (the chan's
 * name and its AsthmaConfig). Laid out like the module settings' asthma group.
 */
class CreationDetailsGroup(private val kind: Int) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        builder.visibleCondition = ChannelFormFactory.asthmaCondition
        builder.unaryPlus(builder.paragraph { VideoConferencingFormConfigurator(3).invoke(this) })
        builder.unaryPlus(builder.title(text = StringResource(R.string.chan_module_config_asthma_patient_information)))
        builder.unaryPlus(
            builder.input(
                "asthmaPatientLastname",
                StringResource(R.string.chan_module_config_asthma_patient_lastname_label),
                StringResource(R.string.chan_module_config_asthma_patient_lastname_placeholder),
            ) { addRule(RequiredFieldRule<String>()) }
        )
        builder.unaryPlus(
            builder.input(
                "asthmaPatientFirstname",
                StringResource(R.string.chan_module_config_asthma_patient_firstname_label),
                StringResource(R.string.chan_module_config_asthma_patient_firstname_placeholder),
            ) { addRule(RequiredFieldRule<String>()) }
        )
    }
}
