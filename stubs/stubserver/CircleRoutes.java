/*
 * Stand-in backend, circles: groups and their members, posts (own, reposts, mechanics' work posts,
 * ratings made posts), likes, comments and the unread interactions they make for a post's author,
 * mechanics' cards and their followers, and the users one has chatted with. Groups, posts by
 * others, mechanics and finished orders' service items are put in by the operator methods below.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CircleRoutes {

    public static class Group {
        public int id;
        public String name;
        public String sign;
        public String introduction;
        public Integer imageId;
        public Integer backgroundId;
    }

    /** A user's relation to a group: status 0 = not joined, 1 = joined, 2 = joined with messages muted. */
    static class Member {
        int id;
        Group group;
        BackendServer.User user;
        int status;
        boolean top;
        String joinTime;
    }

    public static class Mechanic {
        public int staffBaseId;
        public String name;
        public String postBaseName;
        public String motto;
        public String skill;
        public int workYears;
        public Integer portraitId;
    }

    public static class Post {
        public int id;
        public Group group;
        public int publishUserId;
        public String postType;
        public String content;
        public String location;
        public String locationAddress;
        public final List<Integer> resources = new ArrayList<>();
        public Post repeatOf;
        public boolean fromEvaluation;
        public boolean anonymous;
        public String serviceBaseName;
        /** A mechanic's work steps: each a name and the resource ids of its pictures. */
        public final Map<String, List<Integer>> steps = new LinkedHashMap<>();
        public String created;
        public boolean deleted;
    }

    /** A service of a finished order, and its rating once the owner has rated it. */
    public static class Service {
        public String sn;
        public String name;
        public String category;
        /** The group a rating of this service may be posted to; null if none. */
        public Group group;
        public int score;
        public String content;
        public boolean anonymous;
        public String locationAddress;
        public final List<Integer> resources = new ArrayList<>();
    }

    /** The services of a finished receive order (OrderRoutes) of a car owner. */
    static class Order {
        int id;
        BackendServer.User owner;
        final List<Service> services = new ArrayList<>();
    }

    /** A like ("THUMBS"), comment ("DISCUSS") or repost ("REPEAT") of a post. */
    static class Interaction {
        int id;
        Post post;
        BackendServer.User user;
        String type;
        String content;
        int toUserId;
        String toPostType;
        String created;
        boolean read;
    }

    private final BackendServer server;
    final List<Group> groups = new ArrayList<>();
    final List<Member> members = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Interaction> interactions = new ArrayList<>();
    final List<Mechanic> mechanics = new ArrayList<>();
    /** The mechanic each car owner follows, by user id. */
    final Map<Integer, Integer> follows = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    /** How many posts (reposts included) a user may publish a day. */
    int dailyPostLimit = 5;
    private int nextId = 1;

    CircleRoutes(BackendServer server) {
        this.server = server;
        server.route("circleCarOwner/getCircleGroupSign", true, this::groupSign);
        server.route("circleCarOwner/getCircleGroupInfo", true, this::groupPosts);
        server.route("circleCarOwner/saveCircleCarOwnerGroupRelevance", false, this::join);
        server.route("circleCarOwner/dropCircleGroup", false, this::exit);
        server.route("circleCarOwner/topCircleGroupOn", false, r -> own(r).top = true);
        server.route("circleCarOwner/topCircleGroupOff", false, r -> own(r).top = false);
        server.route("circleCarOwner/shieldCircleGroupOn", false, r -> own(r).status = 2);
        server.route("circleCarOwner/shieldCircleGroupOff", false, r -> own(r).status = 1);
        server.route("circleCarOwner/saveThumbs", false, this::like);
        server.route("circleCarOwner/delThumbs", false, this::unlike);
        server.route("circleCarOwner/delCirclePost", false, this::deletePost);
        server.route("circleCarOwner/countNotReadInteraction", false, r -> unread(r).size());
        server.route("circleCarOwner/getNotReadInteractionList", false, this::unreadList);
        server.route("circleCarOwner/getCirclePostInfo", true, this::postInfo);
        server.route("circleCarOwner/saveDiscuss", false, this::comment);
        server.route("circleCarOwner/delDiscuss", false, this::deleteComment);
        server.route("circleCarOwner/getCarOwnerInfoAndPosts", true, this::profile);
        server.route("circleCarOwner/getCircleRelevanceEntities", false, this::memberList);
        server.route("circleMessage/listUserRelevance", false, this::partners);
        server.route("personage/getMechanicPosterInfoByStaffId", true, this::mechanicCard);
        server.route("personage/bindFollupStaff", false, this::follow);
        server.route("circleCarOwner/validateCirclePost", false, r -> todaysPosts(r.user) >= dailyPostLimit);
        server.route("circleCarOwner/saveCirclePost", false, r -> publish(r, null));
        server.route("circleCarOwner/saveRepeatCirclePost", false, r -> publish(r, livePost(r, "circlePostBaseId")));
        server.route("circleEvaluation/getServiceBaseList", false, this::services);
        server.route("circleEvaluation/saveEvaluation", false, this::rate);
    }

    // ---- operator methods ----

    /** Opens a group, as an operator would. */
    public synchronized Group addGroup(String name, String sign, String introduction) {
        Group group = new Group();
        group.id = nextId++;
        group.name = name;
        group.sign = sign;
        group.introduction = introduction;
        groups.add(group);
        return group;
    }

    /** Joins a user to a group, as that user's own join would. */
    public synchronized void join(int groupId, BackendServer.User user) {
        Member member = member(groupId, user);
        if (member == null) {
            member = new Member();
            member.id = nextId++;
            member.group = group(groupId);
            member.user = user;
            members.add(member);
        }
        member.status = 1;
        member.joinTime = now();
    }

    /** A post that another car owner published in a group (the author joins it). */
    public synchronized Post addPost(int groupId, BackendServer.User author, String content) {
        join(groupId, author);
        return newPost(group(groupId), author.id, "CAROWNER", content);
    }

    /** Registers a mechanic (staff member) whose card and posts the app shows. */
    public synchronized Mechanic addMechanic(String name, String postBaseName, String motto, String skill, int workYears) {
        Mechanic mechanic = new Mechanic();
        mechanic.staffBaseId = nextId++;
        mechanic.name = name;
        mechanic.postBaseName = postBaseName;
        mechanic.motto = motto;
        mechanic.skill = skill;
        mechanic.workYears = workYears;
        mechanics.add(mechanic);
        return mechanic;
    }

    /** A mechanic's work post in a group: the service and the named steps of the work. */
    public synchronized Post addMechanicPost(int groupId, Mechanic mechanic, String content, String serviceBaseName, String... steps) {
        Post post = newPost(group(groupId), mechanic.staffBaseId, "MECHANIC", content);
        post.serviceBaseName = serviceBaseName;
        for (String step : steps) {
            post.steps.put(step, new ArrayList<>());
        }
        return post;
    }

    /**
     * A finished order of a car owner with its services (name and category each), whose rating
     * may be posted to the group given (or to none); answers its receiveBaseId.
     */
    public synchronized int addFinishedOrder(BackendServer.User owner, Group group, String... namesAndCategories) {
        Order order = new Order();
        order.id = server.orders.addOrder(owner, 0, null, "服务已完成").receiveBaseId;
        order.owner = owner;
        for (int i = 0; i + 1 < namesAndCategories.length; i += 2) {
            Service service = new Service();
            service.sn = "SV" + nextId++;
            service.name = namesAndCategories[i];
            service.category = namesAndCategories[i + 1];
            service.group = group;
            order.services.add(service);
        }
        orders.add(order);
        return order.id;
    }

    /** The services of a finished order, with the ratings saved for them. */
    public synchronized List<Service> services(int receiveBaseId) {
        return order(receiveBaseId).services;
    }

    public void setDailyPostLimit(int limit) {
        dailyPostLimit = limit;
    }

    public synchronized Post post(int id) {
        for (Post post : posts) {
            if (post.id == id) {
                return post;
            }
        }
        return null;
    }

    /** The posts of a group that are not deleted, newest first. */
    public synchronized List<Post> postsOf(int groupId) {
        List<Post> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (!posts.get(i).deleted && posts.get(i).group.id == groupId) {
                list.add(posts.get(i));
            }
        }
        return list;
    }

    /** 0 = not joined, 1 = joined, 2 = joined with messages muted. */
    public synchronized int status(int groupId, BackendServer.User user) {
        Member member = member(groupId, user);
        return member == null ? 0 : member.status;
    }

    public synchronized boolean pinned(int groupId, BackendServer.User user) {
        Member member = member(groupId, user);
        return member != null && member.top;
    }

    /** How many users like a post. */
    public synchronized int likes(Post post) {
        return count(post, "THUMBS");
    }

    /** The comments on a post, oldest first, as their texts. */
    public synchronized List<String> comments(Post post) {
        List<String> list = new ArrayList<>();
        for (Interaction i : interactions) {
            if (i.post == post && "DISCUSS".equals(i.type)) {
                list.add(i.content);
            }
        }
        return list;
    }

    public synchronized boolean follows(BackendServer.User user, Mechanic mechanic) {
        return Integer.valueOf(mechanic.staffBaseId).equals(follows.get(user.id));
    }

    // ---- groups and members ----

    private Group group(int id) {
        for (Group group : groups) {
            if (group.id == id) {
                return group;
            }
        }
        throw new BackendServer.ApiError(20, "小组不存在");
    }

    private Member member(int groupId, BackendServer.User user) {
        for (Member member : members) {
            if (member.group.id == groupId && member.user == user) {
                return member;
            }
        }
        return null;
    }

    private List<Member> joined(Group group) {
        List<Member> list = new ArrayList<>();
        for (Member member : members) {
            if (member.group == group && member.status != 0) {
                list.add(member);
            }
        }
        return list;
    }

    private static int intParam(BackendServer.Request r, String name) {
        String value = r.query.get(name);
        if (value == null) {
            throw new BackendServer.ApiError(400, "缺少参数 " + name);
        }
        return Integer.parseInt(value);
    }

    private synchronized Object groupSign(BackendServer.Request r) {
        Group group = group(intParam(r, "circleGroupId"));
        List<Map<String, Object>> owners = new ArrayList<>();
        for (Member member : joined(group)) {
            Map<String, Object> owner = new LinkedHashMap<>();
            owner.put("userId", member.user.id);
            owner.put("userName", member.user.name);
            owner.put("userPostType", "CAROWNER");
            owner.put("userResourceUrl", member.user.imgUrl);
            owners.add(owner);
        }
        Map<String, Object> circleGroup = groupJson(group);
        circleGroup.put("carOwnerList", owners);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("circleGroup", circleGroup);
        data.put("carOwnerUserAmount", owners.size());
        Member member = r.user == null ? null : member(group.id, r.user);
        data.put("circleCarOwnerGroupRelevance", member == null ? null : memberJson(member));
        return data;
    }

    private Map<String, Object> groupJson(Group group) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", group.id);
        json.put("name", group.name);
        json.put("sign", group.sign);
        json.put("introduction", group.introduction);
        json.put("resourceUrl", group.imageId == null ? null : server.files.url(group.imageId));
        json.put("resourceUrlBG", group.backgroundId == null ? null : server.files.url(group.backgroundId));
        json.put("carOwnerAmount", joined(group).size());
        return json;
    }

    private static Map<String, Object> memberJson(Member member) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", member.id);
        json.put("circleGroupId", member.group.id);
        json.put("userId", member.user.id);
        json.put("userName", member.user.name);
        json.put("userPostType", "CAROWNER");
        json.put("userResourceUrl", member.user.imgUrl);
        json.put("status", member.status);
        json.put("topOrNot", member.top);
        json.put("joinTime", member.joinTime);
        return json;
    }

    private synchronized Object groupPosts(BackendServer.Request r) {
        Group group = group(Integer.parseInt(r.segment(2)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("circleGroupEntity", groupJson(group));
        data.put("circlePostBaseList", page(postsOf(group.id), r));
        return data;
    }

    private Map<String, Object> page(List<Post> all, BackendServer.Request r) {
        int pageNum = Math.max(1, intParam(r, "pageNum"));
        int pageSize = Math.max(1, intParam(r, "pageSize"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            list.add(postJson(all.get(i), r.user, false));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("size", list.size());
        page.put("total", all.size());
        page.put("pages", (all.size() + pageSize - 1) / pageSize);
        page.put("list", list);
        return page;
    }

    private synchronized Object join(BackendServer.Request r) {
        int groupId = intParam(r, "circleGroupId");
        group(groupId);
        if (status(groupId, r.user) != 0) {
            throw new BackendServer.ApiError(21, "您已加入该小组");
        }
        join(groupId, r.user);
        return null;
    }

    private synchronized Object exit(BackendServer.Request r) {
        Member member = member(intParam(r, "circleGroupId"), r.user);
        if (member == null || member.status == 0) {
            throw new BackendServer.ApiError(22, "您还没有加入该小组");
        }
        member.status = 0;
        member.top = false;
        return null;
    }

    /** The caller's own relation named by the request. */
    private synchronized Member own(BackendServer.Request r) {
        int id = intParam(r, "circleCarOwnerGroupRelevanceId");
        for (Member member : members) {
            if (member.id == id && member.user == r.user && member.status != 0) {
                return member;
            }
        }
        throw new BackendServer.ApiError(22, "您还没有加入该小组");
    }

    private synchronized Object memberList(BackendServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member member : joined(group(intParam(r, "circleGroupId")))) {
            list.add(memberJson(member));
        }
        return list;
    }

    // ---- posts ----

    Post newPost(Group group, int publishUserId, String postType, String content) {
        Post post = new Post();
        post.id = nextId++;
        post.group = group;
        post.publishUserId = publishUserId;
        post.postType = postType;
        post.content = content;
        post.created = now();
        posts.add(post);
        return post;
    }

    private Post livePost(BackendServer.Request r, String param) {
        Post post = post(intParam(r, param));
        if (post == null || post.deleted) {
            throw new BackendServer.ApiError(1500, "该帖子已经被删除");
        }
        return post;
    }

    private Map<String, Object> postJson(Post post, BackendServer.User viewer, boolean withComments) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", post.id);
        json.put("circleGroupId", post.group.id);
        json.put("circleGroupName", post.group.name);
        json.put("content", post.content);
        json.put("location", post.location);
        json.put("locationAddress", post.locationAddress);
        json.put("mgtCreate", post.created);
        json.put("publishUserId", post.publishUserId);
        json.put("publishPostType", post.postType);
        Mechanic mechanic = "MECHANIC".equals(post.postType) ? mechanic(post.publishUserId) : null;
        BackendServer.User author = mechanic == null ? userById(post.publishUserId) : null;
        json.put("publishUserName", post.anonymous ? "匿名车主" : mechanic != null ? mechanic.name : author == null ? null : author.name);
        json.put("publishUserResourceUrl", post.anonymous ? null : mechanic != null ? portrait(mechanic) : author == null ? null : author.imgUrl);
        json.put("publicUserIntroduction", mechanic != null ? mechanic.postBaseName : "");
        json.put("anonymous", post.anonymous);
        json.put("fromEvaluation", post.fromEvaluation);
        json.put("serviceBaseName", post.serviceBaseName);
        json.put("repeatOrNot", post.repeatOf != null);
        json.put("repeatPostId", post.repeatOf == null ? 0 : post.repeatOf.id);
        json.put("repeatCirclePostBaseEntity", post.repeatOf == null || post.repeatOf.deleted ? null : postJson(post.repeatOf, viewer, false));
        json.put("resourceList", resources(post.resources));
        List<Map<String, Object>> steps = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> step : post.steps.entrySet()) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("procedureTempletName", step.getKey());
            s.put("resourceEntityList", resources(step.getValue()));
            steps.add(s);
        }
        json.put("workProcedureStepList", steps);
        json.put("discussAmount", count(post, "DISCUSS"));
        json.put("thumbsAmount", count(post, "THUMBS"));
        json.put("thumbsOrNot", viewer != null && liked(post, viewer) != null);
        json.put("hasJoinThisGroup", viewer != null && status(post.group.id, viewer) != 0);
        if (withComments) {
            List<Map<String, Object>> discussList = new ArrayList<>();
            for (Interaction i : interactions) {
                if (i.post == post && "DISCUSS".equals(i.type)) {
                    discussList.add(commentJson(i));
                }
            }
            json.put("discussList", discussList);
        }
        return json;
    }

    private List<Map<String, Object>> resources(List<Integer> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> resource = new LinkedHashMap<>();
            resource.put("id", id);
            resource.put("downloadUrl", server.files.url(id));
            list.add(resource);
        }
        return list;
    }

    private Map<String, Object> commentJson(Interaction i) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", i.id);
        json.put("content", i.content);
        json.put("mgtCreate", i.created);
        json.put("interactionUserId", i.user.id);
        json.put("interactionUserName", i.user.name);
        json.put("interactionUserPostType", "CAROWNER");
        json.put("interactionUserResourceUrl", i.user.imgUrl);
        BackendServer.User to = i.toUserId == 0 ? null : userById(i.toUserId);
        Mechanic toMechanic = "MECHANIC".equals(i.toPostType) ? mechanic(i.toUserId) : null;
        json.put("toInteractionUserName", toMechanic != null ? toMechanic.name : to == null ? null : to.name);
        json.put("toInteractionUserPostType", i.toPostType);
        return json;
    }

    private synchronized Object postInfo(BackendServer.Request r) {
        return postJson(livePost(r, "circlePostBaseId"), r.user, true);
    }

    private synchronized Object deletePost(BackendServer.Request r) {
        Post post = livePost(r, "circlePostId");
        if (!"CAROWNER".equals(post.postType) || post.publishUserId != r.user.id) {
            throw new BackendServer.ApiError(23, "只能删除自己的帖子");
        }
        post.deleted = true;
        return null;
    }

    // ---- likes, comments and unread interactions ----

    private int count(Post post, String type) {
        int n = 0;
        for (Interaction i : interactions) {
            if (i.post == post && type.equals(i.type)) {
                n++;
            }
        }
        return n;
    }

    private Interaction liked(Post post, BackendServer.User user) {
        for (Interaction i : interactions) {
            if (i.post == post && i.user == user && "THUMBS".equals(i.type)) {
                return i;
            }
        }
        return null;
    }

    Interaction interact(Post post, BackendServer.User user, String type, String content) {
        Interaction i = new Interaction();
        i.id = nextId++;
        i.post = post;
        i.user = user;
        i.type = type;
        i.content = content;
        i.created = now();
        // One's own likes and comments on one's own post are nothing new to one.
        i.read = "CAROWNER".equals(post.postType) && post.publishUserId == user.id;
        interactions.add(i);
        return i;
    }

    private synchronized Object like(BackendServer.Request r) {
        Post post = livePost(r, "circlePostBaseId");
        if (liked(post, r.user) != null) {
            throw new BackendServer.ApiError(24, "您已点过赞");
        }
        interact(post, r.user, "THUMBS", "");
        return null;
    }

    private synchronized Object unlike(BackendServer.Request r) {
        Interaction like = liked(livePost(r, "circlePostBaseId"), r.user);
        if (like == null) {
            throw new BackendServer.ApiError(25, "您还没有点赞");
        }
        interactions.remove(like);
        return null;
    }

    private synchronized Object comment(BackendServer.Request r) {
        Post post = livePost(r, "circlePostBaseId");
        // The body is the comment as a bare JSON string.
        JsonReader reader = new JsonReader(new StringReader(r.body));
        reader.setLenient(true);
        JsonElement body = r.body.trim().isEmpty() ? null : JsonParser.parseReader(reader);
        String content = body == null || body.isJsonNull() ? "" : body.getAsString();
        if (content.trim().isEmpty()) {
            throw new BackendServer.ApiError(26, "不能发送空内容");
        }
        Interaction i = interact(post, r.user, "DISCUSS", content);
        if (r.query.containsKey("toInteractionUserId")) {
            i.toUserId = intParam(r, "toInteractionUserId");
            i.toPostType = r.query.get("toInteractionUserPostType");
        }
        return null;
    }

    private synchronized Object deleteComment(BackendServer.Request r) {
        int id = intParam(r, "circlePostInteractionId");
        for (Interaction i : interactions) {
            if (i.id == id && "DISCUSS".equals(i.type)) {
                if (i.user != r.user) {
                    throw new BackendServer.ApiError(27, "只能删除自己的评论");
                }
                interactions.remove(i);
                return null;
            }
        }
        throw new BackendServer.ApiError(28, "评论不存在");
    }

    /** Others' likes, comments and reposts of the caller's posts in a group, not yet read. */
    private synchronized List<Interaction> unread(BackendServer.Request r) {
        int groupId = intParam(r, "circleGroupId");
        List<Interaction> list = new ArrayList<>();
        for (Interaction i : interactions) {
            if (!i.read && i.post.group.id == groupId && "CAROWNER".equals(i.post.postType)
                    && i.post.publishUserId == r.user.id) {
                list.add(i);
            }
        }
        return list;
    }

    private synchronized Object unreadList(BackendServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Interaction i : unread(r)) {
            i.read = true;
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("interactionUserName", i.user.name);
            json.put("interactionUserResourceUrl", i.user.imgUrl);
            json.put("content", "THUMBS".equals(i.type) ? "赞了你的帖子" : "REPEAT".equals(i.type) ? "转发了你的帖子：" + i.content : i.content);
            json.put("mgtCreate", i.created);
            list.add(json);
        }
        return list;
    }

    // ---- profiles, mechanics and partners ----

    BackendServer.User userById(int id) {
        for (BackendServer.User user : server.usersByMobile.values()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    private Mechanic mechanic(int staffBaseId) {
        for (Mechanic mechanic : mechanics) {
            if (mechanic.staffBaseId == staffBaseId) {
                return mechanic;
            }
        }
        return null;
    }

    private String portrait(Mechanic mechanic) {
        return mechanic.portraitId == null ? null : server.files.url(mechanic.portraitId);
    }

    private synchronized Object profile(BackendServer.Request r) {
        int id = intParam(r, "publishUserId");
        String postType = "MECHANIC".equals(r.query.get("postType")) ? "MECHANIC" : "CAROWNER";
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("postType", postType);
        if ("MECHANIC".equals(postType)) {
            Mechanic mechanic = mechanic(id);
            if (mechanic == null) {
                throw new BackendServer.ApiError(29, "用户不存在");
            }
            entity.put("name", mechanic.name);
            entity.put("sign", mechanic.motto);
            entity.put("introduction", mechanic.postBaseName);
            entity.put("imgUrl", portrait(mechanic));
        } else {
            BackendServer.User user = userById(id);
            if (user == null) {
                throw new BackendServer.ApiError(29, "用户不存在");
            }
            entity.put("name", user.name);
            entity.put("sign", user.sign);
            entity.put("gender", user.gender);
            entity.put("birthday", user.birthday);
            entity.put("address", user.address);
            entity.put("imgUrl", user.imgUrl);
            List<Map<String, Object>> groupsJoined = new ArrayList<>();
            for (Member member : members) {
                if (member.user == user) {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("circleGroupName", member.group.name);
                    g.put("status", member.status);
                    g.put("joinTime", member.joinTime);
                    groupsJoined.add(g);
                }
            }
            entity.put("circleCarOwnerGroupRelevanceList", groupsJoined);
        }
        List<Post> own = new ArrayList<>();
        int likes = 0;
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            if (!post.deleted && post.publishUserId == id && postType.equals(post.postType)) {
                own.add(post);
                likes += count(post, "THUMBS");
            }
        }
        entity.put("coverThumbsAmount", likes);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carOwnerUserEntity", entity);
        data.put("postsList", page(own, r).get("list"));
        return data;
    }

    private synchronized Object mechanicCard(BackendServer.Request r) {
        Mechanic mechanic = mechanic(intParam(r, "staffBaseId"));
        if (mechanic == null) {
            throw new BackendServer.ApiError(30, "匠师不存在");
        }
        int followers = 0;
        for (Integer staff : follows.values()) {
            followers += staff == mechanic.staffBaseId ? 1 : 0;
        }
        Integer followed = r.user == null ? null : follows.get(r.user.id);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("motto", mechanic.motto);
        profile.put("skill", mechanic.skill);
        profile.put("workYears", mechanic.workYears);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", mechanic.staffBaseId);
        data.put("name", mechanic.name);
        data.put("portrait", portrait(mechanic));
        data.put("postBaseName", mechanic.postBaseName);
        data.put("profileInfoClass", profile);
        data.put("followupStatus", followed != null && followed == mechanic.staffBaseId);
        data.put("followupCarOwnerAmount", followers);
        data.put("hasPostFollowupStaff", followed != null && followed != mechanic.staffBaseId);
        return data;
    }

    private synchronized Object follow(BackendServer.Request r) {
        if (intParam(r, "carOwnerUserId") != r.user.id) {
            throw new BackendServer.ApiError(31, "无权为他人关注匠师");
        }
        Mechanic mechanic = mechanic(intParam(r, "staffBaseId"));
        if (mechanic == null) {
            throw new BackendServer.ApiError(30, "匠师不存在");
        }
        follows.put(r.user.id, mechanic.staffBaseId);
        return null;
    }

    /** The car owners and mechanics the caller has opened a chat with (kept by ImRoutes). */
    private synchronized Object partners(BackendServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> chat : server.im.partnersOf(r.user).entrySet()) {
            Mechanic mechanic = "MECHANIC".equals(chat.getValue()) ? mechanic(chat.getKey()) : null;
            BackendServer.User partner = mechanic == null ? userById(chat.getKey()) : null;
            if (mechanic != null || partner != null) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", chat.getKey());
                json.put("name", mechanic != null ? mechanic.name : partner.name);
                json.put("imgUrl", mechanic != null ? portrait(mechanic) : partner.imgUrl);
                json.put("postType", mechanic != null ? "MECHANIC" : "CAROWNER");
                list.add(json);
            }
        }
        return list;
    }

    // ---- writing: posts, reposts and ratings ----

    private int todaysPosts(BackendServer.User user) {
        String today = now().substring(0, 10);
        int n = 0;
        for (Post post : posts) {
            n += "CAROWNER".equals(post.postType) && post.publishUserId == user.id && !post.fromEvaluation
                    && post.created.startsWith(today) ? 1 : 0;
        }
        return n;
    }

    /** Saves a post (or, with an original, a repost) from a SendBodyBean body. */
    private synchronized Object publish(BackendServer.Request r, Post original) {
        JsonObject body = r.json();
        Group group = group(body.get("circleGroupId").getAsInt());
        if (status(group.id, r.user) == 0) {
            throw new BackendServer.ApiError(32, "您还没有加入小组，无法发帖");
        }
        if (todaysPosts(r.user) >= dailyPostLimit) {
            throw new BackendServer.ApiError(33, "您当日发帖次数超限，请明天再试");
        }
        List<Integer> resources = ownResources(r, body.get("resourceIdItem"));
        String content = body.has("content") && !body.get("content").isJsonNull() ? body.get("content").getAsString() : "";
        if (original == null && content.trim().isEmpty() && resources.isEmpty()) {
            throw new BackendServer.ApiError(34, "不能发布空内容");
        }
        Post post = newPost(group, r.user.id, "CAROWNER", content);
        post.resources.addAll(resources);
        post.location = body.has("location") && !body.get("location").isJsonNull() ? body.get("location").getAsString() : null;
        post.locationAddress = body.has("locationAddress") && !body.get("locationAddress").isJsonNull() ? body.get("locationAddress").getAsString() : null;
        if (original != null) {
            post.repeatOf = original;
            interact(original, r.user, "REPEAT", content);
        }
        return null;
    }

    /** The resource ids of a body, each a file the caller uploaded. */
    private List<Integer> ownResources(BackendServer.Request r, JsonElement ids) {
        List<Integer> list = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                FileRoutes.Resource resource = server.files.resource(id.getAsInt());
                if (resource == null || resource.owner != r.user) {
                    throw new BackendServer.ApiError(35, "图片不存在");
                }
                list.add(resource.id);
            }
        }
        return list;
    }

    private Order order(int receiveBaseId) {
        for (Order order : orders) {
            if (order.id == receiveBaseId) {
                return order;
            }
        }
        throw new BackendServer.ApiError(36, "订单不存在");
    }

    private synchronized Object services(BackendServer.Request r) {
        Order order = order(intParam(r, "receiveBaseId"));
        if (order.owner != r.user) {
            throw new BackendServer.ApiError(36, "订单不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Service service : order.services) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("sn", service.sn);
            json.put("name", service.name);
            json.put("serviceCategoryName", service.category);
            json.put("relevanceCircleGroupOrNot", service.group != null);
            // Rated already.
            json.put("status", service.score > 0);
            json.put("awardOrNot", false);
            list.add(json);
        }
        return list;
    }

    /**
     * Saves the ratings of an order's services. The body is a list of SubmitEvaluateBean as its
     * toString() writes it (string values in single quotes): read leniently. With postOrNot each
     * rating of a service that belongs to a group is also posted there.
     */
    private synchronized Object rate(BackendServer.Request r) {
        JsonReader reader = new JsonReader(new StringReader(r.body));
        reader.setLenient(true);
        List<JsonObject> ratings = new ArrayList<>();
        for (JsonElement e : JsonParser.parseReader(reader).getAsJsonArray()) {
            ratings.add(e.getAsJsonObject());
        }
        if (ratings.isEmpty()) {
            throw new BackendServer.ApiError(37, "请您对所有服务满意度评价");
        }
        Order order = order(ratings.get(0).get("receiveBaseId").getAsInt());
        if (order.owner != r.user) {
            throw new BackendServer.ApiError(36, "订单不存在");
        }
        List<Service> rated = new ArrayList<>();
        List<List<Integer>> pictures = new ArrayList<>();
        for (JsonObject rating : ratings) {
            Service service = null;
            for (Service s : order.services) {
                service = s.sn.equals(text(rating, "serviceBaseSn")) ? s : service;
            }
            int score = rating.get("score").getAsInt();
            if (service == null || score < 1 || score > 5) {
                throw new BackendServer.ApiError(37, "请您对所有服务满意度评价");
            }
            if (service.score > 0) {
                throw new BackendServer.ApiError(38, "该服务已评价");
            }
            rated.add(service);
            pictures.add(ownResources(r, rating.get("resourceIdItem")));
        }
        boolean post = "true".equals(r.query.get("postOrNot"));
        for (int i = 0; i < ratings.size(); i++) {
            JsonObject rating = ratings.get(i);
            Service service = rated.get(i);
            service.score = rating.get("score").getAsInt();
            service.content = text(rating, "content");
            service.anonymous = rating.has("anonymous") && rating.get("anonymous").getAsBoolean();
            service.locationAddress = text(rating, "locationAddress");
            service.resources.addAll(pictures.get(i));
            if (post && service.group != null) {
                Post p = newPost(service.group, r.user.id, "CAROWNER", service.content);
                p.fromEvaluation = true;
                p.anonymous = service.anonymous;
                p.serviceBaseName = service.name;
                p.locationAddress = service.locationAddress;
                p.location = text(rating, "location");
                p.resources.addAll(service.resources);
            }
        }
        return null;
    }

    /** A string field of a leniently read rating; the text 'null' that toString() writes is none. */
    private static String text(JsonObject o, String name) {
        String value = o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
        return "null".equals(value) ? null : value;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
