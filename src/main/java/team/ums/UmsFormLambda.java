package team.ums;

import fr.syvator.app.domain.entities.UmsDefinition;
import fr.syvator.app.ui.team.ums.UmsScreenKt;

import kotlin.Unit;

public final class UmsFormLambda implements kotlin.jvm.functions.Function2 {
    public final UmsDefinition definition;
    public final boolean selected;
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * The trailing int is not stored; invoke always passes androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public UmsFormLambda(UmsDefinition definition, boolean selected, kotlin.jvm.functions.Function0 onClick, int i) {
        this.definition = definition;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null or non-Integer second argument throws here, before DefinitionItem is called.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        UmsScreenKt.DefinitionItem(this.definition, this.selected, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
