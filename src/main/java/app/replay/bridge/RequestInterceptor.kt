/*
 * Copies the creation extras and stores the callback under CALLBACK_KEY, wrapped as a kind-0
 * ViewTrackingLambda.
 */
package app.replay.bridge

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.callbacks.CallbackKeys

fun CreationExtras.attachCallback(callback: (Any?) -> Any?): MutableCreationExtras =
    MutableCreationExtras(this).apply { this[CallbackKeys.CALLBACK_KEY] = ViewTrackingLambda(0, callback) }
