// Part of the backend replacement (see MarryServer): finding weddings, joining and following them,
// and what the couple sees of it: applicants, wedding friends (members), followers and a member's
// profile. The links live in Store.members, applicants and followers, so every list shows what
// the other actions did.
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FriendActions {

    /** Weddings per page of find_weddings (the app sends no limit). */
    private static final int PAGE = 10;

    private final MarryServer server;
    private final Store store;

    FriendActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("find_weddings", this::findWeddings);
        server.add("find_the_wed", this::findTheWed);
        server.add("find_public_wed", this::findPublicWed);
        server.add("apply_join_wed", this::applyJoinWed);
        server.add("focus_wed", this::focusWed);
        server.add("delete_focused_wed", this::deleteFocusedWed);
        server.add("who_apply_join", request -> links(request, store.applicants, "applicants"));
        server.add("my_wed_friends", request -> links(request, store.members, "wedFriends"));
        server.add("get_my_wed_followers", request -> links(request, store.followers, "followers"));
        server.add("reply_apply", this::replyApply);
        server.add("delete_my_wed_friends", request -> delete(request, store.members, ids(request, "id")));
        server.add("delete_followers", request -> delete(request, store.followers, ids(request, "follower_ids")));
        server.add("friend_info", this::friendInfo);
    }

    /** The WeddingItem bean of the wedding as the viewer uid sees it (state and focusState are the viewer's). */
    static Map<String, Object> weddingItem(Store store, Store.Wedding wedding, String uid) {
        Store.User husband = store.user(wedding.husband);
        Store.User wife = store.user(wedding.wife);
        int state = Store.find(store.members, uid, wedding.id) != null ? 2
                : Store.find(store.applicants, uid, wedding.id) != null ? 1 : 0;
        return reply("wed_id", wedding.id, "wed_name", wedding.name, "wedtime", wedding.time,
                "groom", husband == null ? "" : husband.nick, "groomAvatarUrl", husband == null ? "" : husband.avatar,
                "bride", wife == null ? "" : wife.nick, "brideAvatarUrl", wife == null ? "" : wife.avatar,
                "creator", wedding.creator, "state", state,
                "focusState", Store.find(store.followers, uid, wedding.id) != null ? 1 : 0,
                "isEqual", wedding.isEqual, "premission", wedding.premission);
    }

    /** A list cursor the app sends: absent, "", "-1" and "0" mean from the start. */
    private static boolean fromStart(String cursor) {
        return cursor.isEmpty() || cursor.equals("-1") || cursor.equals("0");
    }

    /**
     * {uid, last_wed_id, keyword}: weddings whose name holds the keyword, in id order, PAGE at a
     * time after last_wed_id. "2" with weds and the new last_wed_id; "1" when a later page is empty.
     */
    private Object findWeddings(Request request) {
        String keyword = request.str("keyword").trim();
        String after = request.str("last_wed_id");
        List<Map<String, Object>> weds = new ArrayList<Map<String, Object>>();
        String last = after;
        for (Store.Wedding wedding : store.weddings.values()) {
            if (weds.size() < PAGE && !keyword.isEmpty() && wedding.name.contains(keyword)
                    && (fromStart(after) || Long.parseLong(wedding.id) > Long.parseLong(after))) {
                weds.add(weddingItem(store, wedding, request.str("uid")));
                last = wedding.id;
            }
        }
        if (weds.isEmpty() && !fromStart(after)) {
            return reply("type", "1", "type_msg", "没有更多了");
        }
        return reply("type", "2", "weds", weds, "last_wed_id", last);
    }

    /** {uid?, wed_name}: the wedding of exactly that name, its WeddingItem fields flat beside "type":"2"; "1" when none. */
    private Object findTheWed(Request request) {
        Store.Wedding wedding = store.weddingByName(request.str("wed_name").trim());
        if (wedding == null) {
            return reply("type", "1", "type_msg", "未找到婚礼");
        }
        Map<String, Object> item = weddingItem(store, wedding, request.str("uid"));
        item.put("type", "2");
        return item;
    }

    /**
     * {last_wed_id, last_update_time, limit, uid?, wed_id?}: the public weddings, latest update
     * first, limit at a time after the cursor (update time, then id). "1" when a later page is empty.
     */
    private Object findPublicWed(Request request) {
        List<Store.Wedding> open = new ArrayList<Store.Wedding>();
        for (Store.Wedding wedding : store.weddings.values()) {
            if (wedding.isPublic.equals("1")) {
                open.add(wedding);
            }
        }
        open.sort(Comparator.comparing((Store.Wedding w) -> Long.parseLong(w.updateTime))
                .thenComparing(w -> Long.parseLong(w.id)).reversed());
        String afterId = request.str("last_wed_id");
        long afterTime = fromStart(afterId) ? Long.MAX_VALUE : Long.parseLong(request.str("last_update_time"));
        int limit = request.str("limit").isEmpty() ? PAGE : Integer.parseInt(request.str("limit"));
        List<Map<String, Object>> weds = new ArrayList<Map<String, Object>>();
        Store.Wedding last = null;
        for (Store.Wedding wedding : open) {
            long time = Long.parseLong(wedding.updateTime);
            boolean after = fromStart(afterId) || time < afterTime
                    || (time == afterTime && Long.parseLong(wedding.id) < Long.parseLong(afterId));
            if (after && weds.size() < limit) {
                weds.add(weddingItem(store, wedding, request.str("uid")));
                last = wedding;
            }
        }
        if (last == null) {
            return fromStart(afterId) ? reply("type", "2", "weds", weds, "last_wed_id", "0", "last_update_time", "0")
                    : reply("type", "1", "type_msg", "没有更多了");
        }
        return reply("type", "2", "weds", weds, "last_wed_id", last.id, "last_update_time", last.updateTime);
    }

    /**
     * {uid, wed_id, isEqual}: uid joins (or applies to join) the wedding, see Store.applyToJoin.
     * "2" done; "3" with type_msg when uid is of its couple, a member or an applicant already.
     */
    private Object applyJoinWed(Request request) {
        String uid = request.str("uid");
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        if (wedding == null || store.user(uid) == null) {
            return reply("type", "0", "type_msg", "婚礼不存在");
        }
        if (store.applyToJoin(uid, wedding.id, request.str("isEqual"))) {
            return reply("type", "2");
        }
        String why = uid.equals(wedding.husband) || uid.equals(wedding.wife) ? "不能加入自己的婚礼"
                : Store.find(store.members, uid, wedding.id) != null ? "您已经加入了该婚礼" : "您已经申请过了，请等待批准";
        return reply("type", "3", "type_msg", why);
    }

    /** {uid, focus_wed_id}: uid follows the wedding; "2" also when already following, "0" for an unknown wedding or user. */
    private Object focusWed(Request request) {
        String uid = request.str("uid");
        String wedId = request.str("focus_wed_id");
        if (store.wedding(wedId) == null || store.user(uid) == null) {
            return reply("type", "0", "type_msg", "婚礼不存在");
        }
        store.follow(uid, wedId);
        return reply("type", "2");
    }

    /** {uid, wed_id (uid's own), focused_wed_id: [W...]}: uid stops following those weddings. */
    private Object deleteFocusedWed(Request request) {
        String uid = request.str("uid");
        for (String wedId : ids(request, "focused_wed_id")) {
            Store.Link link = Store.find(store.followers, uid, wedId);
            if (link != null) {
                store.followers.remove(link.id);
            }
        }
        return reply("type", "2");
    }

    /** {uid, wed_id}: the wedding's links of one kind as WedFriendItem beans under key; "0" for an unknown wedding. */
    private Object links(Request request, Map<String, Store.Link> links, String key) {
        String wedId = request.str("wed_id");
        if (store.wedding(wedId) == null) {
            return reply("type", "0", "type_msg", "婚礼不存在");
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Store.Link link : links.values()) {
            Store.User user = store.user(link.uid);
            if (link.wedId.equals(wedId) && user != null) {
                list.add(reply("id", link.id, "uid", user.uid, "name", user.nick, "gender", user.sex,
                        "avatar_url", user.avatar));
            }
        }
        return reply("type", "2", key, list);
    }

    /**
     * {uid, wed_id, applicant_ids: [id...], is_agree: 1|-1}: the applications leave the list;
     * agreed ones make their users members. "0" when uid is not of the wedding's couple.
     */
    private Object replyApply(Request request) {
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        String uid = request.str("uid");
        if (wedding == null || !(uid.equals(wedding.husband) || uid.equals(wedding.wife))) {
            return reply("type", "0", "type_msg", "操作失败");
        }
        boolean agree = request.str("is_agree").equals("1");
        for (String id : ids(request, "applicant_ids")) {
            Store.Link link = store.applicants.get(id);
            if (link != null && link.wedId.equals(wedding.id)) {
                store.applicants.remove(id);
                if (agree) {
                    Store.Link member = new Store.Link(store.nextId(), link.uid, wedding.id, Store.now());
                    store.members.put(member.id, member);
                    store.addMessage(link.uid, "加入申请已通过", "您已加入婚礼「" + wedding.name + "」", "wed_accept", "");
                }
            }
        }
        return reply("type", "2");
    }

    /** Removes the wedding's links with these ids, for one of its couple: "2", else "0". */
    private Object delete(Request request, Map<String, Store.Link> links, Set<String> ids) {
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        String uid = request.str("uid");
        if (wedding == null || !(uid.equals(wedding.husband) || uid.equals(wedding.wife))) {
            return reply("type", "0", "type_msg", "操作失败");
        }
        links.values().removeIf(link -> ids.contains(link.id) && link.wedId.equals(wedding.id));
        return reply("type", "2");
    }

    /** The ids under key: one string, or an array of them. */
    static Set<String> ids(Request request, String key) {
        Set<String> ids = new LinkedHashSet<String>();
        JsonElement value = request.json.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement id : (JsonArray) value) {
                ids.add(id.getAsString());
            }
        } else if (value != null && value.isJsonPrimitive()) {
            ids.add(value.getAsString());
        }
        return ids;
    }

    /**
     * {uid, fid}: fid's profile as a flat string map (id, name, gender, avatar_url, login_type =
     * the account for phone and e-mail users else the sign-in kind, fere = the partner's nick,
     * wed_name of fid's own wedding).
     */
    private Object friendInfo(Request request) {
        Store.User user = store.user(request.str("fid"));
        if (user == null) {
            return reply("type", "0", "type_msg", "用户不存在");
        }
        Store.Wedding home = store.wedding(user.defaultWedId);
        List<Store.Wedding> own = store.spouseWeddings(user.uid);
        if (home == null || !own.contains(home)) {
            home = own.isEmpty() ? null : own.get(0);
        }
        Store.User partner = home == null ? null : store.partner(home, user.uid);
        boolean byAccount = user.loginType.equals("phone") || user.loginType.equals("email");
        return reply("id", user.uid, "name", user.nick, "gender", user.sex, "avatar_url", user.avatar,
                "login_type", byAccount ? user.account : user.loginType,
                "fere", partner == null ? "" : partner.nick, "wed_name", home == null ? "" : home.name);
    }
}
