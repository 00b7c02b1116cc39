/*
 * Stores four untyped captured arguments, a flags int and a case selector, and on each
 * invoke(composer, changed) casts the composer and the captures to the chosen composable's
 * parameter types and calls it. The changed value passed to the target always comes from the
 * stored flags, and every branch returns the same qk.f0_2.a value.
 */
package app.ui.form;

import app.ui.avatar.AvatarKt;

import fr.syvator.app.ui.account.information.AccountInformationScreenKt;
import fr.syvator.app.ui.account.information.AccountInformationViewModel;
import fr.syvator.app.ui.chat.ChatInputKt;

/**
 * Replays a composable call with 4 stored captures and the stored changed
 * flags on each Function2 invocation.
 *
 * {@link #caseIndex} selects the target:
 *   - 0 → AccountInformationScreenKt.AccountInformationScreen
 *   - 1 → ChatInputKt.FileAttachmentItem
 *   - any other value → AvatarKt.InitialsAvatar
 */
@SuppressWarnings({"unchecked"})
public final class CapturedInvoker implements el.p_2 {

    // Set once in the constructor, so an instance always calls the same target.
    public final int caseIndex;
    // The runtime types of capture1 to capture4 must match the casts in the branch that caseIndex
    // picks, or invoke throws ClassCastException.
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    public final Object capture4;
    public final int flags;

    // caseIndex is the first field but the last parameter here, so callers must pass it as the
    // sixth argument.
    public CapturedInvoker(
            Object capture1,
            Object capture2,
            Object capture3,
            Object capture4,
            int flags,
            int caseIndex
    ) {
        this.caseIndex = caseIndex;
        this.capture1 = capture1;
        this.capture2 = capture2;
        this.capture3 = capture3;
        this.capture4 = capture4;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        c1.k_2 composer = (c1.k_2) composerObj;
        // changedObj must be a non-null Integer, because unboxing null throws
        // NullPointerException.
        int changed = ((Integer) changedObj).intValue();
        // Bit 0 is forced on before bm.a_2.n, so flags 6 becomes 7 and flags 7 stays 7. The result
        // is computed once and shared by all branches.
        int replayedChanged = bm.a_2.n(flags | 1);

        switch (caseIndex) {
            case 0: {
                AccountInformationScreenKt.AccountInformationScreen(
                        (AccountInformationViewModel) capture1,
                        (c0.p1_2) capture2,
                        (el.l_2) capture3,
                        (el.p_2) capture4,
                        composer,
                        replayedChanged);
                return qk.f0_2.a;
            }
            case 1: {
                ChatInputKt.FileAttachmentItem(
                        (String) capture1,
                        (String) capture2,
                        (el.a_2) capture3,
                        (androidx.compose.ui.d_2) capture4,
                        composer,
                        replayedChanged);
                return qk.f0_2.a;
            }
            default: {
                AvatarKt.InitialsAvatar(
                        (String) capture1,
                        (androidx.compose.ui.d_2) capture2,
                        (app.ui.avatar.AvatarSize) capture3,
                        (j0.f_2) capture4,
                        composer,
                        replayedChanged);
                return qk.f0_2.a;
            }
        }
    }
}
