/*
 * Maps a list index and a sidebar item to the item's key, ignoring the index.
 */
package app.sidebar

private class LazyListItemLambda : Function2<Int, SideBarItem, Any> {
    override fun invoke(p1: Int, p2: SideBarItem) =
        p2.key
}
