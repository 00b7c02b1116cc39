package app.networking;

import app.prescription.documents.ChatAndFormLambda;

import app.storage.Destination;

import app.util2.ButtonContent;

import el.Function0;

import fr.syvator.app.domain.entities.BaseAttachmentImpl;
import fr.syvator.app.domain.entities.Message;
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction;

import qk.Unit;

import xk.a_2;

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
    // kind decides how target and data are cast; a wrong pairing throws ClassCastException.
    switch (kind) {
      case 0:
        TeamWebSocketManager s = (TeamWebSocketManager) this.target;
        // Asks search lists for the attachments sent by this message's sender within this team to
        // refresh.
        s.searchListInvalidationBus.post(new Destination.AttachmentsUser(s.team.getSlug(), ((Message) this.data).getSender()));
        return Unit.INSTANCE;
      case 1:
        BaseAttachmentImpl attachment = ((PelbeVanAggregatedAction) this.data).getAttachment();
        ((ChatAndFormLambda) this.target).invoke(attachment);
        return Unit.INSTANCE;
      // Every kind other than 0 and 1 returns the target's element at the button's index rather
      // than Unit.
      default:
        int index = ((ButtonContent) this.data).getIndex();
        return ((a_2) this.target).get(index);
    }
  }
}
