/*
 * Performs one of two document actions chosen by id. Id 0 opens the URL held in second through the
 * AttachmentOpener in first. Any other id turns the current model selection into document requests
 * and hands them to the Function1 in first. That selection is read from the MutableState at invoke
 * time, so it reflects what is selected when the action fires, not when it was built.
 */
package app.support;

import androidx.compose.runtime.MutableState;

import app.prescription.documents.RxSelDocsModelTabState;
import app.ui2.AttachmentOpener;

import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DocumentRequestSupplier implements Function0 {
    public final int id;
    public final Object first;
    public final Object second;

    public DocumentRequestSupplier(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                AttachmentOpener attachmentOpener = (AttachmentOpener) this.first;
                AttachmentOpener.Document.Url urlDocument = new AttachmentOpener.Document.Url((String) this.second, null, null, null, null, null, true, true);
                AttachmentOpener.openDocumentWithDefaults(attachmentOpener, urlDocument);
                return Unit.INSTANCE;
            default:
                Iterable iterable = ((RxSelDocsModelTabState) ((MutableState) this.second).getValue()).getSelectedModels();
                // Presizes the list to the selection's size when it is a Collection, or to 10
                // otherwise; the result keeps the selection's order.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                // Each selected model becomes one document carrying its template and slug; with
                // nothing selected, the callback still receives an empty list.
                while (it.hasNext()) {
                    RxSelDocsModelTabState.ModelItem modelItem = (RxSelDocsModelTabState.ModelItem) it.next();
                    arrayList.add(new PrescriptionDocumentRequest.Document(null, modelItem.getTemplate(), modelItem.getSlug(), null));
                }
                ((Function1) this.first).invoke(arrayList);
                return Unit.INSTANCE;
        }
    }
}
