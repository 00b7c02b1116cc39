/*
 * Defers a SummaryList call into a Kotlin Function2. A summary page, an item list, a pager holder,
 * padding values, PDF actions and flags are captured at construction and forwarded when a composer
 * runs it.
 */
package app.ui.callbacks;

import java.util.ArrayList;

import app.pager.PagerHolder;
import app.util.CodecLogUtils;
import app.util2.Composer;
import functions.Function2;
import fr.syvator.app.ui.prescription.main.PrescriptionComposablesKt;
import fr.syvator.app.ui.prescription.main.PrescriptionPage;
import image.decode.ComposePaddingValues;
import kotlin.Unit;

public final class PrescriptionMainLambda implements Function2 {

    public final ArrayList args;
    /**
     * Holds the PagerHolder passed as paddingValues; state holds the ComposePaddingValues passed
     * as composeScope.
     */
    public final PagerHolder config;
    public final PdfActions items;
    /**
     * The flags given at construction; invoke combines them with the low bit rather than using the
     * caller's integer.
     */
    public final int target;
    public final PrescriptionPage.SummaryPage callback;
    public final ComposePaddingValues state;

    public PrescriptionMainLambda(PrescriptionPage.SummaryPage summaryPage, ArrayList args, PagerHolder paddingValues, ComposePaddingValues composeScope, PdfActions intentDispatcher, int searchStates) {
        this.config = paddingValues;
        this.state = composeScope;
        this.callback = summaryPage;
        this.args = args;
        this.items = intentDispatcher;
        this.target = searchStates;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit is ORed in before spreading; captured flags of 8 become 9.
        int changed = CodecLogUtils.spreadBits(this.target | 1);
        ArrayList args = this.args;
        PdfActions pdfActions = this.items;
        // The arguments go in the order page, list, pager holder, padding, actions.
        PrescriptionComposablesKt.SummaryList(this.callback, args, this.config, (ComposePaddingValues) this.state, pdfActions, composer, changed);
        return Unit.INSTANCE;
    }
}
