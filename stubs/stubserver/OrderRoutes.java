/*
 * Stand-in backend, service orders: the user's receive orders (a car taken in for service), put in
 * and moved on by an operator, with the car photos taken on each. Answers the live status of the
 * user's running order (personage/getReceiveBaseRealTimeStatus, status 0 when none runs) and an
 * order's photos (driving/getCarPhotos2).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrderRoutes {

    /** A receive order; status 0 is a finished order. */
    public static class Order {
        public int receiveBaseId;
        public BackendServer.User owner;
        public int status;
        public String executorType;
        public String description;
        public final List<Map<String, Object>> photos = new ArrayList<>();
    }

    private final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    private int nextId = 1;

    OrderRoutes(BackendServer server) {
        server.route("personage/getReceiveBaseRealTimeStatus", false, this::realTimeStatus);
        server.route("driving/getCarPhotos2", false, this::carPhotos);
    }

    /** Opens a receive order for a user, as the workshop would on taking the car in. */
    public synchronized Order addOrder(BackendServer.User owner, int status, String executorType, String description) {
        Order order = new Order();
        order.receiveBaseId = nextId++;
        order.owner = owner;
        orders.put(order.receiveBaseId, order);
        setStatus(order.receiveBaseId, status, executorType, description);
        return order;
    }

    /** Moves an order on; status 0 finishes it. */
    public void setStatus(int receiveBaseId, int status, String executorType, String description) {
        Order order = orders.get(receiveBaseId);
        order.status = status;
        order.executorType = executorType;
        order.description = description;
    }

    /** Adds a group of photos (their urls) taken of the order's car. */
    public void addPhotos(int receiveBaseId, String name, String... urls) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("name", name);
        group.put("photoList", Arrays.asList(urls));
        orders.get(receiveBaseId).photos.add(group);
    }

    /** The user's latest running order, or status 0. */
    private Object realTimeStatus(BackendServer.Request r) {
        Order running = null;
        for (Order order : orders.values()) {
            if (order.owner == r.user && order.status != 0
                    && (running == null || order.receiveBaseId > running.receiveBaseId)) {
                running = order;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", running == null ? 0 : running.status);
        if (running != null) {
            Map<String, Object> description = new LinkedHashMap<>();
            description.put("descriptionAPP", running.description);
            data.put("executorType", running.executorType);
            data.put("receiveBaseId", running.receiveBaseId);
            data.put("description", description);
        }
        return data;
    }

    private Object carPhotos(BackendServer.Request r) {
        Order order = orders.get(Integer.parseInt(String.valueOf(r.query.get("receiveBaseId"))));
        if (order == null || order.owner != r.user) {
            throw new BackendServer.ApiError(20, "订单不存在");
        }
        return order.photos;
    }
}
