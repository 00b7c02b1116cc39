package app.chan.form

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanModule
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.title
import kotlinx.collections.immutable.persistentListOf

/**
 * The chan creation form's VHC patient group (ChannelFormBuilder adds it in CREATE mode as
 * `CreationOptionsGroup(0)`, after the OK_CHIMIO group; kind 0 is the only one built). Shown while
 * "isVhc" is on: the module's description, then the patient's last and first names, both required,
 * which SubmitFenneTixAction reads as "vhcPatientLastname" / "vhcPatientFirstname" (the chan's
 * name and its VhcConfig). Laid out like the module settings' VHC group (ChanModuleConfigTransaction).
 */
class CreationOptionsGroup(private val kind: Int) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        builder.visibleCondition = ChannelFormFactory.vhcCondition
        builder.unaryPlus(
            builder.paragraph { value = persistentListOf(StringResource(ChanModule.VHC.descriptionStrRes)) }
        )
        builder.unaryPlus(builder.title(text = StringResource(R.string.chan_module_config_vhc_patient_information)))
        builder.unaryPlus(
            builder.input(
                "vhcPatientLastname",
                StringResource(R.string.chan_module_config_vhc_patient_lastname_label),
                StringResource(R.string.chan_module_config_vhc_patient_lastname_placeholder),
            ) { addRule(RequiredFieldRule<String>()) }
        )
        builder.unaryPlus(
            builder.input(
                "vhcPatientFirstname",
                StringResource(R.string.chan_module_config_vhc_patient_firstname_label),
                StringResource(R.string.chan_module_config_vhc_patient_firstname_placeholder),
            ) { addRule(RequiredFieldRule<String>()) }
        )
    }
}
