/*
 * Stand-in backend, cars: the catalogue (brands, their styles, each style's colours), the first
 * questionnaire and the preliminary report computed from its answers, and the cars themselves. A
 * car is either registered by a workshop (plate, VIN, a binding token and the QR text the workshop
 * prints) or saved by a signed-in user from the catalogue; binding puts it in its owner's
 * personage/listCar, unbinding takes it out. Catalogue, questions and registered cars are put in
 * by the operator methods.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CarRoutes {

    /** A car: listing holds what personage/listCar answers for it (MineCarBean2's names). */
    public static class Car {
        public final Map<String, Object> listing = new LinkedHashMap<>();
        public String vin;
        public String bindingToken;
        public int year;
        public BackendServer.User owner;

        public int id() {
            return (Integer) listing.get("id");
        }
    }

    /** Service items of the report and the mileage after which each is due. */
    private static final String[] ITEMS = {"机油", "刹车片", "轮胎", "变速箱油", "火花塞"};
    private static final int[] ITEM_KM = {10000, 40000, 50000, 60000, 100000};

    private final BackendServer server;
    private final Map<Integer, Map<String, Object>> brands = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> styles = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> colours = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> questions = new ArrayList<>();
    final Map<Integer, Car> cars = new ConcurrentHashMap<>();
    private int nextId = 1;
    private Map<String, Object> templet;

    CarRoutes(BackendServer server) {
        this.server = server;
        server.route("vehicleWithoutToken/showCarBrand", true, r -> catalogue(brands.values(), null, 0));
        server.route("vehicleWithoutToken/showCarStyle", true,
                r -> catalogue(styles.values(), "brandId", Integer.parseInt(r.query.get("carBrandId"))));
        server.route("vehicleWithoutToken/showCarColor", true,
                r -> colours.getOrDefault(Integer.parseInt(r.query.get("carStyleId")), new ArrayList<>()));
        server.route("vehicleWithoutToken/listInitialSurveyQuestion", true, r -> questions);
        server.route("vehicleWithoutToken/calculateVehicleEvaluate", true, this::evaluate);
        server.route("vehicle/saveCar", false, this::saveCar);
        server.route("user/getQrCar", false, r -> details(withToken(r)));
        server.route("user/getCarInfo2", false, this::byPlateAndVin);
        server.route("user/bindCar", false, this::bind);
        server.route("user/bindCar2", false, this::bind);
        server.route("user/getCarInfo", false, r -> details(owned(r)));
        server.route("user/unBindCar", false, this::unbind);
        server.route("vehicle/updateCarColor", false, this::updateColor);
    }

    public synchronized int addBrand(String name) {
        Map<String, Object> brand = new LinkedHashMap<>();
        brand.put("id", nextId);
        brand.put("label", name);
        brands.put(nextId, brand);
        return nextId++;
    }

    /** A style of a brand, in its series (e.g. "C级", "C260L 2019款"). */
    public synchronized int addStyle(int brandId, String series, String name) {
        Map<String, Object> style = new LinkedHashMap<>();
        style.put("id", nextId);
        style.put("brandId", brandId);
        style.put("series", series);
        style.put("label", name);
        styles.put(nextId, style);
        return nextId++;
    }

    /**
     * A style's specifications, as ObtainQrBean2 names them (engineType, engineModel, gearBoxType,
     * gearBoxModel, chassis, chassisModel, drivingType, volume, oilInjection).
     */
    public void addSpecs(int styleId, Map<String, Object> specs) {
        styles.get(styleId).put("specs", new LinkedHashMap<>(specs));
    }

    /** A colour offered for a style: its name, its key (e.g. "WHITE") and the colour to paint. */
    public void addColor(int styleId, String label, String value, String rgb) {
        Map<String, Object> colour = new LinkedHashMap<>();
        colour.put("label", label);
        colour.put("value", value);
        Map<String, Object> kwParam = new LinkedHashMap<>();
        kwParam.put("rgb", rgb);
        colour.put("kwParam", kwParam);
        colours.computeIfAbsent(styleId, k -> new ArrayList<>()).add(colour);
    }

    /**
     * A question of the first questionnaire. The report reads a YEAR_MONTH_CHOICE answer as the
     * year the car was bought and a TEXT answer as its mileage in km; a CHOICE answer other than
     * normalValue is named in the report.
     */
    public synchronized int addQuestion(String type, String description, String normalValue, String... options) {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", nextId);
        question.put("questionBaseId", nextId);
        question.put("type", type);
        question.put("description", description);
        question.put("normalValue", normalValue);
        question.put("optionsList", java.util.Arrays.asList(options));
        question.put("priority", questions.size());
        questions.add(question);
        return nextId++;
    }

    /** A car a workshop registered, not yet bound to anyone. */
    public Car registerCar(int styleId, String num, String vin, String color, int currentMiles, int year) {
        Car car = newCar(styleId, num, color);
        car.vin = vin;
        car.year = year;
        car.bindingToken = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        car.listing.put("vin", vin);
        car.listing.put("currentMiles", currentMiles);
        return car;
    }

    /** The text of the QR code the workshop prints for a registered car. */
    public String qrText(Car car) {
        Map<String, Object> qr = new LinkedHashMap<>();
        qr.put("status", 0);
        qr.put("data", server.baseUrl() + "user/getQrCar/" + car.id() + "/" + car.bindingToken);
        return new Gson().toJson(qr);
    }

    /** Binds a car to a user, as the workshop's binding token does. */
    public void assign(Car car, BackendServer.User user) {
        if (car.owner == null) {
            car.owner = user;
            user.cars.add(car.listing);
        }
    }

    public Car car(int id) {
        return cars.get(id);
    }

    private synchronized Car newCar(int styleId, String num, String color) {
        Map<String, Object> style = styles.get(styleId);
        if (style == null) {
            throw new BackendServer.ApiError(20, "车型不存在");
        }
        for (Car other : cars.values()) {
            if (num.equals(other.listing.get("num"))) {
                throw new BackendServer.ApiError(21, "该车牌号已登记");
            }
        }
        Map<String, Object> colour = null;
        for (Map<String, Object> c : colours.getOrDefault(styleId, new ArrayList<>())) {
            colour = c.get("value").equals(color) ? c : colour;
        }
        if (colour == null) {
            throw new BackendServer.ApiError(22, "该车型没有这种颜色");
        }
        Map<String, Object> brand = brands.get(style.get("brandId"));
        Car car = new Car();
        car.year = Calendar.getInstance().get(Calendar.YEAR);
        car.listing.put("id", nextId++);
        car.listing.put("num", num);
        car.listing.put("brandId", brand.get("id"));
        car.listing.put("brandName", brand.get("label"));
        car.listing.put("seriesName", style.get("series"));
        car.listing.put("styleId", styleId);
        car.listing.put("styleName", style.get("label"));
        car.listing.put("color", color);
        car.listing.put("colorDesc", colour.get("label"));
        car.listing.put("currentMiles", 0);
        car.listing.put("carPicTemplet", templet());
        cars.put(car.id(), car);
        return car;
    }

    /**
     * The car model's pictures and animations every car is drawn with: plain placeholders (a grey
     * body, dark tyres, red brakes, a yellow light) and a Lottie animation of seven image assets
     * (img_0..img_3, the light, the body, img_6) in fourteen layers, top first: the light, the
     * brake, two tyres (7, 8) on the body (11), and small marks over the roof, hidden at first, that
     * the home page shows or hides for reminders due and today's restriction (2-6, 9, 10, 12, 13).
     */
    private synchronized Map<String, Object> templet() {
        if (templet == null) {
            templet = new LinkedHashMap<>();
            String[] parts = {"colorResourceUrl", "lightResourceUrl", "tyreResourceUrl", "brakeResourceUrl"};
            int[] colours = {0xFFB0B7C3, 0xFFFFD54F, 0xFF263238, 0xFFE53935};
            for (int i = 0; i < parts.length; i++) {
                templet.put(parts[i], server.files.url(server.files.put(parts[i] + ".png", "image/png", png(colours[i]), null).id));
            }
            StringBuilder assets = new StringBuilder();
            String[] names = {"img_0", "img_1", "img_2", "img_3", "light", "body", "img_6"};
            for (int i = 0; i < names.length; i++) {
                assets.append(i == 0 ? "" : ",").append("{\"id\":\"image_").append(i)
                        .append("\",\"w\":300,\"h\":150,\"u\":\"images/\",\"p\":\"").append(names[i]).append(".png\",\"e\":0}");
            }
            // each layer: image, centre x and y, width and height in %, opacity
            int[][] marks = {{4, 262, 75, 10, 12, 100}, {3, 38, 75, 8, 12, 100}, {0, 40, 25, 6, 10, 0}, {1, 70, 25, 6, 10, 0},
                    {6, 100, 25, 6, 10, 0}, {0, 130, 25, 6, 10, 0}, {1, 160, 25, 6, 10, 0}, {2, 85, 118, 16, 24, 100},
                    {2, 215, 118, 16, 24, 100}, {6, 190, 25, 6, 10, 0}, {0, 220, 25, 6, 10, 0}, {5, 150, 80, 90, 50, 100},
                    {1, 250, 25, 6, 10, 0}, {6, 280, 25, 6, 10, 0}};
            StringBuilder layers = new StringBuilder();
            for (int i = 0; i < marks.length; i++) {
                int[] m = marks[i];
                layers.append(i == 0 ? "" : ",").append("{\"ddd\":0,\"ind\":").append(i + 1).append(",\"ty\":2,\"refId\":\"image_")
                        .append(m[0]).append("\",\"sr\":1,\"ks\":{\"o\":{\"a\":0,\"k\":").append(m[5])
                        .append("},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[").append(m[1]).append(",").append(m[2])
                        .append(",0]},\"a\":{\"a\":0,\"k\":[150,75,0]},\"s\":{\"a\":0,\"k\":[").append(m[3]).append(",").append(m[4])
                        .append(",100]}},\"ao\":0,\"ip\":0,\"op\":25,\"st\":0,\"bm\":0}");
            }
            String json = "{\"v\":\"5.5.2\",\"fr\":25,\"ip\":0,\"op\":25,\"w\":300,\"h\":150,\"nm\":\"car\",\"ddd\":0,"
                    + "\"assets\":[" + assets + "],\"layers\":[" + layers + "]}";
            byte[] bytes = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            templet.put("dropJsonResourceUrl", server.files.url(server.files.put("carDrop.json", "application/json", bytes, null).id));
            templet.put("moveJsonResourceUrl", server.files.url(server.files.put("carMove.json", "application/json", bytes, null).id));
        }
        return templet;
    }

    /** A 300x150 picture of one colour. */
    private static byte[] png(int argb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 150, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 150; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, argb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The owner's car is painted one of its style's colours. */
    private Object updateColor(BackendServer.Request r) {
        Car car = cars.get(Integer.parseInt(r.query.getOrDefault("carId", "0")));
        if (car == null || car.owner != r.user) {
            throw new BackendServer.ApiError(27, "不是您的车辆");
        }
        for (Map<String, Object> c : colours.getOrDefault(car.listing.get("styleId"), new ArrayList<>())) {
            if (c.get("value").equals(r.query.get("color"))) {
                car.listing.put("color", c.get("value"));
                car.listing.put("colorDesc", c.get("label"));
                return null;
            }
        }
        throw new BackendServer.ApiError(22, "该车型没有这种颜色");
    }

    /** Label/value pairs (value is the id as text) of the entries whose key has the given value. */
    private static List<Map<String, Object>> catalogue(Iterable<Map<String, Object>> entries, String key, int value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> entry : entries) {
            if (key == null || entry.get(key).equals(value)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("label", entry.get("label"));
                item.put("value", String.valueOf(entry.get("id")));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The first report: the age and mileage answers give each part's score (5 = as new, one less
     * for each service interval driven, at least 1) and the items due; odd answers are named.
     */
    private Object evaluate(BackendServer.Request r) {
        if (!styles.containsKey(Integer.parseInt(r.query.get("carStyleId")))) {
            throw new BackendServer.ApiError(20, "车型不存在");
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int age = 0;
        int miles = 0;
        List<String> odd = new ArrayList<>();
        JsonArray answers = r.body.trim().isEmpty() ? new JsonArray() : JsonParser.parseString(r.body).getAsJsonArray();
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            Map<String, Object> question = question(answer.get("id").getAsInt());
            String text = answer.has("options") ? answer.get("options").getAsString().trim() : "";
            if (question == null || text.isEmpty()) {
                continue;
            }
            if ("YEAR_MONTH_CHOICE".equals(question.get("type")) && text.matches("\\d{4}")) {
                age = Math.max(0, thisYear - Integer.parseInt(text));
            } else if ("TEXT".equals(question.get("type")) && text.matches("\\d+")) {
                miles = Integer.parseInt(text);
            } else if ("CHOICE".equals(question.get("type")) && !text.equals(question.get("normalValue"))) {
                odd.add(question.get("description") + "：" + text);
            }
        }
        List<String> due = new ArrayList<>();
        for (int i = 0; i < ITEMS.length; i++) {
            if (miles >= ITEM_KM[i]) {
                due.add(ITEMS[i]);
            }
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("lubricationHeathTable", score(miles, ITEM_KM[0]));
        report.put("brakeHeathTable", score(miles, ITEM_KM[1]));
        report.put("tyreHeathTable", Math.max(1, score(miles, ITEM_KM[2]) - age / 4));
        report.put("speedControlHeathTable", score(miles, ITEM_KM[3]));
        report.put("engineHeathTable", score(miles, ITEM_KM[4]));
        report.put("becomeDue", due);
        Map<String, Object> detection = new LinkedHashMap<>();
        detection.put("age", String.valueOf(age));
        detection.put("objective", "车龄" + age + "年，行驶" + miles + "公里");
        String remark = due.isEmpty() ? "暂无到期保养项目" : "建议保养：" + String.join("、", due);
        detection.put("remarkOn", odd.isEmpty() ? remark : remark + "；请检查：" + String.join("、", odd));
        report.put("detectionVehicle", detection);
        return report;
    }

    private static int score(int miles, int interval) {
        return Math.max(1, 5 - miles / interval);
    }

    private Map<String, Object> question(int id) {
        for (Map<String, Object> question : questions) {
            if (question.get("id").equals(id)) {
                return question;
            }
        }
        return null;
    }

    /** A signed-in user's own pick from the catalogue becomes a car of theirs. */
    private Object saveCar(BackendServer.Request r) {
        String num = r.field("num");
        if (num == null) {
            throw new BackendServer.ApiError(23, "请填写车牌号");
        }
        Map<String, Object> style = styles.get(Integer.parseInt(r.field("styleId")));
        if (style == null || !style.get("brandId").equals(Integer.parseInt(r.field("brandId")))) {
            throw new BackendServer.ApiError(20, "车型不存在");
        }
        Car car = newCar((Integer) style.get("id"), num.trim(), r.field("color"));
        car.owner = r.user;
        r.user.cars.add(car.listing);
        return null;
    }

    /** A car as ObtainQrBean2 reads it. */
    @SuppressWarnings("unchecked")
    private Object details(Car car) {
        Map<String, Object> data = new LinkedHashMap<>(car.listing);
        Object specs = styles.get(car.listing.get("styleId")).get("specs");
        if (specs != null) {
            data.putAll((Map<String, Object>) specs);
        }
        data.remove("id");
        data.put("carId", car.id());
        data.put("bindingToken", car.bindingToken);
        data.put("carOwnerId", car.owner == null ? 0 : car.owner.id);
        data.put("carAge", Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - car.year) + "年");
        data.put("carTemplet", car.listing.get("carPicTemplet"));
        return data;
    }

    private Car withToken(BackendServer.Request r) {
        Car car = cars.get(Integer.parseInt(r.segment(2)));
        if (car == null || car.bindingToken == null || !car.bindingToken.equals(r.segment(3))) {
            throw new BackendServer.ApiError(24, "车辆码无效或已过期");
        }
        if (car.owner != null && car.owner != r.user) {
            throw new BackendServer.ApiError(25, "该车辆已被其他车主关联");
        }
        return car;
    }

    private Object byPlateAndVin(BackendServer.Request r) {
        String num = java.net.URLDecoder.decode(r.segment(2), java.nio.charset.StandardCharsets.UTF_8);
        for (Car car : cars.values()) {
            if (num.equalsIgnoreCase((String) car.listing.get("num")) && r.segment(3).equalsIgnoreCase(car.vin)) {
                if (car.owner != null && car.owner != r.user) {
                    throw new BackendServer.ApiError(25, "该车辆已被其他车主关联");
                }
                return details(car);
            }
        }
        throw new BackendServer.ApiError(26, "车牌号与车架号不匹配");
    }

    private Object bind(BackendServer.Request r) {
        assign(withToken(r), r.user);
        return null;
    }

    private Car owned(BackendServer.Request r) {
        Car car = cars.get(Integer.parseInt(r.segment(2)));
        if (car == null || car.owner != r.user) {
            throw new BackendServer.ApiError(27, "不是您的车辆");
        }
        return car;
    }

    private Object unbind(BackendServer.Request r) {
        Car car = owned(r);
        car.owner = null;
        r.user.cars.remove(car.listing);
        return null;
    }
}
