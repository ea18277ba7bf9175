/*
 * Stand-in backend, car archives: each car's maintenance items (per showType; from the interval in
 * km and days and the last service, each comes due at a total mileage, the "safe" km, and on a
 * day), whose remaining km/days follow from the car's current mileage; the owner's reminder settings, custom reminders and item order; the
 * mileage the owner reports (which items became due or normal again); the changes a workshop made
 * to a car's archive, waiting for the owner's answer; and the weather of a city, from the readings
 * the operator put in (a weather service is outside). Items, changes and readings are put in by
 * the operator methods.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers its handlers on the BackendServer and keeps the maintenance items, pending changes,
 * per-user reminder settings and per-city readings they share in memory; test code seeds them with
 * addItem, addChange and setWeather. Remaining km is an item's dueKm minus the currentMiles held
 * in the car's CarRoutes listing, and remaining days is its dueDay epoch day minus today, so both
 * shift when a new mileage is reported or the date changes. Car handlers check that the car is the
 * requesting user's, refusing with status 27 or, in pendingChanges and answerChange, passing over
 * other users' cars; the weather route needs no token.
 */
public class ArchiveRoutes {

    /** One maintenance item of a car. */
    public static class Item {
        public int id;
        public int carId;
        public String showType;
        public String name;
        public int lastKm;
        public int dueKm;
        public long dueDay;
        public boolean self;
        public int showOrder;

        int restKm(int miles) {
            return dueKm - miles;
        }

        int restDays() {
            return (int) (dueDay - LocalDate.now().toEpochDay());
        }

        boolean due(int miles) {
            return restKm(miles) <= 0 || restDays() <= 0;
        }
    }

    /** A change a workshop made to a car's archive: which items now come due at which km. */
    public static class Change {
        public int carId;
        public String changeType;
        public List<String> names = new ArrayList<>();
        public Map<Integer, Integer> toRemindKm = new LinkedHashMap<>();
    }

    /** The km a car is taken to drive a day, from which the app turns km into days. */
    private static final double PER_MILES = 50.0;

    private final BackendServer server;
    private final List<Item> items = new CopyOnWriteArrayList<>();
    private final List<Change> changes = new CopyOnWriteArrayList<>();
    /** The owner's settings per showType: remindType, messageRemind, staffChange. */
    private final Map<BackendServer.User, Map<String, Map<String, Object>>> settings = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> weather = new ConcurrentHashMap<>();
    private int nextId = 1;

    ArchiveRoutes(BackendServer server) {
        this.server = server;
        String base = "vehicle/upgrading/";
        server.route(base + "getTotalCarArchives", false, this::total);
        server.route(base + "getCarArchivesByShowType", false, this::byShowType);
        server.route(base + "updateCarArchivesShowOrder", false, this::showOrder);
        server.route(base + "updateCarArchivesRemindSet", false, this::remindSet);
        server.route(base + "addSelfCarArchivesRemind", false, this::addSelf);
        server.route(base + "updateCarArchivesRemindKm", false, this::remindKm);
        server.route(base + "deleteSelfCarArchivesRemind", false, this::deleteSelf);
        server.route(base + "updateCarArchivesCurrentMiles", false, this::currentMiles);
        server.route("vehicle/updateCarArchivesByCarOwerEdit", false, this::ownerEdit);
        server.route(base + "getCarArchivesToChange", false, this::pendingChanges);
        server.route(base + "updateCarArchivesToChange", false, this::answerChange);
        server.route("vehicleWithoutToken/getWeatherInfo", true, this::weather);
    }

    /** An item of a car: serviced daysAgo days ago at lastKm, due every intervalKm or intervalDays. */
    public synchronized Item addItem(int carId, String showType, String name, int intervalKm, int intervalDays,
                                     int lastKm, int daysAgo) {
        Item item = new Item();
        item.id = nextId++;
        item.carId = carId;
        item.showType = showType;
        item.name = name;
        item.lastKm = lastKm;
        item.dueKm = lastKm + intervalKm;
        item.dueDay = LocalDate.now().toEpochDay() - daysAgo + intervalDays;
        item.showOrder = items.size();
        items.add(item);
        return item;
    }

