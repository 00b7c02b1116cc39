/*
 * Declares callbacks for items being added to or removed from a list.
 */
package core

import fragments.ListStateCallback

interface ListStateListener
{
    fun onItemsAdded(callback: ListStateCallback)

    fun onItemsRemoved(callback: ListStateCallback)
}
