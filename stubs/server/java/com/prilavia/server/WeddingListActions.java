// Part of the backend replacement (see MarryServer): a user's lists of weddings, i.e. the ones
// joined and followed, leaving or unfollowing one, the couple's weddings and the default one, and
// the texts the app shares (get_content_from_cloud, from seed.json "contents").
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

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
        server.add("delete_joined_wed", request -> leave(request, "joined_wed_id", store.members, store.applicants));
        server.add("delete_focused_wed", request -> leave(request, "focused_wed_id", store.followers));
        server.add("get_wed_list_by_wed_id", this::wedListById);
        server.add("set_default_wed", this::setDefaultWed);
        server.add("get_content_from_cloud", this::contentFromCloud);
    }

    /** A wedding as the app's bean WeddingItem, with state and focusState as seen by viewer. */
    static Map<String, Object> item(Store store, Store.Wedding wedding, String viewer) {
        Store.User husband = store.user(wedding.husband);
        Store.User wife = store.user(wedding.wife);
        int state = Store.find(store.members, viewer, wedding.id) != null ? 2
                : Store.find(store.applicants, viewer, wedding.id) != null ? 1 : 0;
        return reply("wed_id", wedding.id, "wed_name", wedding.name, "wedtime", wedding.time,
                "groom", husband == null ? "" : husband.nick, "groomAvatarUrl", husband == null ? "" : husband.avatar,
                "bride", wife == null ? "" : wife.nick, "brideAvatarUrl", wife == null ? "" : wife.avatar,
                "creator", wedding.creator, "state", state,
                "focusState", Store.find(store.followers, viewer, wedding.id) != null ? 1 : 0,
                "isEqual", wedding.isEqual, "premission", wedding.premission);
    }

    /** {uid, state}: exactly {"weds":[WeddingItem]} of the weddings uid has a link to in links (the app parses the whole body). */
    private Object weds(Request request, Map<String, Store.Link> links) {
        String uid = request.str("uid");
        List<Object> weds = new ArrayList<Object>();
        for (Store.Link link : links.values()) {
            Store.Wedding wedding = store.wedding(link.wedId);
            if (link.uid.equals(uid) && wedding != null) {
                weds.add(item(store, wedding, uid));
            }
        }
        return reply("weds", weds);
    }

    /** {uid, wed_id, <key>: [wedding ids]}: drops uid's links to those weddings; "2" when one was dropped, "0" else. */
    @SafeVarargs
    private final Object leave(Request request, String key, Map<String, Store.Link>... linkSets) {
        String uid = request.str("uid");
        boolean dropped = false;
        for (String wedId : ids(request.json.get(key))) {
            for (Map<String, Store.Link> links : linkSets) {
                Store.Link link = Store.find(links, uid, wedId);
                if (link != null) {
                    links.remove(link.id);
                    dropped = true;
                }
            }
        }
        return dropped ? reply("type", "2") : reply("type", "0", "type_msg", "没有这个婚礼相册");
    }

    /** {wed_id_list: [ids]}: {"type":"2","weds":[WeddingItem]} of the known ones, in the order asked. */
    private Object wedListById(Request request) {
        List<Object> weds = new ArrayList<Object>();
        for (String wedId : ids(request.json.get("wed_id_list"))) {
            Store.Wedding wedding = store.wedding(wedId);
            if (wedding != null) {
                weds.add(item(store, wedding, ""));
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

    /**
     * {uid, wed_id, content_name}: the seed's text of that name, with {wed_name} replaced by the
     * name of the wedding wed_id; "0" for an unknown name.
     */
    private Object contentFromCloud(Request request) {
        JsonElement contents = store.seed.get("contents");
        JsonElement text = contents != null && contents.isJsonObject()
                ? contents.getAsJsonObject().get(request.str("content_name")) : null;
        if (text == null || !text.isJsonPrimitive()) {
            return reply("type", "0", "type_msg", "没有这项内容");
        }
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        return reply("type", "2", "content", text.getAsString().replace("{wed_name}", wedding == null ? "" : wedding.name));
    }

    /** The ids of a JSON array (or of a single value). */
    private static List<String> ids(JsonElement element) {
        List<String> ids = new ArrayList<String>();
        JsonArray array = new JsonArray();
        if (element != null && element.isJsonArray()) {
            array = element.getAsJsonArray();
        } else if (element != null && element.isJsonPrimitive()) {
            array.add(element);
        }
        for (JsonElement id : array) {
            ids.add(id.getAsString());
        }
        return ids;
    }
}
