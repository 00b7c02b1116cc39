/*
 * Wraps MemberSettingsItem as a two-argument function that receives a composer and an Integer.
 * Seventeen values captured at construction are forwarded unchanged in the same order, followed by
 * the composer and two change masks. Only the first mask has its lowest bit set; the second is
 * passed as stored. Each invoke returns Unit.
 */
package app.chatmember;

import app.util2.Composer;

import el.Function0;
import el.Function1;
import el.Function2;

import fr.syvator.app.domain.entities.ChanMemberType;
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType;

import qk.Unit;

/**
 * Composable lambda for a member settings item.
 */
public final class ChanMembersSettingsComposable implements Function2 {

    public final String title;
    public final ChanMemberType memberType;
    public final ChanMembersSettingsType settingsType;
    public final boolean isAdmin;
    public final boolean isMuted;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final String secondaryText;
    public final boolean sixthFlag;
    /**
     * Declared as a float and forwarded as one; MemberSettingsItem receives it in the eleventh
     * position.
     */
    public final float selectionCount;
    /**
     * The five Function1 callbacks and onAddClick are forwarded without being called here; when
     * they run is up to MemberSettingsItem.
     */
    public final Function1 onEntityClick;
    public final Function1 onExportHistoryClick;
    public final Function1 onManageMuteClick;
    public final Function1 onStopMuteClick;
    public final Function1 onRemoveEntityClick;
    public final Function0 onAddClick;
    /**
     * Two masks are kept because seventeen values are forwarded; changedFlags goes first and
     * changedFlags2 second in the call.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ChanMembersSettingsComposable(String title,
                                         ChanMemberType memberType,
                                         ChanMembersSettingsType settingsType,
                                         boolean isAdmin,
                                         boolean isMuted,
                                         boolean thirdFlag,
                                         boolean fourthFlag,
                                         boolean fifthFlag,
                                         String secondaryText,
                                         boolean sixthFlag,
                                         float selectionCount,
                                         Function1 onEntityClick,
                                         Function1 onExportHistoryClick,
                                         Function1 onManageMuteClick,
                                         Function1 onStopMuteClick,
                                         Function1 onRemoveEntityClick,
                                         Function0 onAddClick,
                                         int changedFlags,
                                         int changedFlags2) {
        this.title = title;
        this.memberType = memberType;
        this.settingsType = settingsType;
        this.isAdmin = isAdmin;
        this.isMuted = isMuted;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.secondaryText = secondaryText;
        this.sixthFlag = sixthFlag;
        this.selectionCount = selectionCount;
        this.onEntityClick = onEntityClick;
        this.onExportHistoryClick = onExportHistoryClick;
        this.onManageMuteClick = onManageMuteClick;
        this.onStopMuteClick = onStopMuteClick;
        this.onRemoveEntityClick = onRemoveEntityClick;
        this.onAddClick = onAddClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Only this mask gets bit 0 set; for example changedFlags 8 becomes 9, while changedFlags2
        // 8 stays 8 below.
        int changed = bm.a_2.n(changedFlags | 1);
        int changed2 = bm.a_2.n(changedFlags2);

        // Argument order must match MemberSettingsItem exactly, because several neighboring
        // parameters share a type (six booleans, five Function1 values) and a swap would still
        // compile.
        MemberSettingsItemKt.MemberSettingsItem(
                title,
                memberType,
                settingsType,
                isAdmin,
                isMuted,
                thirdFlag,
                fourthFlag,
                fifthFlag,
                secondaryText,
                sixthFlag,
                selectionCount,
                onEntityClick,
                onExportHistoryClick,
                onManageMuteClick,
                onStopMuteClick,
                onRemoveEntityClick,
                onAddClick,
                composer,
                changed,
                changed2);
        return Unit.INSTANCE;
    }
}
