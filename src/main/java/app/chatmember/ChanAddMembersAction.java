/*
 * Turns the chosen sheet item and the current toggle states into one add-members request and hands
 * it to onSubmit. The toggle states are read only when invoke runs, so the request reflects the
 * latest values. Entity items produce an entity request with roles, user items produce a user
 * request, and invitation items are rejected. Every request holds a list with exactly one member.
 */
package app.chatmember;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import fr.syvator.app.domain.entities.chan.ChanAddMembersRequest;
import fr.syvator.app.ui.chat.details.member.ChanMembersSheetItemPayload;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

/**
 * Submits add-members request using current toggles.
 */
public final class ChanAddMembersAction implements Function0 {

    public final ChanMembersSheetItemPayload sheetPayload;
    public final Function1 onSubmit;
    /**
     * The five MutableState fields must hold non-null Booleans; each is unboxed when read, so a
     * null value throws NullPointerException.
     */
    public final MutableState canPost;
    public final MutableState canEdit;
    public final MutableState canManage;
    public final MutableState isMemberActive;
    public final MutableState isAssistantActive;

    public ChanAddMembersAction(ChanMembersSheetItemPayload sheetPayload,
                                Function1 onSubmit,
                                MutableState canPost,
                                MutableState canEdit,
                                MutableState canManage,
                                MutableState isMemberActive,
                                MutableState isAssistantActive) {
        this.sheetPayload = sheetPayload;
        this.onSubmit = onSubmit;
        this.canPost = canPost;
        this.canEdit = canEdit;
        this.canManage = canManage;
        this.isMemberActive = isMemberActive;
        this.isAssistantActive = isAssistantActive;
    }

    @Override
    public final Object invoke() {
        ChanMembersSheetItemPayload payload = sheetPayload;

        ChanMembersSheetItemPayload.SheetItem item = payload.getItem();
        ChanAddMembersRequest result;

        // Branches on the runtime type of the sheet item, in the order entity, invitation, user;
        // any other type ends in NoWhenBranchMatchedException.
        if (item instanceof ChanMembersSheetItemPayload.SheetItem.EntityItem) {
            ChanMembersSheetItemPayload.SheetItem.EntityItem entityItem =
                    (ChanMembersSheetItemPayload.SheetItem.EntityItem) item;
            boolean post = (Boolean) canPost.getValue();
            boolean edit = (Boolean) canEdit.getValue();
            boolean manage = (Boolean) canManage.getValue();
            // Roles come from the two activity toggles: for example, member true and assistant
            // false gives ["user"], and both false gives an empty list.
            java.util.List roles = resolveRoles((Boolean) isMemberActive.getValue(),
                    (Boolean) isAssistantActive.getValue());
            ChanAddMembersRequest.ChanAddMembersEntityRequest.Entity entity =
                    new ChanAddMembersRequest.ChanAddMembersEntityRequest.Entity(
                            entityItem.getSlug(),
                            entityItem.getBotEntities(),
                            post,
                            edit,
                            entityItem.getName(),
                            roles,
                            manage);

            List entities = kotlin.collections.CollectionsKt.listOf(entity);

            // The leading true and the payload type are passed the same way in the user branch
            // below.
            result = new ChanAddMembersRequest.ChanAddMembersEntityRequest(true, payload.getType(), entities);
        } else if (item instanceof ChanMembersSheetItemPayload.SheetItem.InvitationItem) {
            // Invitation items cannot be added here; the thrown message includes the item's string
            // form, and onSubmit is not called.
            String invalidType = "invalid item type " + item;
            throw new IllegalStateException(invalidType.toString());
        } else if (item instanceof ChanMembersSheetItemPayload.SheetItem.UserItem) {
            ChanMembersSheetItemPayload.SheetItem.UserItem userItem =
                    (ChanMembersSheetItemPayload.SheetItem.UserItem) item;
            // Users get only the edit and manage toggles; canPost, the role toggles and any bot
            // entities are not read in this branch.
            ChanAddMembersRequest.ChanAddMembersUserRequest.User user =
                    new ChanAddMembersRequest.ChanAddMembersUserRequest.User(
                            userItem.getSlug(),
                            userItem.getFirstname(),
                            userItem.getLastname(),
                            (Boolean) canEdit.getValue(),
                            (Boolean) canManage.getValue());

            List users = kotlin.collections.CollectionsKt.listOf(user);

            result = new ChanAddMembersRequest.ChanAddMembersUserRequest(true, payload.getType(), users);
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // Reached only when one of the two building branches produced a request, so onSubmit never
        // receives null.
        onSubmit.invoke(result);
        return Unit.INSTANCE;
    }

    /**
     * Builds the role list in a fixed order, "user" before "assistant", so both flags true yields
     * ["user", "assistant"].
     */
    private static java.util.List resolveRoles(boolean isMember, boolean isAssistant) {
        java.util.List roles = kotlin.collections.CollectionsKt.createListBuilder();
        if (isMember) {
            roles.add("user");
        }
        if (isAssistant) {
            roles.add("assistant");
        }
        return kotlin.collections.CollectionsKt.build(roles);
    }
}
