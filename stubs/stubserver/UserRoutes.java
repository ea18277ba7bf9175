/*
 * Stand-in backend, the signed-in user's own account: profile fields (name, sex, signature,
 * birthday, region, portrait), the WeChat binding, the change of mobile number and the pick-up
 * address book. State is kept on BackendServer.User and, for addresses, here in memory.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserRoutes {

    private final BackendServer server;
    private final List<JsonObject> addresses = new ArrayList<>();
    private int nextAddressId = 1;

    UserRoutes(BackendServer server) {
        this.server = server;
        server.route("user/updateUserInfo", false, this::updateUserInfo);
        server.route("user/saveUserPortrait", false, this::savePortrait);
        server.route("user/bindWX", false, this::bindWX);
        server.route("user/unBindWX", false, this::unBindWX);
        server.route("user/modifyMobile", false, this::modifyMobile);
        server.route("user/listCarOwnerUserAddress", false, r -> addressesOf(r.user));
        server.route("user/saveCarOwnerUserAddress", false, this::saveAddress);
        server.route("user/updateCarOwnerUserAddress", false, this::updateAddress);
        server.route("user/deleteCarOwnerUserAddress", false, this::deleteAddress);
    }

    /** The profile fields user/getUserInfo answers besides the account's own. */
    void putProfile(BackendServer.User user, Map<String, Object> data) {
        data.put("gender", user.gender);
        data.put("genderDesc", "MALE".equals(user.gender) ? "男" : "FEMALE".equals(user.gender) ? "女" : null);
        data.put("sign", user.sign);
        data.put("birthday", user.birthday);
        data.put("address", user.address);
        data.put("imgUrl", user.imgUrl);
    }

    /** Saves the fields the request names; a field left out keeps its value. */
    private Object updateUserInfo(BackendServer.Request r) {
        String gender = r.query.get("gender");
        if (gender != null && !gender.matches("MALE|FEMALE")) {
            throw new BackendServer.ApiError(10, "性别不正确");
        }
        String name = r.query.get("name");
        if (name != null && name.trim().isEmpty()) {
            throw new BackendServer.ApiError(11, "昵称不能为空");
        }
        BackendServer.User user = r.user;
        user.name = name != null ? name : user.name;
        user.gender = gender != null ? gender : user.gender;
        user.sign = r.query.getOrDefault("sign", user.sign);
        user.birthday = r.query.getOrDefault("birthday", user.birthday);
        user.address = r.query.getOrDefault("address", user.address);
        return null;
    }

    /** Makes one of the user's uploaded files the portrait. */
    private Object savePortrait(BackendServer.Request r) {
        FileRoutes.Resource resource = server.files.resource(Integer.parseInt(r.query.get("resourceId")));
        if (resource == null || resource.owner != r.user) {
            throw new BackendServer.ApiError(12, "图片不存在");
        }
        r.user.imgUrl = server.files.url(resource.id);
        return null;
    }

    private Object bindWX(BackendServer.Request r) {
        BackendServer.WxIdentity wx = server.wxByAccessToken.get(String.valueOf(r.field("accessToken")));
        if (wx == null || !wx.openId.equals(r.field("openId"))) {
            throw new BackendServer.ApiError(3, "微信授权无效");
        }
        BackendServer.User holder = server.boundTo(wx.openId);
        if (holder != null && holder != r.user) {
            throw new BackendServer.ApiError(13, "该微信已绑定其他账号");
        }
        r.user.openId = wx.openId;
        return new LinkedHashMap<String, Object>();
    }

    private Object unBindWX(BackendServer.Request r) {
        if (r.user.openId == null) {
            throw new BackendServer.ApiError(14, "未绑定微信");
        }
        r.user.openId = null;
        return new LinkedHashMap<String, Object>();
    }

    /** Moves the user to a new mobile proven by its SMS code; the old tokens stop working. */
    private Object modifyMobile(BackendServer.Request r) {
        String mobile = r.field("mobile");
        server.checkSms(r.field("msgId"), mobile, r.field("smsCode"));
        BackendServer.User user = r.user;
        synchronized (server) {
            if (server.usersByMobile.containsKey(mobile)) {
                throw new BackendServer.ApiError(15, "该手机号已注册");
            }
            server.usersByMobile.remove(user.mobile);
            user.mobile = mobile;
            server.usersByMobile.put(mobile, user);
        }
        server.usersByToken.values().removeIf(u -> u == user);
        String token = UUID.randomUUID().toString().replace("-", "");
        server.usersByToken.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        return data;
    }

    private synchronized List<JsonObject> addressesOf(BackendServer.User user) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject address : addresses) {
            if (address.get("carOwnerUserId").getAsInt() == user.id) {
                own.add(address);
            }
        }
        return own;
    }

    private synchronized JsonObject ownAddress(BackendServer.User user, int id) {
        for (JsonObject address : addressesOf(user)) {
            if (address.get("id").getAsInt() == id) {
                return address;
            }
        }
        throw new BackendServer.ApiError(16, "地址不存在");
    }

    /** Checks an address sent by the app and keeps one default address per user. */
    private JsonObject checked(BackendServer.Request r) {
        JsonObject address = r.json();
        for (String field : new String[]{"pickupContactName", "pickupContactPhone", "pickupArea", "pickupAddress"}) {
            if (!address.has(field) || address.get(field).getAsString().trim().isEmpty()) {
                throw new BackendServer.ApiError(17, "地址信息不完整");
            }
        }
        if (address.has("status") && address.get("status").getAsBoolean()) {
            for (JsonObject other : addressesOf(r.user)) {
                other.addProperty("status", false);
            }
        }
        address.addProperty("carOwnerUserId", r.user.id);
        return address;
    }

    private synchronized Object saveAddress(BackendServer.Request r) {
        JsonObject address = checked(r);
        address.addProperty("id", nextAddressId++);
        address.addProperty("version", 0);
        addresses.add(address);
        return null;
    }

    private synchronized Object updateAddress(BackendServer.Request r) {
        JsonObject old = ownAddress(r.user, r.json().get("id").getAsInt());
        JsonObject address = checked(r);
        address.addProperty("version", old.get("version").getAsInt() + 1);
        addresses.set(addresses.indexOf(old), address);
        return null;
    }

    private synchronized Object deleteAddress(BackendServer.Request r) {
        addresses.remove(ownAddress(r.user, Integer.parseInt(r.query.get("id"))));
        return null;
    }
}
