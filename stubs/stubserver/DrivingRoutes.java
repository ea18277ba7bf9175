/*
 * Stand-in backend, valet driving: a car owner's valet order (booked on the service pages, so put in
 * here by an operator through book), waiting for a driver (status 1) until the operator assigns one,
 * then en route (status 2) with a trail that grows as the operator reports the driver's positions,
 * stage by stage ("await" coming to the car, "arrive", "drive" to the workshop, "work" arrived).
 * Answers service/getCarDrivingAheadInfo, driving/getDriverInfo/, driving/trace/ and
 * service/cancelOrder; a cancelled order is no longer answered as active.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DrivingRoutes {

    /** What the owner reads for each stage of the trail. */
    private static final Map<String, String> STAGES = new LinkedHashMap<>();

    static {
        STAGES.put("await", "司机正在赶往接车地点");
        STAGES.put("arrive", "司机已到达接车地点");
        STAGES.put("drive", "司机正在将爱车开往门店");
        STAGES.put("work", "爱车已到达门店");
    }

    /** A valet order: where the car is picked up and where it goes. */
    public static class Valet {
        public final int receiveBaseId;
        /** "yyyy-MM-dd HH:mm:ss"; the waiting screen counts from it. */
        public String bookingTime = new SimpleDateFormat(WorkRoutes.TIME, Locale.getDefault()).format(new Date());
        final BackendServer.User owner;
        final String startAddress, endAddress;
        final Map<String, Object> startPos, endPos;
        Map<String, Object> driver;
        String stage;
        final List<Map<String, Object>> trail = new ArrayList<>();
        boolean cancelled;

        Valet(int receiveBaseId, BackendServer.User owner, String startAddress, double startLat, double startLng,
              String endAddress, double endLat, double endLng) {
            this.receiveBaseId = receiveBaseId;
            this.owner = owner;
            this.startAddress = startAddress;
            this.endAddress = endAddress;
            startPos = pos(startLat, startLng);
            endPos = pos(endLat, endLng);
        }

        /** A driver takes the order; idCard "BRANCH" is the workshop's own driver. */
        public synchronized Valet assign(String driverId, String name, String phone, String idCard, double year) {
            driver = new LinkedHashMap<>();
            driver.put("driverId", driverId);
            driver.put("name", name);
            driver.put("driverPhone", phone);
            driver.put("idCard", idCard);
            driver.put("year", year);
            stage = "await";
            trail.clear();
            return this;
        }

        /** The driver's position, in a stage of STAGES; a new stage starts a new trail. */
        public synchronized Valet report(String stage, double lat, double lng) {
            if (!STAGES.containsKey(stage)) {
                throw new IllegalArgumentException(stage);
            }
            if (!stage.equals(this.stage)) {
                trail.clear();
                this.stage = stage;
            }
            trail.add(pos(lat, lng));
            return this;
        }
    }

    private final BackendServer server;
    private final Map<Integer, Valet> orders = new ConcurrentHashMap<>();
    private int nextId = 2001;

    DrivingRoutes(BackendServer server) {
        this.server = server;
        server.route("service/getCarDrivingAheadInfo", false, this::status);
        server.route("driving/getDriverInfo", false, r -> driven(r).driver);
        server.route("driving/trace", false, this::trace);
        server.route("service/cancelOrder", false, r -> {
            Valet valet = active(r);
            synchronized (valet) {
                valet.cancelled = true;
            }
            return null;
        });
    }

    /** Books a valet order for the owner with this mobile. */
    public synchronized Valet book(String mobile, String startAddress, double startLat, double startLng,
                                   String endAddress, double endLat, double endLng) {
        Valet valet = new Valet(nextId++, server.userByMobile(mobile), startAddress, startLat, startLng,
                endAddress, endLat, endLng);
        orders.put(valet.receiveBaseId, valet);
        return valet;
    }

    private Object status(BackendServer.Request r) {
        Valet valet = active(r);
        synchronized (valet) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("receiveBaseId", String.valueOf(valet.receiveBaseId));
            data.put("status", valet.driver == null ? 1 : 2);
            data.put("bookingTime", valet.bookingTime);
            if (valet.driver != null) {
                data.putAll(valet.driver);
            }
            return data;
        }
    }

    private Object trace(BackendServer.Request r) {
        Valet valet = driven(r);
        synchronized (valet) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", valet.stage);
            data.put("type", "BRANCH".equals(valet.driver.get("idCard")) ? "BRANCH" : null);
            data.put("description", STAGES.get(valet.stage));
            data.put("startPos", valet.startPos);
            data.put("endPos", valet.endPos);
            data.put("startAddress", valet.startAddress);
            data.put("endAddress", valet.endAddress);
            Map<String, Object> current = valet.trail.isEmpty() ? valet.startPos : valet.trail.get(valet.trail.size() - 1);
            data.put("orderStatesInfo", Collections.singletonMap("currentPos", current));
            data.put(valet.stage, new ArrayList<>(valet.trail));
            return data;
        }
    }

    /** The caller's order named by receiveBaseId, while it is not cancelled. */
    private Valet active(BackendServer.Request r) {
        String id = r.query.get("receiveBaseId");
        Valet valet = id == null || !id.matches("\\d+") ? null : orders.get(Integer.parseInt(id));
        if (valet == null || valet.owner != r.user) {
            throw new BackendServer.ApiError(1, "订单不存在");
        }
        if (valet.cancelled) {
            throw new BackendServer.ApiError(1, "订单已取消");
        }
        return valet;
    }

    /** The caller's active order once a driver has taken it. */
    private Valet driven(BackendServer.Request r) {
        Valet valet = active(r);
        if (valet.driver == null) {
            throw new BackendServer.ApiError(1, "司机尚未接单");
        }
        return valet;
    }

    private static Map<String, Object> pos(double lat, double lng) {
        Map<String, Object> pos = new LinkedHashMap<>();
        pos.put("lat", lat);
        pos.put("lng", lng);
        return pos;
    }
}
