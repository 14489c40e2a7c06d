// Part of the backend replacement (see MarryServer): the users' cloud messages (the list
// Store.messages, which the other areas fill through Store.addMessage when a user's action concerns
// another user), their unread count, the notification settings and binding the push service's ids.
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MessageActions {

    private final MarryServer server;
    private final Store store;

    MessageActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("get_cloud_message", this::cloudMessages);
        server.add("delete_cloud_message", this::deleteMessages);
        server.add("get_unread_msg", this::unread);
        server.add("user_notify", this::userNotify);
        server.add("bind_push_id", this::bindPush);
    }

    private Map<String, String> settings(String uid) {
        return store.settings.computeIfAbsent(uid, k -> new LinkedHashMap<String, String>());
    }

    /** The user's messages, newest first. */
    private List<Store.Message> messagesOf(String uid) {
        List<Store.Message> list = new ArrayList<Store.Message>();
        for (Store.Message message : store.messages.values()) {
            if (message.uid.equals(uid)) {
                list.add(message);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * {uid, limit, last_id?}: a page of MsgNotifyItem, newest first, after the message last_id (none: from the
     * newest; "-1", the end: an empty page). The messages returned count as read.
     */
    private Object cloudMessages(Request request) {
        if (store.user(request.str("uid")) == null) {
            return reply("type", "0", "type_msg", "用户不存在");
        }
        String lastId = request.str("last_id");
        int limit = request.str("limit").matches("\\d+") ? Integer.parseInt(request.str("limit")) : 30;
        boolean started = lastId.isEmpty();
        List<Object> page = new ArrayList<Object>();
        String last = "";
        for (Store.Message message : messagesOf(request.str("uid"))) {
            if (!started) {
                started = message.id.equals(lastId);
            } else if (page.size() < limit) {
                message.read = true;
                page.add(reply("baidu_mid", message.id, "msg_title", message.title, "msg_content", message.content,
                        "add_time", message.time, "key_type", message.keyType, "message_ext", message.ext));
                last = message.id;
            }
        }
        return reply("type", "2", "last_id", last, "message", page);
    }

    /** {uid, list: [baidu_mid]}: deletes those of the user's messages. */
    private Object deleteMessages(Request request) {
        JsonElement list = request.json.get("list");
        if (store.user(request.str("uid")) == null || list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return reply("type", "0", "type_msg", "删除失败");
        }
        Set<String> ids = new HashSet<String>();
        for (JsonElement id : list.getAsJsonArray()) {
            ids.add(id.getAsString());
        }
        store.messages.values().removeIf(message -> message.uid.equals(request.str("uid")) && ids.contains(message.id));
        return reply("type", "2");
    }

    /** {uid}: how many of the user's messages get_cloud_message has not shown yet. */
    private Object unread(Request request) {
        int count = 0;
        for (Store.Message message : messagesOf(request.str("uid"))) {
            count += message.read ? 0 : 1;
        }
        return reply("type", "2", "unread_num", count);
    }

    /**
     * {uid, name: get_notify}: the flags hunli_notify (wedding news), join_hunli (joins), sound, shake, "1" until
     * set; {uid, name: set_notify, flags...}: sets those given.
     */
    private Object userNotify(Request request) {
        if (store.user(request.str("uid")) == null) {
            return reply("type", "0", "type_msg", "用户不存在");
        }
        Map<String, String> settings = settings(request.str("uid"));
        String[] flags = {"hunli_notify", "join_hunli", "sound", "shake"};
        if (request.str("name").equals("set_notify")) {
            for (String flag : flags) {
                if (request.str(flag).matches("[01]")) {
                    settings.put(flag, request.str(flag));
                }
            }
            return reply("type", "2");
        }
        Map<String, Object> reply = reply("type", "2");
        for (String flag : flags) {
            reply.put(flag, settings.getOrDefault(flag, "1"));
        }
        return reply;
    }

    /** {channel_id, user_id, uid}: the push service's ids of the user's device (delete_push_id, AccountActions, drops them). */
    private Object bindPush(Request request) {
        if (store.user(request.str("uid")) == null || request.str("user_id").isEmpty()) {
            return reply("type", "0", "type_msg", "绑定失败");
        }
        Map<String, String> settings = settings(request.str("uid"));
        settings.put("channel_id", request.str("channel_id"));
        settings.put("user_id", request.str("user_id"));
        return reply("type", "2");
    }
}
