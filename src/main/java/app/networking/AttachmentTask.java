/*
 * Runs one of three deferred actions picked by kind, reading target and data as different types in
 * each branch; a wrong type for the chosen kind fails with ClassCastException.
 */
package app.networking;

import kotlin.jvm.functions.Function1;

import app.storage.Destination;

import app.util2.ButtonContent;

import kotlin.jvm.functions.Function0;

import fr.syvator.app.domain.entities.BaseAttachmentImpl;
import fr.syvator.app.domain.entities.Message;
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction;

import kotlin.Unit;

import java.util.List;

public final class AttachmentTask implements Function0<Object> {

  public final int kind;
  public final Object target;
  public final Object data;

  public AttachmentTask(int kind, Object target, Object data) {
    this.kind = kind;
    this.target = target;
    this.data = data;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0:
        TeamWebSocketManager s = (TeamWebSocketManager) this.target;
        // The destination combines the team slug with the message sender, so the emitted
        // invalidation names that user's attachments within this team.
        s.searchListInvalidationBus.emit(new Destination.AttachmentsUser(s.team.getSlug(), ((Message) this.data).getSender()));
        return Unit.INSTANCE;
      case 1:
        BaseAttachmentImpl attachment = ((PelbeVanAggregatedAction) this.data).getAttachment();
        ((Function1<Object, ?>) this.target).invoke(attachment);
        return Unit.INSTANCE;
      default:
        int index = ((ButtonContent) this.data).getIndex();
        // Any kind other than 0 or 1 lands here; it is the only branch that returns a real value,
        // and an index outside the list throws IndexOutOfBoundsException.
        return ((List<?>) this.target).get(index);
    }
  }
}
