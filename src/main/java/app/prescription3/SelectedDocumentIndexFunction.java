/*
 * Index lookup over document entries that is recomputed on each call to c(). The list is captured
 * at construction, while the selected tab is read from the state during the scan.
 */
package app.prescription3;

import app.prescription.documents.DocumentEntry;

import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState;

import java.util.Iterator;
import java.util.List;

public final class SelectedDocumentIndexFunction implements el.a_2 {
    public final List items;
    public final c1.p1_2 selectedState;

    public SelectedDocumentIndexFunction(List list, c1.p1_2 mutableState) {
        this.items = list;
        this.selectedState = mutableState;
    }

    // Index of the entry matching the selected tab, or -1 when none matches.
    @Override
    public final Object c() {
        Iterator it = this.items.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                // Reaching the end without a match, including on an empty list, gives -1.
                index = -1;
                break;
            }
            // The scan stops at the first match, so duplicate ids resolve to the lowest index. For
            // example, with ids [3, 5, 5] and selected tab 5, the result is 1.
            if (((DocumentEntry) it.next()).id == ((RxSelectDocumentsState) this.selectedState.getValue()).selectedTab) {
                break;
            }
            index++;
        }
        return index;
    }
}
