package module

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import groups.ModuleGroupBlock
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import sections.ModuleSectionBlock

class ChanModuleFormBuilder(
    private val viewModel: ChanModuleConfigViewModel,
    private val module: ChanModule,
) : Function1<FormBuilder, Unit> {
    /**
     * Adds three groups in order: module group, module section, then the enable, disable and save
     * buttons, which therefore come last.
     */
    override fun invoke(builder: FormBuilder) {
        builder.unaryPlus(builder.group(ModuleGroupBlock(2, module)))
        builder.unaryPlus(builder.group(ModuleSectionBlock(2, module)))
        @Suppress("UNCHECKED_CAST")
        builder.unaryPlus(builder.group(ChanFormLambda(0, viewModel) as GroupBuilder.() -> Unit))
    }
}
