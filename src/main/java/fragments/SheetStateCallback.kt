package fragments

/**
 * Handed to a SheetStateListener when a sheet opens or closes.
 */
interface SheetStateCallback
