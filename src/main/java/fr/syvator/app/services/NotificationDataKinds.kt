package fr.syvator.app.services

import fr.syvator.app.domain.entities.PandaLabNotificationData

/*
 * FirebaseMessagingService asks a payload's kind as calls; these read the entity's properties of
 * the same names.
 */

/** A message of a chan ("messaging/chan"). */
fun PandaLabNotificationData.isChanMessageNotification(): Boolean = isChanMessageNotification

/** A direct message to a user ("messaging/user"). */
fun PandaLabNotificationData.isUserMessageNotification(): Boolean = isUserMessageNotification

/** Either kind of message. */
fun PandaLabNotificationData.isMessageNotification(): Boolean = isMessageNotification
