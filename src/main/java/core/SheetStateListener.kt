/*
 * Declares callbacks for a sheet opening and for it closing.
 */
package core

import fragments.SheetStateCallback

interface SheetStateListener
{
    fun onOpen(callback: SheetStateCallback)

    fun onClose(callback: SheetStateCallback)
}
