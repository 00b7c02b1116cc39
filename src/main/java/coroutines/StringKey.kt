/*
 * A single shared creation-extras key typed to String values.
 */
package coroutines

import viewmodel.CreationExtras

object StringKey : CreationExtras.Key<String>
