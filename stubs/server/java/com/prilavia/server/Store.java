// Part of the backend replacement (see MarryServer): the server's whole state, kept in memory, so
// that what one action stores the next one reads back. Every action runs holding the store's lock
// (MarryServer.runAction), so nothing in here locks. Ids are numeric strings from one sequence,
// times are epoch seconds as strings.
package com.prilavia.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final class User {
        final String uid;
        /** "phone", "email", or the outside sign-in it came from: "qq", "weibo", "prilavia". */
        final String loginType;
        /** The phone or e-mail address; for the outside sign-ins, that service's user id. */
        final String account;
        /** md5Lower of the password (of each password the text it was set with can stand for); empty for qq and weibo users. */
        final Set<String> passwords = new HashSet<String>();
        String nick = "";
        String sex = "";
        String avatar = "";
        /** The wedding the user's logins start from, "" when none. */
        String defaultWedId = "";

        User(String uid, String loginType, String account) {
            this.uid = uid;
            this.loginType = loginType;
            this.account = account;
        }
    }

    static final class Wedding {
        final String id;
        final String creator;
        String name = "";
        /** Wedding time, epoch seconds. */
        String time = "0";
        /** The creator's sex, "M" or "F". */
        String people = "";
        String husband = "";
        String wife = "";
        String placeName = "";
        String jing = "0";
        String wei = "0";
        /** Province and city as the JSON text the app sends. */
        String area = "";
        /** "1" = listed in public searches. */
        String isPublic = "0";
        /** 1 = joining needs no approval. */
        int isEqual;
        int premission = 2;
        String mainBg = "";
        String budgetMoney = "0";
        boolean firstBudget;
        /** BudgetItem beans, as their string fields. */
        final List<Map<String, String>> budget = new ArrayList<Map<String, String>>();
        /** LoveMilepostItem beans by stage, as their string fields; empty until the milepost actions fill them. */
        final Map<String, Map<String, String>> milestones = new LinkedHashMap<String, Map<String, String>>();
        String updateTime;

        Wedding(String id, String creator, String now) {
            this.id = id;
            this.creator = creator;
            updateTime = now;
        }
    }

    /** A user's tie to a wedding: a member (joined guest), a pending applicant or a follower. */
    static final class Link {
        final String id;
        final String uid;
        final String wedId;
        final String time;

        Link(String id, String uid, String wedId, String time) {
            this.id = id;
            this.uid = uid;
            this.wedId = wedId;
            this.time = time;
        }
    }

    /** A photo (imgUrl set) or text post on a wedding's photo wall. */
    static final class Post {
        final String id;
        final String wedId;
        final String uid;
        String group = "0";
        String imgUrl = "";
        String txt = "";
        String createTime;
        int width;
        int height;
        final Set<String> admirers = new LinkedHashSet<String>();
        /** The users who reported the post to the administrators. */
        final Set<String> reporters = new LinkedHashSet<String>();
        final List<Comment> comments = new ArrayList<Comment>();

        Post(String id, String wedId, String uid, String createTime) {
            this.id = id;
            this.wedId = wedId;
            this.uid = uid;
            this.createTime = createTime;
        }
    }

    /** A comment on a photo-wall post or on a business wedding. */
    static final class Comment {
        final String id;
        final String uid;
        final String content;
        final String time;
        /** The uid replied to, "0" for none. */
        final String replyTo;
        /** On a business wedding: the id of the floor (thread) the comment belongs to. */
        String floor = "0";

        Comment(String id, String uid, String content, String time, String replyTo) {
            this.id = id;
            this.uid = uid;
            this.content = content;
            this.time = time;
            this.replyTo = replyTo;
        }
    }

    /** A cloud message (MsgNotifyItem) for one user. */
    static final class Message {
        final String id;
        final String uid;
        final String title;
        final String content;
        final String time;
        final String keyType;
        final String ext;
        /** Set once get_cloud_message has shown it; get_unread_msg counts the others. */
        boolean read;

        Message(String id, String uid, String title, String content, String time, String keyType, String ext) {
            this.id = id;
            this.uid = uid;
            this.title = title;
            this.content = content;
            this.time = time;
            this.keyType = keyType;
            this.ext = ext;
        }
    }

    /** A partner invitation: the inviter's wedding waits for the person at address (phone or e-mail). */
    static final class Invite {
        final String inviter;
        final String wedId;
        final String address;

        Invite(String inviter, String wedId, String address) {
            this.inviter = inviter;
            this.wedId = wedId;
            this.address = address;
        }
    }

    /** What no action of the app creates (business weddings, ads, recommended apps, the update record, texts); see seed.json. */
    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, Wedding> weddings = new LinkedHashMap<String, Wedding>();
    final Map<String, Link> members = new LinkedHashMap<String, Link>();
    final Map<String, Link> applicants = new LinkedHashMap<String, Link>();
    final Map<String, Link> followers = new LinkedHashMap<String, Link>();
    final Map<String, Post> posts = new LinkedHashMap<String, Post>();
    final Map<String, Message> messages = new LinkedHashMap<String, Message>();
    final List<Invite> invites = new ArrayList<Invite>();
    /** Favourite business weddings, each as "uid wed_type wed_id". */
    final Set<String> bizFavourites = new LinkedHashSet<String>();
    /** Comments on business weddings, by "wed_type wed_id". */
    final Map<String, List<Comment>> bizComments = new LinkedHashMap<String, List<Comment>>();
    /** Per-user settings (notify flags, push ids...), by uid. */
    final Map<String, Map<String, String>> settings = new LinkedHashMap<String, Map<String, String>>();
    /** Feedback sent from the app: uid, content, contact address, time. */
    final List<String[]> feedback = new ArrayList<String[]>();
    private long sequence = 100;

    Store(JsonObject seed) {
        this.seed = seed;
    }

    String nextId() {
        return String.valueOf(++sequence);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    User user(String uid) {
        return users.get(uid);
    }

    /** The user who signs in with this login type and account, or null. */
    User user(String loginType, String account) {
        for (User user : users.values()) {
            if (user.loginType.equals(loginType) && user.account.equalsIgnoreCase(account)) {
                return user;
            }
        }
        return null;
    }

    User addUser(String loginType, String account) {
        User user = new User(nextId(), loginType, account);
        users.put(user.uid, user);
        return user;
    }

    Wedding wedding(String id) {
        return weddings.get(id);
    }

    Wedding weddingByName(String name) {
        for (Wedding wedding : weddings.values()) {
            if (wedding.name.equals(name)) {
                return wedding;
            }
        }
        return null;
    }

    /** The weddings in which uid is the husband or the wife. */
    List<Wedding> spouseWeddings(String uid) {
        List<Wedding> list = new ArrayList<Wedding>();
        for (Wedding wedding : weddings.values()) {
            if (wedding.husband.equals(uid) || wedding.wife.equals(uid)) {
                list.add(wedding);
            }
        }
        return list;
    }

    /** The other spouse of uid in the wedding, or null. */
    User partner(Wedding wedding, String uid) {
        return user(uid.equals(wedding.husband) ? wedding.wife : uid.equals(wedding.wife) ? wedding.husband : "");
    }

    /** The user's link to the wedding in one of members, applicants or followers, or null. */
    static Link find(Map<String, Link> links, String uid, String wedId) {
        for (Link link : links.values()) {
            if (link.uid.equals(uid) && link.wedId.equals(wedId)) {
                return link;
            }
        }
        return null;
    }

    /**
     * uid asks to join the wedding: as a member straight away when isEqual is "1" (when it is
     * neither "1" nor "0", the wedding's own setting decides), else as a pending applicant. False
     * when the wedding is unknown, uid is one of its couple, or already a member or applicant.
     */
    boolean applyToJoin(String uid, String wedId, String isEqual) {
        Wedding wedding = wedding(wedId);
        if (wedding == null || uid.equals(wedding.husband) || uid.equals(wedding.wife)
                || find(members, uid, wedId) != null || find(applicants, uid, wedId) != null) {
            return false;
        }
        boolean direct = isEqual.equals("1") || (!isEqual.equals("0") && wedding.isEqual == 1);
        Link link = new Link(nextId(), uid, wedId, now());
        (direct ? members : applicants).put(link.id, link);
        User user = user(uid);
        String nick = user == null ? "" : user.nick;
        notifyCouple(wedding, direct ? "join_wed" : "apply_join_wed", direct ? "新亲友加入" : "新的加入申请",
                nick + (direct ? "加入了您的婚礼" : "申请加入您的婚礼") + "「" + wedding.name + "」");
        return true;
    }

    /**
     * A cloud message (key_type as MsgNotifyItem has it, message_ext empty) to each of the
     * wedding's couple: what the other users' joins, applications and follows tell them.
     */
    void notifyCouple(Wedding wedding, String keyType, String title, String content) {
        for (String uid : new String[] {wedding.husband, wedding.wife}) {
            if (!uid.isEmpty()) {
                addMessage(uid, title, content, keyType, "");
            }
        }
    }

    /** uid follows the wedding; false when the wedding is unknown or already followed. */
    boolean follow(String uid, String wedId) {
        if (wedding(wedId) == null || find(followers, uid, wedId) != null) {
            return false;
        }
        Link link = new Link(nextId(), uid, wedId, now());
        followers.put(link.id, link);
        User user = user(uid);
        Wedding wedding = wedding(wedId);
        notifyCouple(wedding, "focus_wed", "新的关注", (user == null ? "" : user.nick) + "关注了您的婚礼「" + wedding.name + "」");
        return true;
    }

    /**
     * A cloud message for uid about another user's action (MessageActions lists them): keyType and ext as
     * protocol.md's key_type table gives them, e.g. "picwall_hot" with {"wed_id":"12"}, "join_wed" with "".
     */
    Message addMessage(String uid, String title, String content, String keyType, String ext) {
        Message message = new Message(nextId(), uid, title, content, now(), keyType, ext);
        messages.put(message.id, message);
        return message;
    }

    /** The pending partner invitation sent to this phone or e-mail address, or null. */
    Invite inviteTo(String address) {
        for (Invite invite : invites) {
            if (invite.address.equalsIgnoreCase(address)) {
                return invite;
            }
        }
        return null;
    }
}
