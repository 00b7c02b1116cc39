/*
 * Orders notification secret entries by descending timestamp, so the newest comes first.
 */
package app.crypto

class NewestFirstComparator : Comparator<NotificationSecretCollection.Entry> {
   override fun compare(
      x: NotificationSecretCollection.Entry,
      y: NotificationSecretCollection.Entry,
   ): Int = compareValues(y.timestamp, x.timestamp)
}
