// Part of the backend replacement (see MarryServer): the cover picture of a wedding's home page
// (get_main_bg, replace_main_bg), which only the couple may change.
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import java.io.IOException;

final class HomeActions {

    private final MarryServer server;
    private final Store store;

    HomeActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("get_main_bg", this::mainBg);
        server.add("replace_main_bg", this::replaceMainBg);
    }

    /** {wed_id, uid, add_type}: {img_url}, the cover's URL, "" for the default cover or an unknown wedding. */
    private Object mainBg(Request request) {
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        return reply("img_url", wedding == null ? "" : wedding.mainBg);
    }

    /** Multipart, file part "main_bg", {uid, wed_id, length}: "2" with the new cover's url; "0" when not one of the couple. */
    private Object replaceMainBg(Request request) throws IOException {
        Request.Upload file = request.files.get("main_bg");
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        String uid = request.str("uid");
        if (file == null || file.data.length == 0 || wedding == null || uid.isEmpty()
                || !(uid.equals(wedding.husband) || uid.equals(wedding.wife))) {
            return reply("type", "0", "type_msg", "更换失败");
        }
        wedding.mainBg = server.saveFile(file);
        return reply("type", "2", "url", wedding.mainBg);
    }
}
