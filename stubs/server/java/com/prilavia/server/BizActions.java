// Part of the backend replacement (see MarryServer): the business (sample) weddings of the seed data
// (biz_weddings, ads; their pictures are served from the seed folder), their lists and cities, the
// users' favourites and comments on them, the click log and the free-experience applications; and
// what a tapped commenter's wedding is to the viewer (get_user_permission).
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BizActions {

    private final MarryServer server;
    private final Store store;
    /** The click log of upload_user_action and the applications of free_experience_chance, as their requests. */
    private final List<JsonObject> clicks = new ArrayList<JsonObject>();
    private final List<JsonObject> applications = new ArrayList<JsonObject>();

    BizActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("get_ad_list", this::adList);
        server.add("get_bz_wed_city_list", this::cityList);
        server.add("get_latest_biz_weds", this::latest);
        server.add("get_followed_biz_weds", this::followed);
        server.add("follow_biz_wed", this::follow);
        server.add("get_biz_wed_info", this::info);
        server.add("get_biz_wed_comment_list", this::comments);
        server.add("send_biz_wed_comment", this::sendComment);
        server.add("delete_biz_wed_comment", this::deleteComment);
        server.add("upload_user_action", this::userAction);
        server.add("free_experience_chance", this::freeExperience);
        server.add("get_user_permission", this::userPermission);
    }

    private List<JsonObject> seedList(String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonElement array = store.seed.get(key);
        if (array != null && array.isJsonArray()) {
            for (JsonElement item : array.getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }

    /** The seed's business wedding of that id and type, or null. */
    private JsonObject bizWed(String id, String type) {
        for (JsonObject wed : seedList("biz_weddings")) {
            if (Request.str(wed, "wed_id").equals(id) && Request.str(wed, "wed_type").equals(type)) {
                return wed;
            }
        }
        return null;
    }

    private static String key(JsonObject wed) {
        return Request.str(wed, "wed_type") + " " + Request.str(wed, "wed_id");
    }

    private boolean isFavourite(String uid, JsonObject wed) {
        return store.bizFavourites.contains(uid + " " + key(wed));
    }

    /** A BizWedItem of the list replies. */
    private Map<String, Object> item(JsonObject wed) {
        Map<String, Object> item = reply();
        for (String field : new String[] {"wed_id", "wed_type", "title", "husband", "wife", "like_count", "company_id",
                "company_name", "wed_city", "wed_city_code"}) {
            item.put(field, Request.str(wed, field));
        }
        // The lists show the cost as it comes ("￥8999"), the detail page converts cents.
        String cents = Request.str(wed, "wed_cost");
        item.put("wed_cost", cents.isEmpty() ? "" : String.valueOf(Long.parseLong(cents) / 100));
        item.put("pic", server.seedUrl(Request.str(wed, "pic")));
        item.put("wed_pic_num", String.valueOf(wed.getAsJsonArray("wed_img_list").size()));
        return item;
    }

    /** {uid}: the ads of the seed. */
    private Object adList(Request request) {
        List<Object> list = new ArrayList<Object>();
        for (JsonObject ad : seedList("ads")) {
            list.add(reply("adIconUrl", server.seedUrl(Request.str(ad, "adIconUrl")), "title", Request.str(ad, "title"),
                    "adPageUrl", server.seedUrl(Request.str(ad, "adPageUrl"))));
        }
        return reply("type", "2", "list", list);
    }

    /** The distinct cities of the business weddings, as {city_code, city_name}. */
    private Object cityList(Request request) {
        Map<String, Object> cities = new LinkedHashMap<String, Object>();
        for (JsonObject wed : seedList("biz_weddings")) {
            String code = Request.str(wed, "wed_city_code");
            cities.putIfAbsent(code, reply("city_code", code, "city_name", Request.str(wed, "wed_city")));
        }
        return reply("type", "2", "city_list", new ArrayList<Object>(cities.values()));
    }

    /**
     * One page of the weddings, filtered by wed_type and wed_city (a city code; "" = all), after the cursor
     * (last_wed_id, last_wed_type): "" starts at the first, "-1" (the end) gives an empty page. The reply
     * carries the last item's id and type as the next cursor, the request's one on an empty page.
     */
    private Object page(Request request, List<JsonObject> weds) {
        String type = request.str("wed_type");
        String city = request.str("wed_city");
        String lastId = request.str("last_wed_id");
        String lastType = request.str("last_wed_type");
        int limit = request.str("limit").matches("\\d+") ? Integer.parseInt(request.str("limit")) : 20;
        boolean started = lastId.isEmpty();
        List<Object> page = new ArrayList<Object>();
        for (JsonObject wed : weds) {
            if (!started) {
                started = Request.str(wed, "wed_id").equals(lastId) && Request.str(wed, "wed_type").equals(lastType);
            } else if (page.size() < limit && (type.isEmpty() || Request.str(wed, "wed_type").equals(type))
                    && (city.isEmpty() || Request.str(wed, "wed_city_code").equals(city))) {
                page.add(item(wed));
                lastId = Request.str(wed, "wed_id");
                lastType = Request.str(wed, "wed_type");
            }
        }
        return reply("type", "2", "last_wed_id", lastId, "last_wed_type", lastType, "biz_weds", page);
    }

    /** {uid, wed_city, wed_type, last_wed_id, last_wed_type, limit}: all business weddings, newest (first in the seed) first. */
    private Object latest(Request request) {
        return page(request, seedList("biz_weddings"));
    }

    /** The same over the user's favourites, in the order they were favourited. */
    private Object followed(Request request) {
        String uid = request.str("uid");
        if (store.user(uid) == null) {
            return reply("type", "0", "type_msg", "用户不存在");
        }
        List<JsonObject> weds = new ArrayList<JsonObject>();
        for (String favourite : store.bizFavourites) {
            String[] parts = favourite.split(" ");
            if (parts[0].equals(uid) && bizWed(parts[2], parts[1]) != null) {
                weds.add(bizWed(parts[2], parts[1]));
            }
        }
        return page(request, weds);
    }

    /** {uid, biz_wed_ids_list: [{wed_id, wed_type, title}]}: favourites each that is not one, and unfavourites each that is. */
    private Object follow(Request request) {
        String uid = request.str("uid");
        JsonElement list = request.json.get("biz_wed_ids_list");
        if (store.user(uid) == null || list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return reply("type", "0", "type_msg", "收藏失败");
        }
        List<JsonObject> weds = new ArrayList<JsonObject>();
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject wed = element.isJsonObject()
                    ? bizWed(Request.str(element.getAsJsonObject(), "wed_id"), Request.str(element.getAsJsonObject(), "wed_type"))
                    : null;
            if (wed == null) {
                return reply("type", "0", "type_msg", "婚礼不存在");
            }
            weds.add(wed);
        }
        for (JsonObject wed : weds) {
            String favourite = uid + " " + key(wed);
            if (!store.bizFavourites.remove(favourite)) {
                store.bizFavourites.add(favourite);
            }
        }
        return reply("type", "2");
    }

    /** {uid, biz_wed_id, biz_wed_type}: the wedding with its pictures, the user's favourite flag and the comment count. */
    private Object info(Request request) {
        JsonObject wed = bizWed(request.str("biz_wed_id"), request.str("biz_wed_type"));
        if (wed == null) {
            return reply("type", "0", "type_msg", "婚礼不存在");
        }
        Map<String, Object> info = reply("type", "2", "biz_wed_id", Request.str(wed, "wed_id"),
                "biz_wed_type", Request.str(wed, "wed_type"));
        for (String field : new String[] {"title", "husband", "wife", "wed_city", "wed_city_code", "company_name",
                "company_id", "season", "wed_address", "wed_date", "wed_cost", "service_tel", "like_count", "scenes_type"}) {
            info.put(field, Request.str(wed, field));
        }
        info.put("pic", server.seedUrl(Request.str(wed, "pic")));
        info.put("reply_count", String.valueOf(commentsOf(wed).size()));
        info.put("is_favorite", isFavourite(request.str("uid"), wed) ? "1" : "0");
        info.put("biz_wed_url", server.baseUrl() + "/biz/" + key(wed).replace(' ', '/'));
        info.put("free_experience", server.seedUrl(Request.str(wed, "free_experience")));
        info.put("coupon", server.seedUrl(Request.str(wed, "coupon")));
        JsonArray images = new JsonArray();
        for (JsonElement element : wed.getAsJsonArray("wed_img_list")) {
            JsonObject image = element.getAsJsonObject().deepCopy();
            image.addProperty("img_url", server.seedUrl(Request.str(image, "img_url")));
            images.add(image);
        }
        info.put("wed_img_list", images);
        return info;
    }

    private List<Store.Comment> commentsOf(JsonObject wed) {
        return store.bizComments.computeIfAbsent(key(wed), k -> new ArrayList<Store.Comment>());
    }

    /** The uid that top-level comments answer: the business, which no user's uid ends with. */
    private static String creator(JsonObject wed) {
        return "biz" + Request.str(wed, "company_id");
    }

    /** {uid, biz_wed_id, biz_wed_type}: the comments, oldest first, and the uid that top-level comments answer. */
    private Object comments(Request request) {
        JsonObject wed = bizWed(request.str("biz_wed_id"), request.str("biz_wed_type"));
        if (wed == null) {
            return reply("type", "0", "type_msg", "婚礼不存在");
        }
        List<Object> list = new ArrayList<Object>();
        for (Store.Comment comment : commentsOf(wed)) {
            Store.User from = store.user(comment.uid);
            Store.User to = store.user(comment.replyTo);
            list.add(reply("comment_id", comment.id, "from", comment.uid, "comment_nick", from == null ? "" : from.nick,
                    "comment_uid_avatar", from == null ? "" : from.avatar, "message", comment.content,
                    "send_ts", comment.time, "floor_id", comment.floor, "refer_uid", comment.replyTo,
                    "refer_name", to != null ? to.nick : comment.replyTo.equals(creator(wed)) ? Request.str(wed, "company_name") : ""));
        }
        return reply("type", "2", "creator_uid", creator(wed), "image_comment_list", list);
    }

    /**
     * {uid, biz_wed_id, biz_wed_type, message, refer_id (the floor answered, "0" = a new one), refer_uid}: only
     * a user who favourited the wedding may comment. A new floor's id is the comment's own.
     */
    private Object sendComment(Request request) {
        JsonObject wed = bizWed(request.str("biz_wed_id"), request.str("biz_wed_type"));
        String uid = request.str("uid");
        if (wed == null || store.user(uid) == null || request.str("message").trim().isEmpty()) {
            return reply("type", "0", "type_msg", "评论失败");
        }
        if (!isFavourite(uid, wed)) {
            return reply("type", "3", "type_msg", "收藏后才可以评论");
        }
        String referId = request.str("refer_id");
        String referUid = request.str("refer_uid");
        Store.Comment comment = new Store.Comment(store.nextId(), uid, request.str("message"), Store.now(),
                referUid.isEmpty() ? creator(wed) : referUid);
        comment.floor = referId.isEmpty() || referId.equals("0") ? comment.id : referId;
        commentsOf(wed).add(comment);
        return reply("type", "2", "comment_id", comment.id);
    }

    /** {uid, biz_wed_id, biz_wed_type, comment_ids: [id]}: deletes the user's own comments among them. */
    private Object deleteComment(Request request) {
        JsonObject wed = bizWed(request.str("biz_wed_id"), request.str("biz_wed_type"));
        JsonElement ids = request.json.get("comment_ids");
        if (wed == null || ids == null || !ids.isJsonArray()) {
            return reply("type", "0", "type_msg", "删除失败");
        }
        int removed = 0;
        for (JsonElement id : ids.getAsJsonArray()) {
            for (Store.Comment comment : new ArrayList<Store.Comment>(commentsOf(wed))) {
                if (comment.id.equals(id.getAsString()) && comment.uid.equals(request.str("uid"))) {
                    commentsOf(wed).remove(comment);
                    removed++;
                }
            }
        }
        return removed > 0 ? reply("type", "2") : reply("type", "0", "type_msg", "只能删除自己的评论");
    }

    /** {uid, click_type: 0 call, 1 coupon, 2 free experience}: appended to the click log. */
    private Object userAction(Request request) {
        if (store.user(request.str("uid")) == null || !request.str("click_type").matches("[012]")) {
            return reply("type", "0", "type_msg", "记录失败");
        }
        clicks.add(request.json);
        return reply("type", "2");
    }

    /** {uid, wed_time, phone_num, wed_title, company_name, company_id}: a free-experience application, kept. */
    private Object freeExperience(Request request) {
        if (store.user(request.str("uid")) == null || !request.str("phone_num").matches("1\\d{10}")
                || !request.str("wed_time").matches("\\d+")) {
            return reply("type", "0", "type_msg", "申请失败");
        }
        applications.add(request.json);
        server.log("free experience: " + request.jsonString);
        return reply("type", "2");
    }

    /**
     * {current_user_id, target_user_id} (a commenter's nick tapped; the photo wall asks it too): "2" with the
     * target's wedding and is_friend, the viewer's tie to it ("2" of its couple, "1" member, "3" follower, "0"
     * none); "1" when the target has no wedding or it refuses strangers (premission 1), so the profile opens.
     */
    private Object userPermission(Request request) {
        String viewer = request.str("current_user_id");
        Store.User target = store.user(request.str("target_user_id"));
        if (target == null) {
            return reply("type", "0", "type_msg", "用户不存在");
        }
        Store.Wedding wedding = store.wedding(target.defaultWedId);
        if (wedding == null && !store.spouseWeddings(target.uid).isEmpty()) {
            wedding = store.spouseWeddings(target.uid).get(0);
        }
        if (wedding == null) {
            return reply("type", "1");
        }
        String tie = viewer.equals(wedding.husband) || viewer.equals(wedding.wife) ? "2"
                : Store.find(store.members, viewer, wedding.id) != null ? "1"
                : Store.find(store.followers, viewer, wedding.id) != null ? "3" : "0";
        if (tie.equals("0") && wedding.premission == 1) {
            return reply("type", "1");
        }
        return reply("type", "2", "wed_id", wedding.id, "is_friend", tie);
    }
}
