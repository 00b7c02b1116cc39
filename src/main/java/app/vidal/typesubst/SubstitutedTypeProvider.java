/*
 * Produces a substituted form of the stored type. When mn.i.f accepts the type, it returns mn.i.c
 * with UNABLE_TO_SUBSTITUTE_TYPE and the type's text. Otherwise it passes the arguments, the
 * bounds and an ApplySubstitutionLambda to o1_2.m.
 */
package app.vidal.typesubst;

import kn.o1_2;

public final class SubstitutedTypeProvider implements el.a_2 {
  public final SubstitutableType type;

  public SubstitutedTypeProvider(final SubstitutableType type) {
    this.type = type;
  }

  @Override
  public final Object c() {
    final SubstitutableType typeOwner = this.type;
    final dn.i bounds = typeOwner.getBounds();
    final ApplySubstitutionLambda function = new ApplySubstitutionLambda(this);
    final mn.f_2 empty = o1_2.a;
    // This check runs before o1_2.m, so a type it accepts never reaches substitution.
    if (mn.i.f(typeOwner)) {
      return mn.i.c(mn.h_2.UNABLE_TO_SUBSTITUTE_TYPE, typeOwner.toString());
    }
    return o1_2.m(typeOwner.getArguments(), bounds, function);
  }
}
