// Replacement for the app's backend (which can't be had): the comment threads ("circle",
// quanzi/*) of episodes and radios, keyed by the item's topicId. Keeps comments, replies, likes
// and deletions; text is kept as the user wrote it (the app sends it Base64-encoded). Answers {result, resultDesc, ...} with 100 for success and 204 for a stale
// token (the app's CircleResponseInterceptor then refreshes the token and retries).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Comments {
    static final int PAGE = 20;

    static final class Comment {
        long id;
        String postId;
        Long parentId;
        String userId;
        String toUserId;
        Long toCommentId;
        String text;
        long createdAt;
        int likeBase;
        final Set<String> likes = new HashSet<>();
        boolean deleted;
    }

    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    private final Accounts accounts;
    private final Catalogue catalogue;
    private long nextId = 1000;

    Comments(Catalogue catalogue, Accounts accounts) {
        this.catalogue = catalogue;
        this.accounts = accounts;
        if (catalogue.data.has("comments")) {
            for (JsonElement e : catalogue.data.getAsJsonArray("comments")) {
                JsonObject o = e.getAsJsonObject();
                Comment c = new Comment();
                c.id = nextId++;
                c.postId = Catalogue.str(o, "postId");
                c.userId = Catalogue.str(o, "userId");
                c.text = Catalogue.str(o, "text");
                c.createdAt = catalogue.loadedAt - o.get("minutesAgo").getAsLong() * 60000L;
                c.likeBase = o.has("likes") ? o.get("likes").getAsInt() : 0;
                comments.put(c.id, c);
            }
        }
    }

    Reply handle(Request r, String base) {
        String p = r.path;
        if (p.equals("quanzi/post/link")) {
            String postId = r.q("postId");
            JsonObject o = new JsonObject();
            o.addProperty("link", postExists(postId) ? base + "share/post/" + postId : "");
            return Reply.ok(o);
        }
        Accounts.Auth auth = accounts.auth(r);
        String me = auth.state == Accounts.AuthState.VALID ? auth.account.id : null;
        // The app likes without asking for a login (CommentView, RepliesCommentAdapter), so a
        // like is the account's when logged in and else the device's.
        String liker = me != null ? me : r.header("DeviceId") != null ? "device:" + r.header("DeviceId") : null;
        if (p.equals("quanzi/comment/delete")) {
            return delete(auth, r.f("commentId"));
        }
        if (!p.startsWith("quanzi/")) {
            return null;
        }
        if (auth.state == Accounts.AuthState.INVALID) {
            return Reply.circle(204, "Token expired", null);
        }
        switch (p) {
            case "quanzi/postInfo":
                return postInfo(r.q("postId"), r.q("commentId"), r.param("lastId"), me, liker, base);
            case "quanzi/topComments":
                return hot(r.q("postId"), liker, base);
            case "quanzi/replyPosts":
                return reply(r, me);
            case "quanzi/like":
                return like(r.q("commentId"), r.q("like"), liker);
            default:
                return null;
        }
    }

    private Reply postInfo(String postId, String commentId, String lastId, String me, String liker, String base) {
        if (!postExists(postId)) {
            return Reply.circle(407, "This post is not available", null);
        }
        long last = parse(lastId);
        List<Comment> page = new ArrayList<>();
        JsonObject out = new JsonObject();
        out.addProperty("currentUserId", me);
        if (commentId == null || commentId.isEmpty()) {
            // top-level comments, newest first
            List<Comment> all = new ArrayList<>(comments.values());
            for (int i = all.size() - 1; i >= 0 && page.size() < PAGE; i--) {
                Comment c = all.get(i);
                if (c.postId.equals(postId) && c.parentId == null && !c.deleted && (last <= 0 || c.id < last)) {
                    page.add(c);
                }
            }
        } else {
            Comment parent = comments.get(parse(commentId));
            if (parent == null || !parent.postId.equals(postId)) {
                return Reply.circle(406, "This comment is not available", null);
            }
            if (parent.deleted) {
                return Reply.circle(426, "This comment has been deleted", null);
            }
            // replies, oldest first
            for (Comment c : comments.values()) {
                if (page.size() < PAGE && Long.valueOf(parent.id).equals(c.parentId) && !c.deleted && c.id > last) {
                    page.add(c);
                }
            }
            out.add("comment", json(parent, liker, base, true));
        }
        JsonArray list = new JsonArray();
        for (Comment c : page) {
            list.add(json(c, liker, base, commentId == null || commentId.isEmpty()));
        }
        int count = 0;
        for (Comment c : comments.values()) {
            // replies of a deleted comment go with it
            if (c.postId.equals(postId) && !c.deleted && (c.parentId == null || !comments.get(c.parentId).deleted)) {
                count++;
            }
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", postId);
        post.addProperty("postId", postId);
        post.addProperty("text", catalogue.title(postId.substring(2)));
        post.addProperty("commentCount", String.valueOf(count));
        post.addProperty("isDelete", 0);
        post.add("comments", list);
        out.add("post", post);
        return Reply.circle(100, "success", out);
    }

    private Reply hot(String postId, String me, String base) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.postId.equals(postId) && c.parentId == null && !c.deleted && likeCount(c) > 0) {
                list.add(c);
            }
        }
        list.sort((a, b) -> likeCount(b) != likeCount(a) ? likeCount(b) - likeCount(a) : Long.compare(b.id, a.id));
        JsonArray data = new JsonArray();
        for (Comment c : list.subList(0, Math.min(3, list.size()))) {
            JsonObject o = json(c, me, base, true);
            o.addProperty("isHot", true);
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Reply.circle(100, "success", out);
    }

    private Reply reply(Request r, String me) {
        if (me == null) {
            return Reply.circle(203, "Please log in", null);
        }
        String postId = r.f("postId");
        if (!postExists(postId)) {
            return Reply.circle(407, "This post is not available", null);
        }
        String text = decode(r.f("text"));
        if (text == null || text.trim().isEmpty()) {
            return Reply.circle(203, "The comment is empty", null);
        }
        Comment c = new Comment();
        String parentId = r.f("commentId");
        if (parentId != null && !parentId.isEmpty()) {
            Comment parent = comments.get(parse(parentId));
            if (parent == null || parent.deleted || !parent.postId.equals(postId)) {
                return Reply.circle(426, "This comment has been deleted", null);
            }
            // a reply to a reply still belongs to the top-level thread
            c.parentId = parent.parentId != null ? parent.parentId : parent.id;
        }
        String toComment = r.f("toCommentId");
        if (toComment != null && !toComment.isEmpty() && comments.containsKey(parse(toComment))) {
            c.toCommentId = parse(toComment);
        }
        c.id = nextId++;
        c.postId = postId;
        c.userId = me;
        c.toUserId = r.f("toUserId");
        c.text = text;
        c.createdAt = System.currentTimeMillis();
        comments.put(c.id, c);
        JsonObject out = new JsonObject();
        out.addProperty("commentId", String.valueOf(c.id));
        return Reply.circle(100, "success", out);
    }

    private Reply like(String commentId, String like, String me) {
        if (me == null) {
            return Reply.circle(203, "No user or device", null);
        }
        Comment c = comments.get(parse(commentId));
        if (c == null || c.deleted) {
            return Reply.circle(426, "This comment has been deleted", null);
        }
        if ("1".equals(like)) {
            c.likes.add(me);
        } else {
            c.likes.remove(me);
        }
        JsonObject data = new JsonObject();
        data.addProperty("likeCount", String.valueOf(likeCount(c)));
        JsonObject out = new JsonObject();
        out.add("data", data);
        return Reply.circle(100, "success", out);
    }

    private Reply delete(Accounts.Auth auth, String commentId) {
        if (auth.state == Accounts.AuthState.INVALID) {
            JsonObject o = new JsonObject();
            o.addProperty("bizCode", 11810);
            o.addProperty("message", "Token expired");
            o.addProperty("result", 204);
            return Reply.json(o);
        }
        if (auth.state == Accounts.AuthState.NONE) {
            return Reply.biz(11000, "Please log in");
        }
        Comment c = comments.get(parse(commentId));
        if (c == null || c.deleted) {
            return Reply.biz(11000, "This comment has been deleted");
        }
        if (!c.userId.equals(auth.account.id)) {
            return Reply.biz(11000, "You can only delete your own comments");
        }
        c.deleted = true;
        return Reply.ok(null);
    }

    private JsonObject json(Comment c, String me, String base, boolean withReplies) {
        Accounts.Account author = accounts.account(c.userId);
        JsonObject o = new JsonObject();
        o.addProperty("commentId", String.valueOf(c.id));
        o.addProperty("postId", c.postId);
        o.addProperty("referId", c.parentId == null ? "" : String.valueOf(c.parentId));
        // the app reads the author from both fields
        o.addProperty("postUserId", c.userId);
        o.addProperty("replyerUserId", c.userId);
        o.addProperty("replyerNickName", accounts.displayName(author));
        o.addProperty("replyerAvatarUrl", accounts.avatarUrl(author, base));
        String toNick = "";
        if (c.toCommentId != null && !c.toCommentId.equals(c.parentId) && c.toUserId != null) {
            toNick = accounts.displayName(accounts.account(c.toUserId));
        }
        o.addProperty("toNickName", toNick);
        o.addProperty("text", c.deleted ? "" : c.text);
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(c.createdAt)));
        o.addProperty("createTimestamp", c.createdAt);
        o.addProperty("likeCount", String.valueOf(likeCount(c)));
        o.addProperty("like", me != null && c.likes.contains(me) ? "1" : "0");
        o.addProperty("role", 0);
        o.addProperty("isDelete", c.deleted ? 1 : 0);
        o.addProperty("isHot", false);
        o.add("url", new JsonArray());
        if (c.parentId == null) {
            JsonArray replies = new JsonArray();
            int count = 0;
            for (Comment reply : comments.values()) {
                if (Long.valueOf(c.id).equals(reply.parentId) && !reply.deleted) {
                    if (withReplies && replies.size() < 2) {
                        replies.add(json(reply, me, base, false));
                    }
                    count++;
                }
            }
            o.addProperty("replyCnt", count);
            if (withReplies) {
                o.add("replies", replies);
            }
        }
        return o;
    }

    private int likeCount(Comment c) {
        return c.likeBase + c.likes.size();
    }

    private boolean postExists(String postId) {
        return postId != null && postId.startsWith("t-") && catalogue.typeOf(postId.substring(2)) != 0;
    }

    /** The text as the user wrote it: the app sends UTF-8 text in Base64 with line breaks. */
    static String decode(String sent) {
        if (sent == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(sent.trim());
            return StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes)).toString();
        } catch (IllegalArgumentException | CharacterCodingException e) {
            return sent;
        }
    }

    private static long parse(String id) {
        try {
            return id == null ? 0 : Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
