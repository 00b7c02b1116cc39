/*
 * Two-argument function object that renders one of two list contents from the stored data and
 * action, choosing which one by the variant given at construction.
 */
package app.ui.vidal;

import fr.syvator.app.domain.entities.search.VidalDrugListResponse;

import qk.f0_2;

import screens.EntryListContent;
import screens.ListEntry;

public final class ResultRenderLambda implements el.p_2 {
  public final int variant;
  public final Object data;
  public final el.a_2 action;

  public ResultRenderLambda(final Object data, final el.a_2 action, final int flags, final int variant) {
    this.variant = variant;
    this.data = data;
    this.action = action;
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    final c1.k_2 composer = (c1.k_2) obj;
    // Variant 0 casts data to VidalDrugListResponse for DrugListContent, and any other value, for
    // example 1, casts it to ListEntry for EntryListContent. The data must match the variant, or
    // the cast throws ClassCastException.
    switch (this.variant) {
      case 0:
        DrugListContent.render((VidalDrugListResponse) this.data, this.action, composer, bm.a_2.n(1));
        return f0_2.a;
      default:
        EntryListContent.render((ListEntry) this.data, this.action, composer, bm.a_2.n(1));
        return f0_2.a;
    }
  }
}
