// Part of the backend replacement (see MarryServer): the profile and settings actions, i.e. the
// counts of the profile hub, a wedding's privacy permission and public flag, feedback, the notes
// of a version (the seed's "release_notes", by ver_code) and the recommended apps (the seed's
// "recommended_apps", each with the pkg_name it stands for and its icon in the seed folder).
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SettingActions {

    private final MarryServer server;
    private final Store store;

    SettingActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("get_friend_focusWed_num", this::counts);
        server.add("user_view_permission", this::permission);
        server.add("get_public_wed", this::getPublicWed);
        server.add("set_public_wed", this::setPublicWed);
        server.add("feedback", this::feedback);
        server.add("get_update_content", this::updateContent);
        server.add("get_recommend_app_list", this::recommendedApps);
    }

    /**
     * {uid, wed_id}: numbers only (the app reads the reply as a map of integers): the wedding's
     * members, applicants and followers, the weddings uid is a member of and those uid follows.
     */
    private Object counts(Request request) {
        String uid = request.str("uid");
        String wedId = request.str("wed_id");
        int joined = 0;
        int followed = 0;
        for (Store.Link link : store.members.values()) {
            joined += link.uid.equals(uid) ? 1 : 0;
        }
        for (Store.Link link : store.followers.values()) {
            followed += link.uid.equals(uid) ? 1 : 0;
        }
        return reply("type", 2, "my_friend_num", count(store.members, wedId),
                "my_applying_friend_num", count(store.applicants, wedId), "my_joined_wed_num", joined,
                "my_focused_wed_num", followed, "my_be_focused_num", count(store.followers, wedId));
    }

    private static int count(Map<String, Store.Link> links, String wedId) {
        int n = 0;
        for (Store.Link link : links.values()) {
            n += link.wedId.equals(wedId) ? 1 : 0;
        }
        return n;
    }

    /** The wedding, when uid is one of its couple; else null. */
    private Store.Wedding own(Request request) {
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        String uid = request.str("uid");
        return wedding != null && (uid.equals(wedding.husband) || uid.equals(wedding.wife)) ? wedding : null;
    }

    /**
     * {uid, wed_id, name: get_permission | set_permission, permission: 1-3}: "2" with the
     * wedding's permission for get; "2" once set; "0" for a wedding not of uid's couple or a
     * permission out of range.
     */
    private Object permission(Request request) {
        Store.Wedding wedding = own(request);
        if (wedding == null) {
            return reply("type", "0", "type_msg", "没有权限");
        }
        if (request.str("name").equals("set_permission")) {
            if (!request.str("permission").matches("[123]")) {
                return reply("type", "0", "type_msg", "权限不正确");
            }
            wedding.premission = Integer.parseInt(request.str("permission"));
            return reply("type", "2");
        }
        return reply("type", "2", "permission", String.valueOf(wedding.premission));
    }

    /** {uid, wed_id}: "state" "1" when the wedding is public, "0" else (also for no such wedding). */
    private Object getPublicWed(Request request) {
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        return reply("type", wedding == null ? "0" : "2", "state", wedding == null ? "0" : wedding.isPublic);
    }

    /** {uid, wed_id, state: 1 | 0}: one of the couple makes the wedding public or not; "2" done, "0" refused. */
    private Object setPublicWed(Request request) {
        Store.Wedding wedding = own(request);
        String state = request.str("state");
        if (wedding == null || !(state.equals("0") || state.equals("1"))) {
            return reply("type", "0", "type_msg", "设置失败");
        }
        wedding.isPublic = state;
        wedding.updateTime = Store.now();
        return reply("type", "2");
    }

    /** {uid, content, address}: kept for the staff; "2". */
    private Object feedback(Request request) {
        if (request.str("content").trim().isEmpty()) {
            return reply("type", "0", "type_msg", "内容为空");
        }
        store.feedback.add(new String[] {request.str("uid"), request.str("content"), request.str("address"), Store.now()});
        return reply("type", "2");
    }

    /** {ver_code, pkg_name}: a flat map, content = the notes of that version ("" when the seed has none). */
    private Object updateContent(Request request) {
        JsonObject notes = store.seed.has("release_notes") ? store.seed.getAsJsonObject("release_notes") : new JsonObject();
        return reply("content", Request.str(notes, request.str("ver_code")));
    }

    /** {my_pkg_name, os_flag}: "2" with the seed's apps (RecAppItem fields), the asking app left out. */
    private Object recommendedApps(Request request) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (store.seed.has("recommended_apps")) {
            for (JsonElement element : store.seed.getAsJsonArray("recommended_apps")) {
                JsonObject app = element.getAsJsonObject();
                if (!Request.str(app, "pkg_name").equals(request.str("my_pkg_name"))) {
                    list.add(reply("appIconUrl", server.seedUrl(Request.str(app, "appIconUrl")), "appName", Request.str(app, "appName"),
                            "appDownLoadUrl", Request.str(app, "appDownLoadUrl")));
                }
            }
        }
        return reply("type", "2", "list", list);
    }
}