    /** A workshop's change (DETECTION_CHANGE, STAFF_CHANGE or SERVICE_CHANGE) by its staff or services. */
    public Change addChange(int carId, String changeType, List<String> names, Item item, int toRemindKm) {
        Change change = new Change();
        change.carId = carId;
        change.changeType = changeType;
        change.names.addAll(names);
        change.toRemindKm.put(item.id, toRemindKm);
        changes.add(change);
        return change;
    }

    /** The weather reading of a city: temperature (°C), the weather's name and the air quality index. */
    public void setWeather(String city, int temp, String name, int aqi) {
        Map<String, Object> reading = new LinkedHashMap<>();
        reading.put("temp", String.valueOf(temp));
        reading.put("weather", name);
        reading.put("aqi", String.valueOf(aqi));
        reading.put("quality", aqi <= 50 ? "优" : aqi <= 100 ? "良" : "污染");
        weather.put(city, reading);
    }

    public List<Item> items(int carId) {
        List<Item> list = new ArrayList<>();
        for (Item item : items) {
            if (item.carId == carId) {
                list.add(item);
            }
        }
        list.sort(Comparator.comparingInt(i -> i.showOrder));
        return list;
    }

    public List<Change> changes() {
        return changes;
    }

    private CarRoutes.Car car(BackendServer.Request r, String key) {
        CarRoutes.Car car = server.cars.car(Integer.parseInt(r.query.getOrDefault(key, "0")));
        if (car == null || car.owner != r.user) {
            throw new BackendServer.ApiError(27, "不是您的车辆");
        }
        return car;
    }

    private static int miles(CarRoutes.Car car) {
        return ((Number) car.listing.get("currentMiles")).intValue();
    }

