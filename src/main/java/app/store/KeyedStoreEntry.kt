package app.store

import fr.syvator.app.store.MessageStoreKey

/**
 * Equality and hash use only key and suffix; path is derived from them, so it always agrees.
 */
class KeyedStoreEntry(val key: MessageStoreKey, val suffix: String) {
   val path = "${key.toStoreKeyString()}/$suffix"

   /** The message id the entry stands for, and the key of its pending data (the path). */
   val id get() = suffix
   val dataKey get() = path

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is KeyedStoreEntry) return false

      if (key != other.key) return false
      if (suffix != other.suffix) return false

      return true
   }

   override fun hashCode(): Int {
      var result = key.hashCode()
      // Standard 31-multiplier hash combining both fields.
      result = 31 * result + suffix.hashCode()
      return result
   }

   /**
    * Prints the derived path, not the separate fields.
    */
   override fun toString(): String = path
}
