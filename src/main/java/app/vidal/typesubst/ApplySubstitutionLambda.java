/*
 * One-argument function that passes the provider's type to the given ln.g_2 via v1, then evaluates
 * the type's expansion and returns the result cast to kn.j0_2.
 */
package app.vidal.typesubst;

public final class ApplySubstitutionLambda implements el.l_2 {
  public final SubstitutedTypeProvider provider;

  public ApplySubstitutionLambda(final SubstitutedTypeProvider provider) {
    this.provider = provider;
  }

  @Override
  public final Object invoke(final Object obj) {
    final ln.g_2 substitutionContext = (ln.g_2) obj;
    final SubstitutableType typeOwner = this.provider.type;
    // v1 runs first, so the expansion is evaluated only after the context has received the type.
    substitutionContext.v1(typeOwner);
    return (kn.j0_2) typeOwner.expansion.c();
  }
}
