/*
 * Open ViewModel subclass that adds no members of its own.
 */
package app.hilt.base

import androidx.lifecycle.ViewModel

open class ModalViewModel : ViewModel()
