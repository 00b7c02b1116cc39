package app.ui.empty

/**
 * A screen's empty state, made afresh by `ConstantSupplier`'s last kind; no source reads a member of
 * it, so it has none.
 */
class EmptyState
