// Part of the backend replacement (see MarryServer): the account actions, i.e. the SMS code,
// registration, the four sign-ins, passwords and the user's profile. The outside sign-ins (QQ,
// Weibo, the partner's "prilavia" accounts) can't be asked: a first sign-in opens the account.
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

final class AccountActions {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern MD5 = Pattern.compile("^[0-9a-fA-F]{32}$");
    /** commons/CodeMapper's table: the four digits for each character from '!' (33) to '~' (126), in order. */
    private static final String CODES = "27801721406490272460259199175808711639281087890017488455325379658805719618999814"
            + "22534265293448472683995640277885140721341633878566685529324843138042303587558102178044815834"
            + "98884382324643491042738512471792198255829227895859536629938414219054855151935630214117567869"
            + "8036989331171918831590315545481833404564392772853152954645757357382999167887140555366905215140121434419044116495";

    private final MarryServer server;
    private final Store store;
    private final Random random = new Random();

    AccountActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("passport_reg", this::passportReg);
        server.add("check_register", this::checkRegister);
        server.add("register_account_1", this::registerAccount);
        server.add("register_account_2", this::registerAccount);
        server.add("passport_login", this::passportLogin);
        server.add("prilavia_login", this::prilaviaLogin);
        server.add("other_login", this::otherLogin);
        server.add("reset_password", this::resetPassword);
        server.add("user_info", this::userInfo);
        server.add("user_avatar", this::userAvatar);
        server.add("supplement_infor", this::supplementInfo);
        server.add("delete_push_id", this::deletePushId);
    }

    /** {phone_number, step:"one"}: texts a code to the phone; the app checks what the user types against check_code. */
    private Object passportReg(Request request) {
        String phone = request.str("phone_number");
        if (!PHONE.matcher(phone).matches()) {
            return reply("type", "1", "type_msg", "手机号码不正确");
        }
        if (store.user("phone", phone) != null) {
            return reply("type", "3", "type_msg", "该手机号已经注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        server.sendSms(phone, "code " + code);
        return reply("type", "2", "check_code", code);
    }

    /** {check_type: user_name|user_nick|wed_name, name}: "1" free, "2" taken, "3" bad format. */
    private Object checkRegister(Request request) {
        String name = request.str("name").trim();
        if (name.isEmpty()) {
            return reply("type", "3", "type_msg", "不能为空");
        }
        boolean taken;
        switch (request.str("check_type")) {
            case "user_name":
                String type = accountType(name);
                if (type == null) {
                    return reply("type", "3", "type_msg", "账号格式不正确");
                }
                taken = store.user(type, name) != null;
                break;
            case "user_nick":
                taken = false;
                for (Store.User user : store.users.values()) {
                    taken |= user.nick.equals(name);
                }
                break;
            case "wed_name":
                taken = store.weddingByName(name) != null;
                break;
            default:
                return reply("type", "0", "type_msg", "unknown check_type");
        }
        return taken ? reply("type", "2", "type_msg", "已经被使用") : reply("type", "1");
    }

    /**
     * register_account_1 and _2 (which of the app's three registrations posts which isn't known,
     * so both do all): {user_name, user_nick, user_password, user_sex} and, for a couple,
     * {wed_time, wed_name, jing, wei, name, area, my_lover_account?}, for a guest {to_join_wed_id?,
     * isEqual?, to_focus_wed_id?}. "1" with uid and wed_id on success, "0" with type_msg else.
     */
    private Object registerAccount(Request request) {
        String name = request.str("user_name").trim();
        String type = accountType(name);
        if (type == null) {
            return reply("type", "0", "type_msg", "账号格式不正确");
        }
        if (store.user(type, name) != null) {
            return reply("type", "0", "type_msg", "该账号已经注册");
        }
        String sex = request.str("user_sex");
        Store.Invite invite = store.inviteTo(name);
        Store.User inviter = invite == null ? null : store.user(invite.inviter);
        Store.Wedding lovers = inviter != null && inviter.account.equalsIgnoreCase(request.str("my_lover_account"))
                ? store.wedding(invite.wedId) : null;
        if (lovers != null && !lovers.husband.isEmpty() && !lovers.wife.isEmpty()) {
            lovers = null;
        }
        String wedName = request.str("wed_name");
        if (lovers == null && !wedName.isEmpty() && store.weddingByName(wedName) != null) {
            return reply("type", "0", "type_msg", "婚礼名称已经被使用");
        }
        Store.User user = store.addUser(type, name);
        setPassword(user, request.str("user_password"));
        user.nick = request.str("user_nick");
        user.sex = sex;
        if (lovers != null) {
            // The invited partner takes the free place in the inviter's wedding.
            if (lovers.husband.isEmpty()) {
                lovers.husband = user.uid;
            } else {
                lovers.wife = user.uid;
            }
            user.defaultWedId = lovers.id;
            store.invites.remove(invite);
        } else if (!wedName.isEmpty()) {
            Store.Wedding wedding = WeddingActions.addWedding(store, user, sex, wedName, request.str("wed_time"));
            WeddingActions.setPlace(wedding, request.str("name"), request.str("jing"), request.str("wei"), request.str("area"));
        }
        joinOrFollow(user, request);
        return reply("type", "1", "uid", user.uid, "wed_id", user.defaultWedId);
    }

    /** {user_name, user_password: CodeMapper, to_join_wed_id?, isEqual?, to_focus_wed_id?}: "3" with uid, wed_id. */
    private Object passportLogin(Request request) {
        String name = request.str("user_name").trim();
        String type = accountType(name);
        if (type == null) {
            return reply("type", "0", "type_msg", "账号格式不正确");
        }
        Store.User user = store.user(type, name);
        if (user == null || !matches(request.str("user_password"), user)) {
            return reply("type", "2", "type_msg", "账号或密码错误");
        }
        return signedIn(user, request);
    }

    /** {account, pass_word}, both CodeMapper-encoded, plus the join/follow keys: as passport_login. */
    private Object prilaviaLogin(Request request) {
        String account = decode(request.str("account"));
        String password = request.str("pass_word");
        if (account == null || account.isEmpty() || password.isEmpty()) {
            return reply("type", "0", "type_msg", "账号格式不正确");
        }
        Store.User user = store.user("prilavia", account);
        if (user == null) {
            user = store.addUser("prilavia", account);
            setPassword(user, password);
        } else if (!matches(password, user)) {
            return reply("type", "2", "type_msg", "账号或密码错误");
        }
        return signedIn(user, request);
    }

    /** {other_uid, login_type: qq|weibo} plus the join/follow keys: as passport_login. */
    private Object otherLogin(Request request) {
        String loginType = request.str("login_type");
        String otherUid = request.str("other_uid");
        if (otherUid.isEmpty() || !(loginType.equals("qq") || loginType.equals("weibo"))) {
            return reply("type", "1", "type_msg", "登录失败");
        }
        Store.User user = store.user(loginType, otherUid);
        if (user == null) {
            user = store.addUser(loginType, otherUid);
        }
        return signedIn(user, request);
    }

    /** {uid, old_psd, new_psd}: "1" changed, "2" wrong old password. */
    private Object resetPassword(Request request) {
        Store.User user = store.user(request.str("uid"));
        if (user == null) {
            return reply("type", "0", "type_msg", "用户不存在");
        }
        if (!matches(request.str("old_psd"), user)) {
            return reply("type", "2", "type_msg", "原密码错误");
        }
        setPassword(user, request.str("new_psd"));
        return reply("type", "1");
    }

    /** {uid}: the profile PersonalInfoLoader reads; partnerName is JSON null while the user has no partner. */
    private Object userInfo(Request request) {
        Store.User user = store.user(request.str("uid"));
        if (user == null) {
            return reply("type", "0", "type_msg", "用户不存在");
        }
        Store.User partner = null;
        Store.Wedding home = store.wedding(user.defaultWedId);
        List<Store.Wedding> own = store.spouseWeddings(user.uid);
        if (home == null && !own.isEmpty()) {
            home = own.get(0);
        }
        if (home != null) {
            partner = store.partner(home, user.uid);
        }
        return reply("type", "2", "uid", user.uid, "avatarUrl", user.avatar, "user_nick", user.nick,
                "is_avatar", user.avatar.isEmpty() ? "0" : "1", "user_sex", user.sex,
                "partnerName", partner == null ? null : partner.nick,
                "allow_alterNick", user.nick.isEmpty() ? "1" : "0");
    }

    /** Multipart {uid} with the file part user_avatar: {"type":"2","avatarUrl"}. */
    private Object userAvatar(Request request) throws Exception {
        Store.User user = store.user(request.str("uid"));
        Request.Upload file = request.files.get("user_avatar");
        if (user == null || file == null) {
            return reply("type", "0", "type_msg", "上传失败");
        }
        user.avatar = server.saveFile(file);
        return reply("type", "2", "avatarUrl", user.avatar);
    }

    /**
     * {uid, wed_id, user_nick?, user_sex?, wed_name?, wed_address?: {name, jing, wei, area}}: the
     * keys sent are changed; the wedding's only by one of its couple. "2" done (the app parses the
     * type as a number).
     */
    private Object supplementInfo(Request request) {
        Store.User user = store.user(request.str("uid"));
        if (user == null) {
            return reply("type", "0", "type_msg", "用户不存在");
        }
        if (!request.str("user_nick").isEmpty()) {
            user.nick = request.str("user_nick");
        }
        if (!request.str("user_sex").isEmpty()) {
            user.sex = request.str("user_sex");
        }
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        if (wedding != null && (user.uid.equals(wedding.husband) || user.uid.equals(wedding.wife))) {
            if (!request.str("wed_name").isEmpty()) {
                wedding.name = request.str("wed_name");
            }
            if (request.json.has("wed_address") && request.json.get("wed_address").isJsonObject()) {
                JsonObject address = request.json.getAsJsonObject("wed_address");
                WeddingActions.setPlace(wedding, Request.str(address, "name"), Request.str(address, "jing"),
                        Request.str(address, "wei"), Request.str(address, "area"));
            }
            wedding.updateTime = Store.now();
        }
        return reply("type", "2");
    }

    /** {uid}, on signing out: the device's push binding (bind_push_id's channel_id and user_id in the settings) is dropped. */
    private Object deletePushId(Request request) {
        Map<String, String> settings = store.settings.get(request.str("uid"));
        if (settings == null) {
            return reply("type", "0", "type_msg", "没有绑定");
        }
        settings.remove("channel_id");
        settings.remove("user_id");
        return reply("type", "2");
    }

    /** The success reply of the sign-ins, after the join or follow that came with it. */
    private Map<String, Object> signedIn(Store.User user, Request request) {
        joinOrFollow(user, request);
        Map<String, Object> reply = reply("type", "3", "uid", user.uid, "wed_id", user.defaultWedId);
        Store.Invite invite = store.inviteTo(user.account);
        Store.User inviter = invite == null ? null : store.user(invite.inviter);
        if (inviter != null && !inviter.uid.equals(user.uid)) {
            // A partner waits for this user: the app asks whether to accept (agree_bind_my_lover).
            reply.put("bind_uid", inviter.uid);
            reply.put("bind_nick", inviter.nick);
            reply.put("bind_wed_id", invite.wedId);
        }
        return reply;
    }

    /** to_join_wed_id (with isEqual) and to_focus_wed_id, sent with a sign-in or registration; repeats change nothing. */
    private void joinOrFollow(Store.User user, Request request) {
        if (!request.str("to_join_wed_id").isEmpty()) {
            store.applyToJoin(user.uid, request.str("to_join_wed_id"), request.str("isEqual"));
        }
        if (!request.str("to_focus_wed_id").isEmpty()) {
            store.follow(user.uid, request.str("to_focus_wed_id"));
        }
    }

    /** "phone" or "email" for a well-formed account name, else null. */
    static String accountType(String name) {
        return PHONE.matcher(name).matches() ? "phone" : EMAIL.matcher(name).matches() ? "email" : null;
    }

    /** The text CodeMapper.encode made this from, or null when it isn't such an encoding. */
    static String decode(String encoded) {
        if (encoded.length() % 4 != 0) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < encoded.length(); i += 4) {
            int at = CODES.indexOf(encoded.substring(i, i + 4));
            while (at >= 0 && at % 4 != 0) {
                at = CODES.indexOf(encoded.substring(i, i + 4), at + 1);
            }
            if (at < 0) {
                return null;
            }
            text.append((char) (33 + at / 4));
        }
        return text.toString();
    }

    /**
     * md5Lower of each password the text the app sent can stand for: the text itself, its
     * CodeMapper decoding (sign-ins), or the MD5 it is (registration and reset_password send
     * md5Lower). A password is kept as this set and any overlap matches.
     */
    private static Set<String> hashes(String sent) {
        Set<String> hashes = new HashSet<String>();
        hashes.add(MarryServer.md5(sent));
        String decoded = decode(sent);
        if (decoded != null) {
            hashes.add(MarryServer.md5(decoded));
        }
        if (MD5.matcher(sent).matches()) {
            hashes.add(sent.toLowerCase());
        }
        return hashes;
    }

    private static void setPassword(Store.User user, String sent) {
        user.passwords.clear();
        user.passwords.addAll(hashes(sent));
    }

    private static boolean matches(String sent, Store.User user) {
        return !Collections.disjoint(hashes(sent), user.passwords);
    }
}
