package app.ui.vidal;

import fr.syvator.app.domain.entities.search.VidalDrugListResponse;

import kotlin.Unit;

import screens.EntryListContent;
import screens.ListEntry;

public final class ResultRenderLambda implements kotlin.jvm.functions.Function2 {
  public final int variant;
  public final Object data;
  public final kotlin.jvm.functions.Function0 action;

  public ResultRenderLambda(final Object data, final kotlin.jvm.functions.Function0 action, final int flags, final int variant) {
    this.variant = variant;
    this.data = data;
    this.action = action;
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
    // Variant 0 needs data to be a VidalDrugListResponse. Any other variant casts it to ListEntry,
    // so a mismatched pair throws ClassCastException.
    switch (this.variant) {
      case 0:
        DrugListContent.render((VidalDrugListResponse) this.data, this.action, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
      default:
        EntryListContent.render((ListEntry) this.data, this.action, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
  }
}
