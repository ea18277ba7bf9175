/*
 * Stand-in backend, money and coupons between car owners: each user's balance
 * (circleUserMoney/getUserMoney), transfers to another user that the receiver claims or refunds and the
 * sender withdraws (saveUserMoneyRecordOut/In, refundUserMoneyRecord, cancelUserMoneyRecord), maintenance
 * coupons given to another user, who accepts or refunds them while the giver may withdraw
 * (circleUserMaintenance/*), and red packets the user claims into the balance (personage/redpacket). A
 * transfer or gift is settled once: later claims are refused with the state it is in. Balances, coupons
 * and red packets come from an operator (deposit, addCoupon, issueRedPacket).
 */
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MoneyRoutes {

    /** States of a transfer, a gift and a red packet. */
    static final int PENDING = 0, CLAIMED = 1, REFUNDED = 2, WITHDRAWN = 3;

    static class Transfer {
        int id;
        BackendServer.User from;
        BackendServer.User to;
        BigDecimal money;
        int state;
    }

    static class Coupon {
        int id;
        BackendServer.User owner;
        String name;
        String code;
        int remindDays;
        String service;
        String modified;
        /** The user it is offered to, and the state of the latest gift. */
        BackendServer.User givenTo;
        int giftState = -1;
    }

    static class RedPacket {
        int id;
        BackendServer.User owner;
        String type;
        BigDecimal money;
        boolean claimed;
    }

    private final BackendServer server;
    private final Map<BackendServer.User, BigDecimal> balances = new ConcurrentHashMap<>();
    private final Map<Integer, Transfer> transfers = new ConcurrentHashMap<>();
    private final Map<Integer, Coupon> coupons = new ConcurrentHashMap<>();
    private final Map<Integer, RedPacket> redPackets = new ConcurrentHashMap<>();
    private int nextId = 1;

    MoneyRoutes(BackendServer server) {
        this.server = server;
        server.route("circleUserMoney/getUserMoney", false, r -> balance(r.user).doubleValue());
        server.route("circleUserMoney/saveUserMoneyRecordOut", false, this::transferOut);
        server.route("circleUserMoney/saveUserMoneyRecordIn", false, r -> settle(r, CLAIMED));
        server.route("circleUserMoney/refundUserMoneyRecord", false, r -> settle(r, REFUNDED));
        server.route("circleUserMoney/cancelUserMoneyRecord", false, r -> settle(r, WITHDRAWN));
        server.route("circleUserMaintenance/getMaintenanceList", false, this::couponList);
        server.route("circleUserMaintenance/confirmGiveMaintenance", false, this::give);
        server.route("circleUserMaintenance/saveGiveMaintenance", false, r -> settleGift(r, CLAIMED));
        server.route("circleUserMaintenance/refundGiveMaintenance", false, r -> settleGift(r, REFUNDED));
        server.route("circleUserMaintenance/cancelGiveMaintenance", false, r -> settleGift(r, WITHDRAWN));
        server.route("personage/redpacket/receiveRedpacket", false, this::receiveRedPacket);
    }

    /** Adds money to a user's balance, as a top-up through the operator would. */
    public void deposit(BackendServer.User user, double money) {
        balances.merge(user, BigDecimal.valueOf(money), BigDecimal::add);
    }

    public double balanceOf(BackendServer.User user) {
        return balance(user).doubleValue();
    }

    /** Gives a user a maintenance coupon for one service, valid remindDays more days; answers its id. */
    public synchronized int addCoupon(BackendServer.User owner, String name, String service, int remindDays) {
        Coupon coupon = new Coupon();
        coupon.id = nextId++;
        coupon.owner = owner;
        coupon.name = name;
        coupon.code = String.format("MC%08d", coupon.id);
        coupon.remindDays = remindDays;
        coupon.service = service;
        coupon.modified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        coupons.put(coupon.id, coupon);
        return coupon.id;
    }

    /** The user a coupon belongs to now. */
    public BackendServer.User couponOwner(int couponId) {
        return coupons.get(couponId).owner;
    }

    /** Grants a user a red packet of the given type and amount; answers its id. */
    public synchronized int issueRedPacket(BackendServer.User owner, String type, double money) {
        RedPacket packet = new RedPacket();
        packet.id = nextId++;
        packet.owner = owner;
        packet.type = type;
        packet.money = BigDecimal.valueOf(money);
        redPackets.put(packet.id, packet);
        return packet.id;
    }

    private BigDecimal balance(BackendServer.User user) {
        return balances.getOrDefault(user, BigDecimal.ZERO);
    }

    private BackendServer.User userById(String id) {
        for (BackendServer.User user : server.usersByMobile.values()) {
            if (String.valueOf(user.id).equals(id)) {
                return user;
            }
        }
        throw new BackendServer.ApiError(20, "用户不存在");
    }

    private synchronized Object transferOut(BackendServer.Request r) {
        BackendServer.User to = userById(r.query.get("toCarOwnerUserId"));
        BigDecimal money = new BigDecimal(String.valueOf(r.query.get("money")));
        if (to == r.user) {
            throw new BackendServer.ApiError(21, "不能转让给自己");
        }
        if (money.signum() <= 0 || money.compareTo(balance(r.user)) > 0) {
            throw new BackendServer.ApiError(22, "余额不足");
        }
        balances.put(r.user, balance(r.user).subtract(money));
        Transfer transfer = new Transfer();
        transfer.id = nextId++;
        transfer.from = r.user;
        transfer.to = to;
        transfer.money = money;
        transfers.put(transfer.id, transfer);
        return transfer.id;
    }

    /** The receiver claims or refunds a pending transfer, the sender withdraws it. */
    private synchronized Object settle(BackendServer.Request r, int state) {
        Transfer transfer = transfers.get(Integer.parseInt(String.valueOf(r.query.get("userMoneyRecordId"))));
        if (transfer == null || (state == WITHDRAWN ? transfer.from : transfer.to) != r.user) {
            throw new BackendServer.ApiError(23, "转让记录不存在");
        }
        refuseSettled(transfer.state);
        transfer.state = state;
        BackendServer.User payee = state == CLAIMED ? transfer.to : transfer.from;
        balances.put(payee, balance(payee).add(transfer.money));
        return null;
    }

    private static void refuseSettled(int state) {
        if (state == CLAIMED) {
            throw new BackendServer.ApiError(24, "已被领取");
        } else if (state == REFUNDED) {
            throw new BackendServer.ApiError(25, "已被退还");
        } else if (state == WITHDRAWN) {
            throw new BackendServer.ApiError(26, "已被撤回");
        }
    }

    private Object couponList(BackendServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupon coupon : coupons.values()) {
            if (coupon.owner == r.user && coupon.giftState != PENDING) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", coupon.id);
                item.put("carOwnerUserId", coupon.owner.id);
                item.put("name", coupon.name);
                item.put("code", coupon.code);
                item.put("remindDays", coupon.remindDays);
                item.put("serviceBaseNameList", Collections.singletonList(coupon.service));
                item.put("mgtModified", coupon.modified);
                list.add(item);
            }
        }
        return list;
    }

    private synchronized Object give(BackendServer.Request r) {
        Coupon coupon = coupons.get(Integer.parseInt(String.valueOf(r.query.get("maintenanceCouponBaseId"))));
        BackendServer.User to = userById(r.query.get("toCarOwnerUserId"));
        if (coupon == null || coupon.owner != r.user || coupon.giftState == PENDING) {
            throw new BackendServer.ApiError(27, "保养劵不可转让");
        }
        if (to == r.user) {
            throw new BackendServer.ApiError(21, "不能转让给自己");
        }
        coupon.givenTo = to;
        coupon.giftState = PENDING;
        return null;
    }

    /** The receiver accepts or refunds the coupon offered, the giver withdraws it. */
    private synchronized Object settleGift(BackendServer.Request r, int state) {
        Coupon coupon = coupons.get(Integer.parseInt(String.valueOf(r.query.get("maintenanceCouponBaseId"))));
        if (coupon == null || coupon.givenTo == null || (state == WITHDRAWN ? coupon.owner : coupon.givenTo) != r.user
                || (state == WITHDRAWN && !String.valueOf(coupon.givenTo.id).equals(r.query.get("toCarOwnerUserId")))) {
            throw new BackendServer.ApiError(28, "转让记录不存在");
        }
        refuseSettled(coupon.giftState);
        coupon.giftState = state;
        if (state == CLAIMED) {
            coupon.owner = coupon.givenTo;
        }
        return null;
    }

    private synchronized Object receiveRedPacket(BackendServer.Request r) {
        RedPacket packet = redPackets.get(Integer.parseInt(String.valueOf(r.field("id"))));
        if (packet == null || packet.owner != r.user || !packet.type.equals(r.field("type"))) {
            throw new BackendServer.ApiError(29, "红包不存在");
        }
        if (packet.claimed) {
            throw new BackendServer.ApiError(24, "已被领取");
        }
        packet.claimed = true;
        balances.put(r.user, balance(r.user).add(packet.money));
        return null;
    }
}
