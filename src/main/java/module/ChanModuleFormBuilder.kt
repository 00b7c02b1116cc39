/*
 * Builds the chan module config form from three groups, added in order: one made by
 * FieldSetupFunction from the module, one made by CaptureInvoker from the module, and a last one
 * with the enable, disable and save buttons from case 0 of ChanFormLambda.
 */
package module

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import app.ui.actions.FieldSetupFunction
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import app.compose2.CaptureInvoker

class ChanModuleFormBuilder(
    private val viewModel: ChanModuleConfigViewModel,
    private val module: ChanModule,
) : Function1<FormBuilder, Unit> {
    override fun invoke(builder: FormBuilder) {
        builder.unaryPlus(builder.group(FieldSetupFunction(2, module)::invoke))
        builder.unaryPlus(builder.group(CaptureInvoker(2, module)::invoke))
        // The cast is unchecked, and it works because case 0 casts its argument to GroupBuilder,
        // which is what group hands to its init block.
        @Suppress("UNCHECKED_CAST")
        builder.unaryPlus(builder.group(ChanFormLambda(0, viewModel) as GroupBuilder.() -> Unit))
    }
}
