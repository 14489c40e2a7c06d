// Part of the backend replacement (see MarryServer): the wedding actions, i.e. a wedding's home
// data (wed_info) and creating one (create_wed).
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WeddingActions {

    private final MarryServer server;
    private final Store store;

    WeddingActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("wed_info", this::wedInfo);
        server.add("create_wed", this::createWed);
    }

    /** A new wedding: its creator takes the husband's or the wife's place by sex, and it becomes the creator's default. */
    static Store.Wedding addWedding(Store store, Store.User creator, String sex, String name, String time) {
        Store.Wedding wedding = new Store.Wedding(store.nextId(), creator.uid, Store.now());
        wedding.name = name;
        wedding.time = time.isEmpty() ? "0" : time;
        wedding.people = sex;
        if (sex.equals("F")) {
            wedding.wife = creator.uid;
        } else {
            wedding.husband = creator.uid;
        }
        if (creator.sex.isEmpty()) {
            creator.sex = sex;
        }
        creator.defaultWedId = wedding.id;
        store.weddings.put(wedding.id, wedding);
        return wedding;
    }

    /** Sets the wedding's place; "0" stands for a missing coordinate. */
    static void setPlace(Store.Wedding wedding, String name, String jing, String wei, String area) {
        wedding.placeName = name;
        wedding.jing = jing.isEmpty() ? "0" : jing;
        wedding.wei = wei.isEmpty() ? "0" : wei;
        wedding.area = area;
    }

    /**
     * {wed_id, uid?} (without wed_id, uid's default wedding): the map DateFormatter.parseWedInfo
     * reads; "0" when there is no such wedding. other_wed_id is uid's other wedding as one of a couple.
     */
    private Object wedInfo(Request request) {
        Store.User viewer = store.user(request.str("uid"));
        String wedId = request.str("wed_id");
        if (wedId.isEmpty() && viewer != null) {
            wedId = viewer.defaultWedId;
        }
        Store.Wedding wedding = store.wedding(wedId);
        if (wedding == null) {
            return reply("type", "0", "type_msg", "婚礼不存在");
        }
        String other = "";
        if (viewer != null) {
            for (Store.Wedding own : store.spouseWeddings(viewer.uid)) {
                if (!own.id.equals(wedding.id)) {
                    other = own.id;
                }
            }
        }
        Store.User husband = store.user(wedding.husband);
        Store.User wife = store.user(wedding.wife);
        return reply("type", "2", "wed_id", wedding.id, "wed_name", wedding.name, "time", wedding.time,
                "people", wedding.people, "name", wedding.placeName,
                "coordinate", reply("jing", wedding.jing, "wei", wedding.wei),
                "husband_uid", wedding.husband, "husband_nick", husband == null ? "" : husband.nick,
                "husband_avatar", husband == null ? "" : husband.avatar,
                "wife_uid", wedding.wife, "wife_nick", wife == null ? "" : wife.nick,
                "wife_avatar", wife == null ? "" : wife.avatar,
                "first_budget", wedding.firstBudget ? "1" : "0",
                "indexpage_url", server.baseUrl() + "/wed/" + wedding.id,
                "other_wed_id", other,
                "default", viewer != null && wedding.id.equals(viewer.defaultWedId) ? "1" : "0");
    }

    /**
     * {uid, people (the creator's sex), time, wed_name, coordinate: {jing, wei}, name, area}:
     * "2" with wed_id; "1" when the name is taken, "0" else.
     */
    private Object createWed(Request request) {
        Store.User user = store.user(request.str("uid"));
        String name = request.str("wed_name").trim();
        if (user == null || name.isEmpty()) {
            return reply("type", "0", "type_msg", "创建失败");
        }
        if (store.weddingByName(name) != null) {
            return reply("type", "1", "type_msg", "婚礼名称已经被使用");
        }
        String sex = request.str("people").isEmpty() ? user.sex : request.str("people");
        Store.Wedding wedding = addWedding(store, user, sex, name, request.str("time"));
        JsonElement coordinate = request.json.get("coordinate");
        JsonObject at = coordinate != null && coordinate.isJsonObject() ? coordinate.getAsJsonObject() : new JsonObject();
        setPlace(wedding, request.str("name"), Request.str(at, "jing"), Request.str(at, "wei"), request.str("area"));
        return reply("type", "2", "wed_id", wedding.id);
    }
}
