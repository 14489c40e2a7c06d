// Part of the backend replacement (see MarryServer): a user's lists of weddings, i.e. the ones
// joined and followed, leaving a joined one, the couple's weddings and the default one.
// (Unfollowing, delete_focused_wed, is in FriendActions with following.)
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WeddingListActions {

    private final MarryServer server;
    private final Store store;

    WeddingListActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("weds_have_joined", request -> weds(request, store.members));
        server.add("get_focus_wed_list", request -> weds(request, store.followers));
        server.add("delete_joined_wed", this::deleteJoinedWed);
        server.add("get_wed_list_by_wed_id", this::wedListById);
        server.add("set_default_wed", this::setDefaultWed);
    }

    /** {uid, state}: exactly {"weds":[WeddingItem]} of the weddings uid has a link to in links (the app parses the whole body). */
    private Object weds(Request request, Map<String, Store.Link> links) {
        String uid = request.str("uid");
        List<Object> weds = new ArrayList<Object>();
        for (Store.Link link : links.values()) {
            Store.Wedding wedding = store.wedding(link.wedId);
            if (link.uid.equals(uid) && wedding != null) {
                weds.add(FriendActions.weddingItem(store, wedding, uid));
            }
        }
        return reply("weds", weds);
    }

    /** {uid, wed_id, joined_wed_id: [ids]}: uid leaves those weddings (or withdraws the application); "2" when one was left, "0" else. */
    private Object deleteJoinedWed(Request request) {
        String uid = request.str("uid");
        boolean left = false;
        for (String wedId : FriendActions.ids(request, "joined_wed_id")) {
            for (Map<String, Store.Link> links : List.of(store.members, store.applicants)) {
                Store.Link link = Store.find(links, uid, wedId);
                if (link != null) {
                    links.remove(link.id);
                    left = true;
                }
            }
        }
        return left ? reply("type", "2") : reply("type", "0", "type_msg", "没有加入这个婚礼相册");
    }

    /** {wed_id_list: [ids]}: {"type":"2","weds":[WeddingItem]} of the known ones, in the order asked. */
    private Object wedListById(Request request) {
        List<Object> weds = new ArrayList<Object>();
        for (String wedId : FriendActions.ids(request, "wed_id_list")) {
            Store.Wedding wedding = store.wedding(wedId);
            if (wedding != null) {
                weds.add(FriendActions.weddingItem(store, wedding, ""));
            }
        }
        return reply("type", "2", "weds", weds);
    }

    /** {uid, wed_id}: the wedding, one of uid's own as husband or wife, becomes the one uid's logins start from. */
    private Object setDefaultWed(Request request) {
        Store.User user = store.user(request.str("uid"));
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        if (user == null || wedding == null || !store.spouseWeddings(user.uid).contains(wedding)) {
            return reply("type", "0", "type_msg", "设置失败");
        }
        user.defaultWedId = wedding.id;
        return reply("type", "2");
    }
}
