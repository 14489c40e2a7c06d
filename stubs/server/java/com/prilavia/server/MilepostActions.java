// Part of the backend replacement (see MarryServer): a wedding's seven love milestones
// (get_love_milepost) and setting one's time, partners and picture (set_love_milepost, multipart
// with the file part "pic" when there is a picture). The stages' titles and descriptions come
// from seed.json's "love_milepost"; stage 6 is the wedding itself, so its time is the wedding's.
// A change tells the wedding's guests with a milestone_modify message.
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MilepostActions {

    private static final int STAGES = 7;

    private final MarryServer server;
    private final Store store;

    MilepostActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("get_love_milepost", this::getMileposts);
        server.add("set_love_milepost", this::setMilepost);
    }

    /** The wedding's stages 0..6 as LoveMilepostItem fields, made on first use. */
    private List<Map<String, String>> stages(Store.Wedding wedding) {
        JsonArray texts = store.seed.has("love_milepost") ? store.seed.getAsJsonArray("love_milepost") : new JsonArray();
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < STAGES; i++) {
            Map<String, String> stage = wedding.milestones.get(String.valueOf(i));
            if (stage == null) {
                JsonObject text = i < texts.size() ? texts.get(i).getAsJsonObject() : new JsonObject();
                stage = new LinkedHashMap<String, String>();
                stage.put("stage", String.valueOf(i));
                stage.put("title", Request.str(text, "title"));
                stage.put("desc", Request.str(text, "desc"));
                stage.put("time", "0");
                stage.put("pic", "");
                stage.put("from_uid", "");
                stage.put("to_uid", "");
                stage.put("uid", wedding.creator);
                stage.put("wed_id", wedding.id);
                wedding.milestones.put(String.valueOf(i), stage);
            }
            if (i == STAGES - 1) {
                stage.put("time", wedding.time);
            }
            list.add(stage);
        }
        return list;
    }

    /** {uid, wed_id}: a bare array of the seven stages; "0" when there is no such wedding. */
    private Object getMileposts(Request request) {
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        if (wedding == null) {
            return reply("type", "0", "type_msg", "婚礼不存在");
        }
        return stages(wedding);
    }

    /**
     * {uid, wed_id, stage, time?, from_uid?, to_uid?} and maybe the picture: the stage changed by
     * one of the couple; {type "2", url} with the picture's address ("" without a picture).
     */
    private Object setMilepost(Request request) throws Exception {
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        String uid = request.str("uid");
        int index = -1;
        try {
            index = Integer.parseInt(request.str("stage"));
        } catch (NumberFormatException e) {
            // no such stage
        }
        if (wedding == null || uid.isEmpty() || !(uid.equals(wedding.husband) || uid.equals(wedding.wife))
                || index < 0 || index >= STAGES) {
            return reply("type", "0", "type_msg", "不能修改这个里程碑");
        }
        Map<String, String> stage = stages(wedding).get(index);
        for (String field : new String[] {"time", "from_uid", "to_uid"}) {
            if (request.json.has(field)) {
                stage.put(field, request.str(field));
            }
        }
        if (index == STAGES - 1) {
            wedding.time = stage.get("time");
        }
        String url = "";
        Request.Upload pic = request.files.get("pic");
        if (pic != null) {
            url = server.saveFile(pic);
            stage.put("pic", url);
        }
        Store.User user = store.user(uid);
        String ext = MarryServer.GSON.toJson(reply("wed_id", wedding.id, "uid", uid));
        for (Store.Link member : store.members.values()) {
            if (member.wedId.equals(wedding.id)) {
                store.addMessage(member.uid, "爱情里程碑", (user == null ? "" : user.nick) + "更新了爱情里程碑「"
                        + stage.get("title") + "」", "milestone_modify", ext);
            }
        }
        return reply("type", "2", "url", url);
    }
}
