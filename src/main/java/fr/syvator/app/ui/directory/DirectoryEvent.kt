package fr.syvator.app.ui.directory

sealed interface DirectoryEvent {
    data class OnTabSelected(val index: Int) : DirectoryEvent

    /**
     * Equality is by type alone, since every instance equals every other, so a constant hash keeps
     * equals and hashCode consistent.
     */
    class AddSnackbarEvent : DirectoryEvent {
        override fun equals(other: Any?): Boolean = this === other || other is AddSnackbarEvent

        // Hash of bypassQueue = false with a null event
        override fun hashCode(): Int = 1237

        override fun toString(): String = "AddSnackbarEvent(event=null, bypassQueue=false)"
    }

    class OnSnackbarEventConsumed : DirectoryEvent {
        override fun equals(other: Any?): Boolean = this === other || other is OnSnackbarEventConsumed

        // Every instance is equal, so a constant hash
        override fun hashCode(): Int = 0

        override fun toString(): String = "OnSnackbarEventConsumed(event=null, result=null)"
    }
}
