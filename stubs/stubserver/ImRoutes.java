/*
 * Stand-in backend, car friends (the Tencent IM tab): finding a registered car owner by mobile
 * (circleCarOwner/searchCarOwnerByMobile, open to guests) and the pin of a one-to-one chat, kept
 * per pair of users (circleMessage/getUserRelevanceByToCarOwnerUserId, saveUserTop, cancelUserTop), and the
 * partners a user has opened a JMessage chat with (circleMessage/saveUserRelevance).
 * The messages themselves travel through the IM cloud, for which the TUIKit stand-in's session stands.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ImRoutes {

    private final BackendServer server;
    /** "userId:partnerId" of each chat a user has pinned. */
    private final Set<String> pinned = ConcurrentHashMap.newKeySet();
    /** Each user's chat partners by id, with the post type the chat was opened under. */
    private final Map<BackendServer.User, Map<Integer, String>> partners = new ConcurrentHashMap<>();

    ImRoutes(BackendServer server) {
        this.server = server;
        server.route("circleCarOwner/searchCarOwnerByMobile", true, this::search);
        server.route("circleMessage/getUserRelevanceByToCarOwnerUserId", false, this::top);
        server.route("circleMessage/saveUserTop", false, r -> {
            pinned.add(pair(r));
            return null;
        });
        server.route("circleMessage/cancelUserTop", false, r -> {
            pinned.remove(pair(r));
            return null;
        });
        server.route("circleMessage/saveUserRelevance", false, this::saveRelevance);
    }

    /** The ids of the users a user has opened a chat with, each with the partner's post type. */
    public Map<Integer, String> partnersOf(BackendServer.User user) {
        return partners.getOrDefault(user, new LinkedHashMap<>());
    }

    /** The partner is a car owner or a mechanic (postType MECHANIC), whose ids this server doesn't keep. */
    private Object saveRelevance(BackendServer.Request r) {
        int partner = Integer.parseInt(String.valueOf(r.query.get("toCarOwnerUserId")));
        if (partner == r.user.id) {
            throw new BackendServer.ApiError(30, "不能与自己聊天");
        }
        partners.computeIfAbsent(r.user, k -> new LinkedHashMap<>()).put(partner, r.query.get("toAnotherPostType"));
        return null;
    }

    /** The registered car owner with exactly this mobile, as a list of none or one. */
    private Object search(BackendServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        BackendServer.User user = server.userByMobile(String.valueOf(r.query.get("mobile")));
        if (user != null) {
            Map<String, Object> owner = new LinkedHashMap<>();
            owner.put("id", user.id);
            owner.put("name", user.name);
            owner.put("mobile", user.mobile);
            owner.put("timIdentifier", user.timIdentifier);
            found.add(owner);
        }
        return found;
    }

    private Object top(BackendServer.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("top", pinned.contains(pair(r)));
        return data;
    }

    private String pair(BackendServer.Request r) {
        int partner = Integer.parseInt(String.valueOf(r.query.get("toCarOwnerUserId")));
        for (BackendServer.User user : server.usersByMobile.values()) {
            if (user.id == partner) {
                return r.user.id + ":" + partner;
            }
        }
        throw new BackendServer.ApiError(1, "该车主不存在");
    }
}
