// Part of the backend replacement (see MarryServer): a wedding's budget, i.e. the list of budget
// items (get_wed_budget), setting the total the first time (assigned_budget) and changing it
// (reassigned_budget), and adding, editing and deleting an item. Amounts are cents in decimal
// strings. A wedding starts with one item per category of seed.json's "budget_categories", and a
// first total is shared out among them by each category's "share" (per cent).
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

final class BudgetActions {

    /** The fields of a BudgetItem that an add or an update may set. */
    private static final String[] FIELDS = {"title", "type", "type_name", "cost", "budget", "execute_time", "state",
            "app_remind", "sign", "show_budget"};

    private final MarryServer server;
    private final Store store;

    BudgetActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("get_wed_budget", this::getBudget);
        server.add("assigned_budget", this::assign);
        server.add("reassigned_budget", this::reassign);
        server.add("add_budget", this::add);
        server.add("update_budget", this::update);
        server.add("delete_budget", this::delete);
    }

    /** The wedding of {uid, wed_id} when uid is one of its couple, else null: only they keep its budget. */
    private Store.Wedding wedding(Request request) {
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        String uid = request.str("uid");
        if (wedding == null || uid.isEmpty() || !(uid.equals(wedding.husband) || uid.equals(wedding.wife))) {
            return null;
        }
        if (wedding.budget.isEmpty() && !wedding.firstBudget) {
            for (JsonElement category : categories()) {
                JsonObject c = category.getAsJsonObject();
                Map<String, String> item = newItem(wedding);
                item.put("title", Request.str(c, "type_name"));
                item.put("type", Request.str(c, "type"));
                item.put("type_name", Request.str(c, "type_name"));
                item.put("type_id", typeId(Request.str(c, "type")));
                wedding.budget.add(item);
            }
        }
        return wedding;
    }

    private static Object refused() {
        return reply("type", "0", "type_msg", "没有这个婚礼的预算");
    }

    /** {uid, wed_id}: {type "2", area (the wedding's city), budget_money, budget_item: [BudgetItem]}. */
    private Object getBudget(Request request) {
        Store.Wedding wedding = wedding(request);
        return wedding == null ? refused() : budget(wedding);
    }

    private Object budget(Store.Wedding wedding) {
        for (Map<String, String> item : wedding.budget) {
            item.put("share_txt", item.get("title") + "：预算" + cents(item.get("budget")) / 100 + "元，已花费"
                    + cents(item.get("cost")) / 100 + "元");
        }
        return reply("type", "2", "area", areaName(wedding.area), "budget_money", wedding.budgetMoney,
                "budget_item", wedding.budget);
    }

    /** {uid, wed_id, budget_money, nameArray}: the first total, shared out among the categories; the whole budget. */
    private Object assign(Request request) {
        Store.Wedding wedding = wedding(request);
        long money = cents(request.str("budget_money"));
        if (wedding == null || money < 0) {
            return refused();
        }
        for (Map<String, String> item : wedding.budget) {
            for (JsonElement category : categories()) {
                JsonObject c = category.getAsJsonObject();
                if (Request.str(c, "type").equals(item.get("type"))) {
                    item.put("budget", String.valueOf(money * c.get("share").getAsLong() / 100));
                }
            }
        }
        wedding.budgetMoney = String.valueOf(money);
        wedding.firstBudget = true;
        return budget(wedding);
    }

    /** {uid, wed_id, budget_money}: a new total; each item's budget changes in proportion to it. */
    private Object reassign(Request request) {
        Store.Wedding wedding = wedding(request);
        long money = cents(request.str("budget_money"));
        if (wedding == null || money < 0) {
            return refused();
        }
        long old = cents(wedding.budgetMoney);
        for (Map<String, String> item : wedding.budget) {
            long budget = Math.max(cents(item.get("budget")), 0);
            item.put("budget", String.valueOf(old > 0 ? budget * money / old : 0));
        }
        wedding.budgetMoney = String.valueOf(money);
        return budget(wedding);
    }

    /** {uid, wed_id, budget_item: [BudgetItem]}: the item appended; {type "2", prepare_id, type_id}. */
    private Object add(Request request) {
        Store.Wedding wedding = wedding(request);
        JsonObject given = firstItem(request);
        if (wedding == null || given == null || Request.str(given, "title").trim().isEmpty()) {
            return refused();
        }
        Map<String, String> item = newItem(wedding);
        copy(given, item);
        item.put("type_id", typeId(item.get("type")));
        wedding.budget.add(item);
        return reply("type", "2", "prepare_id", item.get("prepare_id"), "type_id", Integer.parseInt(item.get("type_id")));
    }

    /** {uid, wed_id, budget_item: [BudgetItem with prepare_id]}: that item overwritten; "0" when there is none. */
    private Object update(Request request) {
        Store.Wedding wedding = wedding(request);
        JsonObject given = firstItem(request);
        Map<String, String> item = wedding == null || given == null ? null : find(wedding, Request.str(given, "prepare_id"));
        if (item == null) {
            return refused();
        }
        copy(given, item);
        item.put("type_id", typeId(item.get("type")));
        return reply("type", "2");
    }

    /** {uid, wed_id, prepare_id}: that item removed; "0" when there is none. */
    private Object delete(Request request) {
        Store.Wedding wedding = wedding(request);
        Map<String, String> item = wedding == null ? null : find(wedding, request.str("prepare_id"));
        if (item == null) {
            return refused();
        }
        wedding.budget.remove(item);
        return reply("type", "2");
    }

    private Map<String, String> newItem(Store.Wedding wedding) {
        Map<String, String> item = new LinkedHashMap<String, String>();
        item.put("prepare_id", store.nextId());
        item.put("title", "");
        item.put("type", "");
        item.put("type_name", "");
        item.put("type_id", "0");
        item.put("cost", "0");
        item.put("budget", "0");
        item.put("execute_time", wedding.time);
        item.put("state", "0");
        item.put("app_remind", "1");
        item.put("sign", "1");
        item.put("show_budget", "1");
        item.put("share_txt", "");
        return item;
    }

    private static void copy(JsonObject given, Map<String, String> item) {
        for (String field : FIELDS) {
            if (given.has(field) && !given.get(field).isJsonNull()) {
                item.put(field, Request.str(given, field));
            }
        }
    }

    private static JsonObject firstItem(Request request) {
        JsonElement items = request.json.get("budget_item");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0
                || !items.getAsJsonArray().get(0).isJsonObject()) {
            return null;
        }
        return items.getAsJsonArray().get(0).getAsJsonObject();
    }

    private static Map<String, String> find(Store.Wedding wedding, String prepareId) {
        for (Map<String, String> item : wedding.budget) {
            if (item.get("prepare_id").equals(prepareId)) {
                return item;
            }
        }
        return null;
    }

    private JsonArray categories() {
        return store.seed.has("budget_categories") ? store.seed.getAsJsonArray("budget_categories") : new JsonArray();
    }

    /** A category's place (1, 2, ...) among seed.json's categories, by which the app sorts items; "0" for none. */
    private String typeId(String type) {
        JsonArray categories = categories();
        for (int i = 0; i < categories.size(); i++) {
            if (Request.str(categories.get(i).getAsJsonObject(), "type").equals(type)) {
                return String.valueOf(i + 1);
            }
        }
        return "0";
    }

    /** A decimal amount, -1 when it is none. */
    private static long cents(String text) {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The city (else the province) of the {"province","city"} text the app stores as a wedding's area. */
    private static String areaName(String area) {
        try {
            JsonObject place = JsonParser.parseString(area).getAsJsonObject();
            String city = Request.str(place, "city");
            return city.isEmpty() ? Request.str(place, "province") : city;
        } catch (RuntimeException e) {
            return area;
        }
    }
}
