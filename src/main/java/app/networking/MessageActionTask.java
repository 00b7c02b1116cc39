/*
 * Runs one of two deferred actions picked by kind and always returns Unit: kind 0 emits a
 * channel-attachments destination for the message's team slug and channel on the manager's
 * invalidation bus, while any other kind passes the message, read as a TeamSettingsItem, to the
 * target callback.
 */
package app.networking;

import app.storage.Destination;

import app.teamsettings.TeamSettingsItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import fr.syvator.app.domain.entities.Message;

import kotlin.Unit;

public final class MessageActionTask implements Function0<Unit> {

  public final int kind;
  public final Object target;
  public final Object message;

  public MessageActionTask(int kind, Object target, Object message) {
    this.kind = kind;
    this.target = target;
    this.message = message;
  }

  @Override
  public Unit invoke() {
    switch (kind) {
      case 0:
        TeamWebSocketManager s = (TeamWebSocketManager) this.target;
        s.searchListInvalidationBus.emit(new Destination.AttachmentsChan(s.team.getSlug(), ((Message) this.message).getChan()));
        break;
      default:
        ((Function1<TeamSettingsItem, ?>) this.target).invoke((TeamSettingsItem) this.message);
        break;
    }
    return Unit.INSTANCE;
  }
}
