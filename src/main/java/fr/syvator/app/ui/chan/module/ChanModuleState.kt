/*
 * Holds the screen state for one module: the module, its form, loading and enabled flags, and
 * optional module-specific data. ModuleData wraps each kind of payload in its own subclass, so
 * callers can match on the kind with a when and read a typed data value.
 */
package fr.syvator.app.ui.chan.module

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.chan.AsthmaConfig
import fr.syvator.app.domain.entities.chan.MineDexChanData
import fr.syvator.app.domain.entities.chan.SurveyConfig
import fr.syvator.app.domain.entities.chan.VhcConfig
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import io.github.brarotro.kotoseform.Form

data class State(
    val module: ChanModule,
    val form: Form,
    val loading: Boolean,
    val isEnabled: Boolean,
    val moduleData: ModuleData<*>?,
) {
    /**
     * ModuleData is covariant in T, so every subclass fits the star-projected moduleData field.
     * That field may also be null.
     */
    sealed class ModuleData<out T> {
        abstract val data: T

        data class MineDex(override val data: MineDexChanData) :
            ModuleData<MineDexChanData>()

        data class Survey(override val data: SurveyConfig) : ModuleData<SurveyConfig>()

        data class Asthma(override val data: AsthmaConfig) : ModuleData<AsthmaConfig>()

        data class PelbeVan(override val data: PelbeVanEntity) : ModuleData<PelbeVanEntity>()

        data class Vhc(override val data: VhcConfig) : ModuleData<VhcConfig>()
    }
}
