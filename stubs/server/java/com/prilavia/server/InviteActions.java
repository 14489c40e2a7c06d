// Part of the backend replacement (see MarryServer): invitations. The texts the app shares to
// invite friends (get_content_from_cloud, from the seed's "contents"), and the partner
// invitation: the invite (to_invite_my_lover), who invited an account (who_is_my_lover) and the
// answer (agree_bind_my_lover). Pending invitations are Store.invites; a registration naming the
// inviter (AccountActions) also takes one up.
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

final class InviteActions {

    private final MarryServer server;
    private final Store store;

    InviteActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("get_content_from_cloud", this::contentFromCloud);
        server.add("to_invite_my_lover", this::inviteMyLover);
        server.add("who_is_my_lover", this::whoIsMyLover);
        server.add("agree_bind_my_lover", this::agreeBindMyLover);
    }

    /** The text with {nick} and {wed_name} filled from the user and the wedding. */
    private static String fill(String text, Store.User user, Store.Wedding wedding) {
        return text.replace("{nick}", user == null ? "" : user.nick).replace("{wed_name}", wedding == null ? "" : wedding.name);
    }

    /** {uid, wed_id, content_name}: "2" with the seed's text of that name, filled for the user and wedding; "0" when there is none. */
    private Object contentFromCloud(Request request) {
        String text = store.seed.has("contents") ? Request.str(store.seed.getAsJsonObject("contents"), request.str("content_name")) : "";
        if (text.isEmpty()) {
            return reply("type", "0", "type_msg", "没有内容");
        }
        return reply("type", "2", "content", fill(text, store.user(request.str("uid")), store.wedding(request.str("wed_id"))));
    }

    /**
     * {uid, wed_id, invite_address (phone or e-mail), is_commit}: uid invites the person at the
     * address to be the other spouse of the wedding. The type is read as a number: 2 with content
     * (the SMS text) — and with is_commit "1" the invitation waits for that person —, 1 when that
     * account has the inviter's sex, 3 when it has a partner already, 0 else.
     */
    private Object inviteMyLover(Request request) {
        Store.User inviter = store.user(request.str("uid"));
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        String address = request.str("invite_address").trim();
        String type = AccountActions.accountType(address);
        if (inviter == null || wedding == null || type == null || store.partner(wedding, inviter.uid) != null
                || !(inviter.uid.equals(wedding.husband) || inviter.uid.equals(wedding.wife))) {
            return reply("type", "0", "type_msg", "邀请失败");
        }
        Store.User invitee = store.user(type, address);
        if (invitee != null && (invitee.uid.equals(inviter.uid) || invitee.sex.equals(inviter.sex))) {
            return reply("type", "1", "type_msg", "相同性别不能绑定");
        }
        if (invitee != null) {
            for (Store.Wedding own : store.spouseWeddings(invitee.uid)) {
                if (store.partner(own, invitee.uid) != null) {
                    return reply("type", "3", "type_msg", "对方已经绑定了另一半");
                }
            }
        }
        if (request.str("is_commit").equals("1")) {
            store.invites.removeIf(invite -> invite.inviter.equals(inviter.uid) || invite.address.equalsIgnoreCase(address));
            store.invites.add(new Store.Invite(inviter.uid, wedding.id, address));
        }
        String text = "{nick}邀请你成为TA的另一半，一起管理你们的婚礼相册「{wed_name}」。用本号码注册或登录婚礼相册即可接受邀请。";
        return reply("type", "2", "content", fill(text, inviter, wedding));
    }

    /** {account}: "2" with the inviter's lover_account, uid and wed_id when an invitation waits for the account; "1" else. */
    private Object whoIsMyLover(Request request) {
        Store.Invite invite = store.inviteTo(request.str("account").trim());
        Store.User inviter = invite == null ? null : store.user(invite.inviter);
        if (inviter == null) {
            return reply("type", "1", "type_msg", "没有人邀请你");
        }
        return reply("type", "2", "lover_account", inviter.account, "uid", inviter.uid, "wed_id", invite.wedId);
    }

    /**
     * {uid, bind_uid, wed_id, is_bind}: uid answers bind_uid's invitation to wedding wed_id. "1"
     * makes uid its other spouse and the wedding uid's default ("2" with default_wed_id); "0"
     * declines ("2"). Either way the invitation is gone; "0" when there is none or no free place.
     */
    private Object agreeBindMyLover(Request request) {
        Store.User user = store.user(request.str("uid"));
        Store.Invite invite = user == null ? null : store.inviteTo(user.account);
        Store.Wedding wedding = invite == null ? null : store.wedding(invite.wedId);
        if (wedding == null || !invite.inviter.equals(request.str("bind_uid")) || !wedding.id.equals(request.str("wed_id"))) {
            return reply("type", "0", "type_msg", "邀请已失效");
        }
        store.invites.remove(invite);
        if (!request.str("is_bind").equals("1")) {
            return reply("type", "2");
        }
        if (wedding.husband.isEmpty() && !user.uid.equals(wedding.wife)) {
            wedding.husband = user.uid;
        } else if (wedding.wife.isEmpty() && !user.uid.equals(wedding.husband)) {
            wedding.wife = user.uid;
        } else {
            return reply("type", "0", "type_msg", "该婚礼已经有另一半了");
        }
        user.defaultWedId = wedding.id;
        wedding.updateTime = Store.now();
        return reply("type", "2", "default_wed_id", wedding.id);
    }
}
