/*
 * Builds a new tn.d_2 by calling b_6 with the stored resolver on each item from the source; an
 * empty source gives an empty result.
 */
package app.vidal.typesubst;

import java.util.Iterator;

import kn.m1_2;

public final class MapElementsToListAction implements el.a_2 {
  public final TypeSource source;
  public final m1_2 resolver;

  public MapElementsToListAction(final TypeSource source, final m1_2 resolver) {
    this.source = source;
    this.resolver = resolver;
  }

  @Override
  public final Object c() {
    final tn.d_2 list = new tn.d_2<>();
    final Iterator it = this.source.getItems().iterator();
    while (it.hasNext()) {
      // Each item is cast to ul.u_2, so an item of any other type throws ClassCastException.
      list.add(((ul.u_2) it.next()).b_6(this.resolver));
    }
    return list;
  }
}