    private static Map<String, Object> view(Item item, int miles) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", item.id);
        v.put("carId", item.carId);
        v.put("cycleVariantId", item.self ? 0 : item.id);
        v.put("cycleVariantName", item.name);
        v.put("currentMiles", miles);
        v.put("perMiles", PER_MILES);
        v.put("restSafeDays", item.restDays());
        v.put("restSafeMiles", item.restKm(miles));
        v.put("safeMiles", item.dueKm);
        v.put("showOrder", item.showOrder);
        v.put("showType", item.showType);
        v.put("isSelfDefine", item.self);
        return v;
    }

    /** Tail-number driving restriction: Monday 1 and 6, ..., Friday 5 and 0; none at weekends. */
    private static boolean restrictedToday(String num) {
        int day = LocalDate.now().getDayOfWeek().getValue();
        char last = num.charAt(num.length() - 1);
        return day <= 5 && Character.isDigit(last) && (last - '0') % 5 == day % 5;
    }

    private Object total(BackendServer.Request r) {
        CarRoutes.Car car = car(r, "carId");
        int miles = miles(car);
        Map<String, Map<String, Object>> totals = new LinkedHashMap<>();
        List<Map<String, Object>> due = new ArrayList<>();
        int lastService = 0;
        for (Item item : items(car.id())) {
            lastService = Math.max(lastService, item.lastKm);
            Map<String, Object> total = totals.get(item.showType);
            if (total == null || item.restKm(miles) < (Integer) total.get("restSafeMiles")) {
                total = new LinkedHashMap<>();
                total.put("showType", item.showType);
                total.put("restSafeMiles", item.restKm(miles));
                total.put("safeMiles", item.dueKm);
                total.put("restSafeDays", totals.containsKey(item.showType)
                        ? Math.min(item.restDays(), (Integer) totals.get(item.showType).get("restSafeDays")) : item.restDays());
                totals.put(item.showType, total);
            } else {
                total.put("restSafeDays", Math.min(item.restDays(), (Integer) total.get("restSafeDays")));
            }
            if (item.due(miles)) {
                due.add(view(item, miles));
            }
        }
        due.sort(Comparator.comparingInt(v -> (Integer) v.get("restSafeDays")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carId", car.id());
        data.put("carNum", car.listing.get("num"));
        data.put("carBrandName", car.listing.get("brandName"));
        data.put("carStyleName", car.listing.get("styleName"));
        data.put("currentMiles", miles);
        data.put("perMiles", PER_MILES);
        data.put("lastReplaceCycleKm", lastService);
        data.put("satisfyRestrictionToday", restrictedToday((String) car.listing.get("num")));
        data.put("remindCount", due.size());
        data.put("showTypeTotalVOList", new ArrayList<>(totals.values()));
        data.put("archivesDetailsVOList", due);
        return data;
    }

    /** The owner's reminder settings of a showType. */
    public Map<String, Object> setting(BackendServer.User user, String showType) {
        return settings.computeIfAbsent(user, u -> new ConcurrentHashMap<>()).computeIfAbsent(showType, t -> {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("remindType", "REST_SAFE_MILEAGE");
            s.put("messageRemind", true);
            s.put("staffChange", true);
            return s;
        });
    }

    private Object byShowType(BackendServer.Request r) {
        CarRoutes.Car car = car(r, "carId");
        String showType = r.query.get("showType");
        Map<String, Object> data = new LinkedHashMap<>(setting(r.user, showType));
        data.put("id", car.id());
        data.put("currentMiles", miles(car));
        data.put("perMiles", PER_MILES);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item item : items(car.id())) {
            if (item.showType.equals(showType)) {
                list.add(view(item, miles(car)));
            }
        }
        data.put("archivesDetailsVOList", list);
        return data;
    }

    private Item item(int carId, int id) {
        for (Item item : items) {
            if (item.id == id && item.carId == carId) {
                return item;
            }
        }
        throw new BackendServer.ApiError(30, "提醒不存在");
    }

    private Object showOrder(BackendServer.Request r) {
        JsonArray list = JsonParser.parseString(r.body).getAsJsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject entry = list.get(i).getAsJsonObject();
            CarRoutes.Car car = server.cars.car(entry.get("carId").getAsInt());
            if (car == null || car.owner != r.user) {
                throw new BackendServer.ApiError(27, "不是您的车辆");
            }
            item(car.id(), entry.get("id").getAsInt()).showOrder = i;
        }
        return null;
    }

    private Object remindSet(BackendServer.Request r) {
        Map<String, Object> s = setting(r.user, r.query.get("showType"));
        s.put("remindType", r.query.get("remindType"));
        s.put("messageRemind", Boolean.parseBoolean(r.query.get("messageRemind")));
        s.put("staffChange", Boolean.parseBoolean(r.query.get("staffChange")));
        return null;
    }

    /** Sets when an item comes due: at the safe total mileage, and restSafeDays from today. */
    private static void thresholds(Item item, BackendServer.Request r) {
        item.dueKm = Integer.parseInt(r.query.get("safeMiles"));
        item.dueDay = LocalDate.now().toEpochDay() + Integer.parseInt(r.query.get("restSafeDays"));
    }

    private Object addSelf(BackendServer.Request r) {
        CarRoutes.Car car = car(r, "carId");
        String name = r.query.get("cycleVariantName");
        if (name == null || name.trim().isEmpty()) {
            throw new BackendServer.ApiError(31, "请填写提醒名称");
        }
        Item item = addItem(car.id(), r.query.get("showType"), name.trim(), 0, 0, 0, 0);
        item.self = true;
        thresholds(item, r);
        return view(item, miles(car));
    }

    private Object remindKm(BackendServer.Request r) {
        CarRoutes.Car car = car(r, "carId");
        thresholds(item(car.id(), Integer.parseInt(r.query.get("id"))), r);
        return null;
    }

    private Object deleteSelf(BackendServer.Request r) {
        CarRoutes.Car car = car(r, "carId");
        Item item = item(car.id(), Integer.parseInt(r.query.get("id")));
        if (!item.self) {
            throw new BackendServer.ApiError(32, "只能删除自定义提醒");
        }
        items.remove(item);
        return null;
    }

    private Object currentMiles(BackendServer.Request r) {
        CarRoutes.Car car = car(r, "carId");
        int before = miles(car);
        int after = Integer.parseInt(r.query.get("realCurrentMiles"));
        if (after < 0) {
            throw new BackendServer.ApiError(33, "里程不正确");
        }
        car.listing.put("currentMiles", after);
        List<Map<String, Object>> becomeDue = new ArrayList<>();
        List<Map<String, Object>> normal = new ArrayList<>();
        for (Item item : items(car.id())) {
            if (item.due(before) != item.due(after)) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("cycleVariantName", item.name);
                entry.put("miles", item.due(after) ? -item.restKm(after) : item.restKm(after));
                (item.due(after) ? becomeDue : normal).add(entry);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("becomeDue", becomeDue);
        data.put("returnToNormal", normal);
        return data;
    }

    private Object ownerEdit(BackendServer.Request r) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : r.body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8) : "");
        }
        BackendServer.Request edit = new BackendServer.Request();
        edit.user = r.user;
        edit.query = form;
        car(edit, "carId").listing.put("currentMiles", Integer.parseInt(form.get("currentMiles")));
        return null;
    }

    private Object pendingChanges(BackendServer.Request r) {
        Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
        for (String type : Arrays.asList("detection", "staff", "service")) {
            lists.put(type + "ChangeList", new ArrayList<>());
        }
        for (Change change : changes) {
            CarRoutes.Car car = server.cars.car(change.carId);
            if (car == null || car.owner != r.user) {
                continue;
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("carId", change.carId);
            c.put("carNum", car.listing.get("num"));
            c.put("changeType", change.changeType);
            c.put("currentMiles", miles(car));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : change.toRemindKm.entrySet()) {
                Item item = item(change.carId, e.getKey());
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", item.id);
                record.put("cycleVariantId", item.id);
                record.put("cycleVariantName", item.name);
                record.put("fromRemindKm", item.dueKm);
                record.put("toRemindKm", e.getValue());
                records.add(record);
            }
            c.put("changeRecordList", records);
            boolean staff = "STAFF_CHANGE".equals(change.changeType);
            c.put(staff ? "staffBaseNameSet" : "serviceBaseNameSet", change.names);
            String list = staff ? "staffChangeList" : "SERVICE_CHANGE".equals(change.changeType)
                    ? "serviceChangeList" : "detectionChangeList";
            lists.get(list).add(c);
        }
        return lists;
    }

    /** The owner's answer to a change: AGREE moves each item's safe km to the new one; either answer ends it. */
    private Object answerChange(BackendServer.Request r) {
        JsonObject answer = r.json();
        int carId = answer.get("carId").getAsInt();
        String type = answer.get("changeType").getAsString();
        for (Change change : changes) {
            CarRoutes.Car car = server.cars.car(change.carId);
            if (change.carId != carId || !change.changeType.equals(type) || car == null || car.owner != r.user) {
                continue;
            }
            if (answer.has("answerType") && "AGREE".equals(answer.get("answerType").getAsString())) {
                for (JsonElement record : answer.getAsJsonArray("changeRecordList")) {
                    Item item = item(carId, record.getAsJsonObject().get("id").getAsInt());
                    item.dueKm = record.getAsJsonObject().get("toRemindKm").getAsInt();
                }
            }
            changes.remove(change);
            return null;
        }
        throw new BackendServer.ApiError(34, "没有待确认的档案变更");
    }

    private Object weather(BackendServer.Request r) {
        String city = java.net.URLDecoder.decode(r.segment(2), java.nio.charset.StandardCharsets.UTF_8);
        Map<String, Object> reading = weather.get(city);
        if (reading == null) {
            throw new BackendServer.ApiError(35, "暂无该城市的天气");
        }
        return reading;
    }
}
