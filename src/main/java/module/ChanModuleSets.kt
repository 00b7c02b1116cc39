/*
 * Holds the set of five chan module kinds as an EnumSet for membership checks.
 */
package module

import fr.syvator.app.domain.entities.ChanModule
import java.util.EnumSet

internal object ChanModuleSets {
    val chanModules = EnumSet.of(
        ChanModule.ASTHMA,
        ChanModule.OK_CHIMIO,
        ChanModule.PAIN_CARE,
        ChanModule.SURVEY,
        ChanModule.VHC,
    )
}
