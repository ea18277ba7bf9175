/*
 * Stand-in backend, chat partners: circleMessage/saveUserRelevance records that the user has opened a
 * chat with another car owner or mechanic (by id, with the partner's post type).
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatPartnerRoutes {

    private final Map<BackendServer.User, Map<Integer, String>> partners = new ConcurrentHashMap<>();

    ChatPartnerRoutes(BackendServer server) {
        server.route("circleMessage/saveUserRelevance", false, this::saveRelevance);
    }

    /** The ids of the users a user has chatted with, each with the post type the chat was opened under. */
    public Map<Integer, String> partnersOf(BackendServer.User user) {
        return partners.getOrDefault(user, new LinkedHashMap<>());
    }

    private Object saveRelevance(BackendServer.Request r) {
        int partner = Integer.parseInt(String.valueOf(r.query.get("toCarOwnerUserId")));
        if (partner == r.user.id) {
            throw new BackendServer.ApiError(30, "不能与自己聊天");
        }
        partners.computeIfAbsent(r.user, k -> new LinkedHashMap<>()).put(partner, r.query.get("toAnotherPostType"));
        return null;
    }
}
