/*
 * Supplies a Size from a suspend call, so an implementation may wait before answering.
 */
package layout

public interface SizeResolver {
    public suspend fun resolve(): Size
}
