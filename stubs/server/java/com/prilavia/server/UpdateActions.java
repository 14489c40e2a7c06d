// Part of the backend replacement (see MarryServer): the app's update check (check_update). The
// newest release is the seed's "update" record: ver_code, ver_name, content (what is new),
// force_update ("1" = the app may not be used without it) and apk, the package file, relative to
// the seed's folder; the server serves that file like an upload.
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

final class UpdateActions {

    private final MarryServer server;
    private final Store store;
    /** The seed file, whose folder the release's apk path is relative to. */
    private final Path seed = Paths.get(System.getProperty("marry.seed", "stubs/server/seed.json")).toAbsolutePath();
    /** Where the release's package is served, once it has been asked for. */
    private String apkUrl;

    UpdateActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("check_update", this::checkUpdate);
    }

    /**
     * {ver_code, pkg_name}: a flat map of strings, update "1" with the release (ver_code, ver_name,
     * content, force_update, url) when it is newer than ver_code; update "0" else.
     */
    private Object checkUpdate(Request request) throws IOException {
        JsonObject release = store.seed.has("update") ? store.seed.getAsJsonObject("update") : new JsonObject();
        String newest = Request.str(release, "ver_code");
        if (newest.isEmpty() || toInt(request.str("ver_code")) >= toInt(newest)) {
            return reply("update", "0");
        }
        if (apkUrl == null) {
            Path apk = seed.getParent().resolve(Request.str(release, "apk"));
            apkUrl = server.saveFile(new Request.Upload(apk.getFileName().toString(), Files.readAllBytes(apk)));
        }
        return reply("update", "1", "ver_code", newest, "ver_name", Request.str(release, "ver_name"),
                "content", Request.str(release, "content"),
                "force_update", Request.str(release, "force_update").equals("1") ? "1" : "0", "url", apkUrl);
    }

    private static int toInt(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
