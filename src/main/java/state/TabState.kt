package state

/**
 * A tab row's selection: the index of its selected tab (the account home hands
 * AccountTabSelectionEffect the professional information's page this way).
 */
data class TabState(val selectedIndex: Int)
