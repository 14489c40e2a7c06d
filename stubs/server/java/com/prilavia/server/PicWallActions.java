// Part of the backend replacement (see MarryServer): the photo wall of a wedding, i.e. its posts
// (photos and text stories) in the five albums "0".."4", their likes, comments and reports. The
// actions that touch another user leave that user a cloud message in store.messages, in the
// shape MsgNotifyItem reads: key_type "picwall_comment" (message_ext = the pic_wall_id),
// "picwall_hot" and "picwall_add_pic" / "picwall_add_txt" (message_ext = {"wed_id":...}).
package com.prilavia.server;

import static com.prilavia.server.MarryServer.reply;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class PicWallActions {

    private final MarryServer server;
    private final Store store;

    PicWallActions(MarryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.add("get_img_wall_list", this::list);
        server.add("img_wall_img", this::postImage);
        server.add("img_wall_text", this::postText);
        server.add("desc_pic_wall", this::describe);
        server.add("comment_img_wall", this::comment);
        server.add("delete_comment_img_wall", this::deleteComment);
        server.add("img_wall_admire", this::admire);
        server.add("delete_pic_wall", this::delete);
        server.add("move_pic_wall_id", this::move);
        server.add("get_pic_wall_comment_list", this::commentList);
        server.add("report_pic_wall_image", this::report);
    }

    /**
     * {wed_id, uid}: the wedding's posts, newest first, as a bare array of albums [{group_name,
     * count, mImageList}], albums without posts left out.
     */
    private Object list(Request request) {
        List<Store.Post> posts = new ArrayList<Store.Post>(store.posts.values());
        Collections.reverse(posts);
        List<Object> groups = new ArrayList<Object>();
        for (int group = 0; group < 5; group++) {
            List<Object> items = new ArrayList<Object>();
            for (Store.Post post : posts) {
                if (post.wedId.equals(request.str("wed_id")) && post.group.equals(String.valueOf(group))) {
                    Map<String, Object> item = item(post, request.str("uid"));
                    item.put("mImageCommentList", comments(post));
                    items.add(item);
                }
            }
            if (!items.isEmpty()) {
                groups.add(reply("group_name", String.valueOf(group), "count", String.valueOf(items.size()),
                        "mImageList", items));
            }
        }
        return groups;
    }

    /**
     * Multipart, file part "img", {uid, wed_id, img_group, create_time, desc?}: a photo post; the
     * new item as a flat object (the app reads it as a map of strings).
     */
    private Object postImage(Request request) throws IOException {
        Request.Upload file = request.files.get("img");
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        if (file == null || wedding == null || !canPost(request.str("uid"), wedding)) {
            return reply("type", "0", "type_msg", "上传失败");
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.data));
        if (image == null) {
            return reply("type", "1", "type_msg", "图片格式不正确");
        }
        Store.Post post = addPost(request, wedding, request.str("desc"));
        post.imgUrl = server.saveFile(file);
        post.width = image.getWidth();
        post.height = image.getHeight();
        notifyWedding(post, wedding, "picwall_add_pic", "上传了新照片");
        Map<String, Object> item = item(post, post.uid);
        item.put("type", "2");
        return item;
    }

    /** {uid, wed_id, img_group, text, create_time}: a text story; the new item. */
    private Object postText(Request request) {
        Store.Wedding wedding = store.wedding(request.str("wed_id"));
        String text = request.str("text").trim();
        if (wedding == null || !canPost(request.str("uid"), wedding) || text.isEmpty()) {
            return reply("type", "0", "type_msg", "发表失败");
        }
        Store.Post post = addPost(request, wedding, text);
        notifyWedding(post, wedding, "picwall_add_txt", "发表了新故事");
        Map<String, Object> item = item(post, post.uid);
        item.put("type", "2");
        return item;
    }

    /** {uid, pic_wall_id, desc}: the post's new text; "0" when it is empty, "1" when not the poster's or the couple's. */
    private Object describe(Request request) {
        Store.Post post = store.posts.get(request.str("pic_wall_id"));
        if (request.str("desc").trim().isEmpty()) {
            return reply("type", "0", "type_msg", "内容不能为空");
        }
        if (post == null || !canManage(request.str("uid"), post)) {
            return reply("type", "1", "type_msg", "没有权限");
        }
        post.txt = request.str("desc");
        return reply("type", "2");
    }

    /** {uid, pic_wall_id, content, be_replyed ("0" or the uid replied to)}: "2" with comment_id. */
    private Object comment(Request request) {
        Store.Post post = store.posts.get(request.str("pic_wall_id"));
        Store.User user = store.user(request.str("uid"));
        String content = request.str("content").trim();
        if (post == null || user == null || content.isEmpty()) {
            return reply("type", "0", "type_msg", "评论失败");
        }
        String replyTo = request.str("be_replyed").isEmpty() ? "0" : request.str("be_replyed");
        Store.Comment comment = new Store.Comment(store.nextId(), user.uid, content, Store.now(), replyTo);
        post.comments.add(comment);
        Set<String> readers = new LinkedHashSet<String>();
        readers.add(post.uid);
        readers.add(replyTo);
        readers.remove(user.uid);
        for (String reader : readers) {
            message(reader, "picwall_comment", "新的评论",
                    user.nick + (reader.equals(replyTo) ? "回复了你：" : "评论了你的照片：") + content, post.id);
        }
        return reply("type", "2", "comment_id", comment.id);
    }

    /** {uid, comment_id}: removes the comment, for its writer or whoever may manage the post. */
    private Object deleteComment(Request request) {
        String uid = request.str("uid");
        for (Store.Post post : store.posts.values()) {
            for (Iterator<Store.Comment> it = post.comments.iterator(); it.hasNext();) {
                Store.Comment comment = it.next();
                if (comment.id.equals(request.str("comment_id"))) {
                    if (!comment.uid.equals(uid) && !canManage(uid, post)) {
                        return reply("type", "1", "type_msg", "没有权限");
                    }
                    it.remove();
                    return reply("type", "2");
                }
            }
        }
        return reply("type", "0", "type_msg", "评论不存在");
    }

    /** {uid, pic_wall_id}: toggles uid's like; state "1" liked now, "2" no longer. */
    private Object admire(Request request) {
        Store.Post post = store.posts.get(request.str("pic_wall_id"));
        Store.User user = store.user(request.str("uid"));
        if (post == null || user == null) {
            return reply("type", "0", "type_msg", "操作失败");
        }
        if (post.admirers.remove(user.uid)) {
            return reply("type", "2", "state", "2");
        }
        post.admirers.add(user.uid);
        if (!post.uid.equals(user.uid)) {
            message(post.uid, "picwall_hot", "新的赞", user.nick + "赞了你的照片", wedExt(post.wedId));
        }
        return reply("type", "2", "state", "1");
    }

    /** {uid, pic_wall_id}: deletes the post with its comments and likes. */
    private Object delete(Request request) {
        Store.Post post = store.posts.get(request.str("pic_wall_id"));
        if (post == null || !canManage(request.str("uid"), post)) {
            return reply("type", "0", "type_msg", "删除失败");
        }
        store.posts.remove(post.id);
        return reply("type", "2");
    }

    /** {uid, pic_wall_id, from_group_id, move_group_id ("0".."4")}: moves the post to that album. */
    private Object move(Request request) {
        Store.Post post = store.posts.get(request.str("pic_wall_id"));
        String group = request.str("move_group_id");
        if (post == null || !canManage(request.str("uid"), post) || !group.matches("[0-4]")) {
            return reply("type", "0", "type_msg", "移动失败");
        }
        post.group = group;
        return reply("type", "2");
    }

    /** {uid, pic_wall_id}: the post as one item with all its comments; an empty item when there is none. */
    private Object commentList(Request request) {
        Store.Post post = store.posts.get(request.str("pic_wall_id"));
        if (post == null) {
            return reply("type", "0", "type_msg", "内容已被删除");
        }
        Map<String, Object> item = item(post, request.str("uid"));
        item.put("mImageCommentList", comments(post));
        return item;
    }

    /** {uid, pic_wall_id}: records uid's report of the post. */
    private Object report(Request request) {
        Store.Post post = store.posts.get(request.str("pic_wall_id"));
        if (post == null || store.user(request.str("uid")) == null) {
            return reply("type", "0", "type_msg", "举报失败");
        }
        post.reporters.add(request.str("uid"));
        server.log("report of post " + post.id + " by " + request.str("uid"));
        return reply("type", "2");
    }

    /** The couple and the wedding's members post on its wall. */
    private boolean canPost(String uid, Store.Wedding wedding) {
        return uid.equals(wedding.husband) || uid.equals(wedding.wife) || Store.find(store.members, uid, wedding.id) != null;
    }

    /** The poster and the wedding's couple edit, move and delete a post. */
    private boolean canManage(String uid, Store.Post post) {
        Store.Wedding wedding = store.wedding(post.wedId);
        return !uid.isEmpty() && (uid.equals(post.uid) || (wedding != null && (uid.equals(wedding.husband) || uid.equals(wedding.wife))));
    }

    private Store.Post addPost(Request request, Store.Wedding wedding, String text) {
        String time = request.str("create_time");
        Store.Post post = new Store.Post(store.nextId(), wedding.id, request.str("uid"), time.matches("\\d+") ? time : Store.now());
        post.group = request.str("img_group").matches("[0-4]") ? request.str("img_group") : "0";
        post.txt = text;
        store.posts.put(post.id, post);
        return post;
    }

    /** The ImgItem fields of a post, is_hot for the viewer; flat (the comments go in by the caller). */
    private Map<String, Object> item(Store.Post post, String viewer) {
        Store.User creator = store.user(post.uid);
        return reply("pic_wall_id", post.id, "img_url", post.imgUrl, "txt", post.txt, "create_time", post.createTime,
                "creator", creator == null ? "" : creator.nick, "creator_uid", post.uid,
                "creator_avatar_url", creator == null ? "" : creator.avatar, "group_name", post.group,
                "pic_width", post.width, "pic_height", post.height,
                "comment_count", String.valueOf(post.comments.size()), "hot", String.valueOf(post.admirers.size()),
                "is_hot", post.admirers.contains(viewer) ? 1 : 0);
    }

    private List<Object> comments(Store.Post post) {
        List<Object> list = new ArrayList<Object>();
        for (Store.Comment comment : post.comments) {
            Store.User user = store.user(comment.uid);
            list.add(reply("comment_id", comment.id, "uid", comment.uid, "comment_nick", user == null ? "" : user.nick,
                    "comment_time", comment.time, "be_replyed", comment.replyTo,
                    "comment_uid_avatar", user == null ? "" : user.avatar, "content", comment.content));
        }
        return list;
    }

    /** Tells the couple and the members, but the poster, of a new post. */
    private void notifyWedding(Store.Post post, Store.Wedding wedding, String keyType, String what) {
        Set<String> readers = new LinkedHashSet<String>();
        readers.add(wedding.husband);
        readers.add(wedding.wife);
        for (Store.Link link : store.members.values()) {
            if (link.wedId.equals(wedding.id)) {
                readers.add(link.uid);
            }
        }
        readers.remove(post.uid);
        Store.User poster = store.user(post.uid);
        for (String reader : readers) {
            message(reader, keyType, "婚礼相册有新内容", (poster == null ? "" : poster.nick) + what, wedExt(wedding.id));
        }
    }

    private void message(String uid, String keyType, String title, String content, String ext) {
        if (store.user(uid) != null) {
            Store.Message message = new Store.Message(store.nextId(), uid, title, content, Store.now(), keyType, ext);
            store.messages.put(message.id, message);
        }
    }

    private static String wedExt(String wedId) {
        return MarryServer.GSON.toJson(reply("wed_id", wedId));
    }
}
