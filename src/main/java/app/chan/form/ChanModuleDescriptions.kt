package app.chan.form

import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanModule

/** The paragraph that opens a module's form group: what the module does in the chan. */
val ChanModule.descriptionStrRes: Int
    get() = when (this) {
        ChanModule.ASTHMA -> R.string.chan_module_description_asthma
        ChanModule.EXCHANGE -> R.string.chan_module_description_exchange
        ChanModule.MEDICAL_ADVICE -> R.string.chan_module_description_medical_advice
        ChanModule.OK_CHIMIO -> R.string.chan_module_description_ok_chimio
        ChanModule.PAIN_CARE -> R.string.chan_module_description_pain_care
        ChanModule.SURVEY -> R.string.chan_module_description_survey
        ChanModule.VHC -> R.string.chan_module_description_vhc
    }
