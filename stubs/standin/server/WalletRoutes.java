// Stand-in for the app's backend (not reachable here): wallet balances and bills, charge packs, orders and the Play purchase notification, first-charge and super-value offers, diamond exchange, SVIP.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.number;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.sealed;
import static standin.server.RouteKit.text;

/**
 * Coins come only from purchases: submitOrder records an order for a charge pack, and
 * googlePayChargeNotify credits it once, when the purchase (signedData) names the order's pack and
 * is purchased (purchaseState 0). A paid super-value order unlocks its daily coins. Field names
 * are those of WalletBean/PocketBean, DiamondBean, BillingBean, PaymentChargePackInfo,
 * PaymentChargeOrderBean, ChargeBean, PaymentGiftListInfo, BizFirstChargeInfo, MySVIPInfo and
 * Diamond2CoinResult.
 */
final class WalletRoutes {

    static final String KEY = GiftRoutes.KEY;
    static final String TRANSFER_KEY = "YOUR_HTTP_DECRYPT_KEY";
    static final int STATUS_PAID = 1;
    static final int STATUS_INVALID = 2;
    static final int ERRNO_FORBIDDEN = 1109;

    private WalletRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/pocket/getMyPocket", c -> pocket(c.user()));
        s.route("/pocket/getMyPocketDiamond", c -> obj("account", obj("diamond_balance", c.user().diamonds), "showWithdraw", 1,
                "link", "https://h5.chatapp.example/h5/withdraw"));
        s.route("/pocket/getMyPocketGameCoins", c -> obj("account", obj("balance", 0)));
        s.route("/pocket/rechargeIncentiveText", c -> charged(c.state, c.user()) ? obj("text", "", "incentiveText", "")
                : RoomPlayRoutes.config(c.state, "rechargeIncentive"));
        s.route("/pocket/bill", sealed(KEY, WalletRoutes::bills));
        s.route("/chargePack/list", sealed(KEY, c -> obj("pack_list", packs(c.state, c.user()))));
        s.route("/charge/submitOrder", sealed(KEY, c -> submitOrder(c, false)));
        s.route("/charge/submitSuperValueGiftOrder", sealed(KEY, c -> submitOrder(c, true)));
        s.route("/charge/googlePayChargeNotify", sealed(KEY, WalletRoutes::chargeNotify));
        s.route("/superValueGift/getList", sealed(KEY, c -> superValueGifts(c.state, c.user())));
        s.route("/superValueGift/receiveGift", sealed(KEY, WalletRoutes::receiveSuperValueGift));
        s.route("/redDot/getMyPageRedDot", c -> obj("superValueGiftCoin", claimable(c.state, c.user())));
        s.route("/firstCharge/getProductGiftListV3", sealed(KEY, c -> firstCharge(c.state, c.user())));
        s.route("/charge/getFirstChargeGiftInfo", sealed(KEY, c -> firstCharge(c.state, c.user())));
        s.route("/popup/getCornerPopup", c -> charged(c.state, c.user()) ? null : obj("isActive", 1, "popupType", 1,
                "triggerDuration", 0, "popupToken", c.user().uid, "popupInfo", firstCharge(c.state, c.user()).toString()));
        s.route("/chargePack/chargePackEntrance", sealed(GiftRoutes.RESPONSE_KEY, c -> obj("chargePackValid", !charged(c.state, c.user()),
                "desc", "", "icon", "")));
        s.route("/chargePack/getChargePackInfo", sealed(GiftRoutes.RESPONSE_KEY, c -> obj("chargePackType", 1,
                "chargePackInfo", firstCharge(c.state, c.user()).toString())));
        s.route("/pocket/getDiamond2CoinList", c -> obj("diamond2CoinLevels", Seed.get(c.state, "diamond2Coin")));
        s.route("/exchange/d2c", sealed(KEY, WalletRoutes::exchange));
        s.route("/withdraw/check", sealed(KEY, WalletRoutes::withdrawCheck));
        s.route("/withdraw/receiveTransferRecords", sealed(TRANSFER_KEY, c -> {
            List<JsonObject> records = list(c.state, "transfers", c.user().uid);
            return obj("show", records.isEmpty() ? 0 : 1, "list", RouteKit.page(c, records), "more", RouteKit.more(c, records),
                    "offset", RouteKit.next(c, records));
        }));
        s.route("/vip/myVipInfo", WalletRoutes::vipInfo);
    }

    static JsonObject pocket(User user) {
        JsonObject account = obj("uid", user.uid, "balance", user.coins, "balance_p", user.coins, "income", user.diamonds);
        return obj("account", account, "pocket", account, "enable_exchange", true);
    }

    /** Bill lines of one currency (coin or diamond), income (billType 0) or expense (1), newest first. */
    static Object bills(Call c) throws Fail {
        User user = c.user();
        String currency = "diamond".equals(c.param("currencyType")) ? "diamonds" : "coins";
        boolean expense = "1".equals(c.param("billType"));
        List<JsonObject> lines = RouteKit.<JsonObject>list(c.state, "bills", user.uid).stream()
                .filter(b -> currency.equals(text(b, "currency")) && number(b, "amount") < 0 == expense)
                .map(b -> obj("balance", number(b, "balance"), "nums", Math.abs(number(b, "amount")), "time", number(b, "time"),
                        "title", text(b, "title"), "currencyType", c.param("currencyType"), "icon", ""))
                .collect(Collectors.toList());
        return obj("list", RouteKit.page(c, lines), "more", RouteKit.more(c, lines), "offset", RouteKit.next(c, lines));
    }

    /** Whether the user has paid an order. */
    static boolean charged(StandInState state, User user) {
        return !list(state, "orders", user.uid).isEmpty();
    }

    /** The charge packs; the first-charge ones only before the first purchase. */
    static List<JsonObject> packs(StandInState state, User user) {
        boolean first = !charged(state, user);
        return Seed.get(state, "chargePacks").stream().filter(p -> first || number(p, "isFirstCharge") == 0).collect(Collectors.toList());
    }

    static JsonObject pack(StandInState state, String id) throws Fail {
        JsonObject pack = Seed.find(state, "chargePacks", "pack_id", id);
        if (pack == null) {
            JsonObject gift = Seed.get(state, "superValueGifts").stream()
                    .filter(g -> id.equals(text(g.getAsJsonObject("packInfo"), "pack_id"))).findFirst().orElse(null);
            pack = gift == null ? null : gift.getAsJsonObject("packInfo");
        }
        if (pack == null) {
            throw new Fail(400, "no such charge pack: " + id);
        }
        return pack;
    }

    /** An order for chargePackId (store "chargeOrders", by order id). */
    static Object submitOrder(Call c, boolean superValue) throws Fail {
        User user = c.user();
        JsonObject pack = pack(c.state, c.param("chargePackId"));
        String orderId = "GPA" + (1000000 + c.state.nextId("order"));
        c.state.store("chargeOrders").put(orderId, obj("orderId", orderId, "uid", user.uid, "pack_id", text(pack, "pack_id"),
                "superValue", superValue, "payChannel", c.param("payChannel")));
        return obj("orderId", orderId, "callbackUrl", "", "redirectUrl", "");
    }

    /**
     * Credits a purchase once: the order must be the user's, and signedData (the Play purchase JSON)
     * must name the order's pack as productId and be purchased (purchaseState 0); else status 2. The
     * first paid order tells the user 1015 (first-charge gifts), a new SVIP level 3400.
     */
    static Object chargeNotify(Call c) throws Fail {
        User user = c.user();
        JsonObject order = (JsonObject) c.state.store("chargeOrders").get(c.param("orderId"));
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(c.param("signedData")).getAsJsonObject();
        } catch (RuntimeException e) {
            purchase = new JsonObject();
        }
        if (order == null || !user.uid.equals(text(order, "uid")) || !text(order, "pack_id").equals(text(purchase, "productId"))
                || number(purchase, "purchaseState") != 0 || c.param("purchaseToken").isEmpty()) {
            return obj("status", STATUS_INVALID);
        }
        if (order.has("purchaseToken")) {
            return obj("status", STATUS_PAID);
        }
        boolean first = !charged(c.state, user);
        order.addProperty("purchaseToken", c.param("purchaseToken"));
        order.addProperty("channelOrderId", c.param("channelOrderId"));
        order.addProperty("paidAt", RouteKit.seconds());
        list(c.state, "orders", user.uid).add(order);
        JsonObject pack = pack(c.state, text(order, "pack_id"));
        RouteKit.earn(c.state, user, "coins", number(pack, "amount") + number(pack, "bonusAmount"), "charge " + text(pack, "pack_name"));
        int vipBefore = vipLevel(c.state, user);
        RouteKit.addExp(c.state, user, "vip", number(pack, "amount"));
        user.profile.addProperty("vipLevel", vipLevel(c.state, user));
        if (vipLevel(c.state, user) > vipBefore) {
            c.server.push(user.uid, "3400", obj("level", vipLevel(c.state, user), "upgradeIcon", ""));
        }
        if (order.get("superValue").getAsBoolean()) {
            c.state.store("superValueBought").put(user.uid + ":" + superValueGiftOf(c.state, text(pack, "pack_id")),
                    obj("day", LocalDate.now().toString(), "received", new JsonArray()));
        }
        if (first) {
            c.server.push(user.uid, "1015", obj("type", 1, "giftList", Seed.get(c.state, "firstChargeGifts")));
        }
        return obj("status", STATUS_PAID);
    }

    static String superValueGiftOf(StandInState state, String packId) {
        return Seed.get(state, "superValueGifts").stream().filter(g -> packId.equals(text(g.getAsJsonObject("packInfo"), "pack_id")))
                .map(g -> text(g, "id")).findFirst().orElse("");
    }

    /**
     * The super-value gifts with the user's progress: bought ones pay firstDayCoin on the day of
     * purchase and dailyCoin on each later day up to days, each claimed once.
     */
    static List<JsonObject> superValueGifts(StandInState state, User user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : Seed.get(state, "superValueGifts")) {
            JsonObject gift = g.deepCopy();
            JsonObject bought = (JsonObject) state.store("superValueBought").get(user.uid + ":" + text(g, "id"));
            long days = number(g, "days");
            long dayNo = bought == null ? 0 : LocalDate.parse(text(bought, "day")).until(LocalDate.now()).getDays() + 1;
            List<String> received = new ArrayList<>();
            if (bought != null) {
                bought.getAsJsonArray("received").forEach(e -> received.add(e.getAsString()));
            }
            long receivedCoin = received.stream().mapToLong(d -> "1".equals(d) ? number(g, "firstDayCoin") : number(g, "dailyCoin")).sum();
            List<JsonObject> progress = new ArrayList<>();
            for (int d = 1; d <= days; d++) {
                progress.add(obj("day", d, "isFinished", received.contains(String.valueOf(d)) ? 1 : 0, "isSelected", d == dayNo ? 1 : 0,
                        "num", d == 1 ? number(g, "firstDayCoin") : number(g, "dailyCoin"), "icon", ""));
            }
            gift.addProperty("purchased", bought == null ? 0 : 1);
            gift.addProperty("received", received.contains(String.valueOf(dayNo)) ? 1 : 0);
            gift.addProperty("receivedDays", received.size());
            gift.addProperty("remainDays", bought == null ? days : Math.max(0, days - dayNo + (received.contains(String.valueOf(dayNo)) ? 0 : 1)));
            gift.addProperty("receivedCoin", receivedCoin);
            gift.add("progress", RouteKit.arr(progress));
            list.add(gift);
        }
        return list;
    }

    /** Coins the user may claim today from bought super-value gifts. */
    static long claimable(StandInState state, User user) {
        long coins = 0;
        for (JsonObject g : superValueGifts(state, user)) {
            if (number(g, "purchased") == 1 && number(g, "received") == 0) {
                for (var p : g.getAsJsonArray("progress")) {
                    if (number(p.getAsJsonObject(), "isSelected") == 1) {
                        coins += number(p.getAsJsonObject(), "num");
                    }
                }
            }
        }
        return coins;
    }

    /** Claims today's coins of a bought super-value gift (id). */
    static Object receiveSuperValueGift(Call c) throws Fail {
        User user = c.user();
        JsonObject bought = (JsonObject) c.state.store("superValueBought").get(user.uid + ":" + c.param("id"));
        JsonObject gift = Seed.find(c.state, "superValueGifts", "id", c.param("id"));
        if (bought == null || gift == null) {
            throw new Fail(400, "super-value gift not bought");
        }
        long day = LocalDate.parse(text(bought, "day")).until(LocalDate.now()).getDays() + 1;
        boolean taken = false;
        for (var e : bought.getAsJsonArray("received")) {
            taken |= e.getAsString().equals(String.valueOf(day));
        }
        if (taken || day > number(gift, "days")) {
            throw new Fail(400, "nothing to claim today");
        }
        bought.getAsJsonArray("received").add(String.valueOf(day));
        RouteKit.earn(c.state, user, "coins", day == 1 ? number(gift, "firstDayCoin") : number(gift, "dailyCoin"), text(gift, "name"));
        return superValueGifts(c.state, user);
    }

    /** The first-charge offer (BizFirstChargeInfo): the first-charge packs while the user has not paid. */
    static JsonObject firstCharge(StandInState state, User user) {
        boolean first = !charged(state, user);
        List<JsonObject> packs = first ? Seed.get(state, "chargePacks").stream().filter(p -> number(p, "isFirstCharge") == 1)
                .map(p -> obj("packId", text(p, "pack_id"), "name", text(p, "pack_name"), "title", text(p, "pack_name"),
                        "amount", number(p, "amount"), "numDesc", "x" + (number(p, "amount") + number(p, "bonusAmount")),
                        "rewardDesc", number(p, "amount") + " + " + number(p, "bonusAmount") + " coins",
                        "giveAmount", number(p, "bonusAmount"), "totalAmount", number(p, "amount") + number(p, "bonusAmount"),
                        "currentPrice", p.get("currentPrice"), "originPrice", p.get("defaultPrice"), "currentCurrency", text(p, "currentCurrency"),
                        "payChannel", 1, "selected", 1, "giftList", Seed.get(state, "firstChargeGifts")))
                .collect(Collectors.toList()) : List.of();
        return obj("isFirstCharge", first, "countDown", first ? 86400 : 0, "style", "default", "giftTitle", "", "giftTips", "",
                "normalModeProductGiftList", packs, "reviewModeProductGiftList", packs);
    }

    /** Diamonds to coins at a seed level (exchangeId). */
    static Object exchange(Call c) throws Fail {
        User user = c.user();
        JsonObject level = Seed.find(c.state, "diamond2Coin", "exchangeId", c.param("exchangeId"));
        if (level == null) {
            throw new Fail(400, "no such exchange: " + c.param("exchangeId"));
        }
        if (user.diamonds < number(level, "use")) {
            throw new Fail(RouteKit.ERRNO_BALANCE, "insufficient diamonds");
        }
        RouteKit.earn(c.state, user, "diamonds", -number(level, "use"), "exchange");
        RouteKit.earn(c.state, user, "coins", number(level, "get"), "exchange");
        return String.valueOf(user.coins);
    }

    /** A user whose profile's permission_allowed.withdraw is false is told 1109 with the ban (BizFunctionForbiddenInfo). */
    static Object withdrawCheck(Call c) throws Fail {
        JsonObject allowed = c.user().profile.getAsJsonObject("permission_allowed");
        if (allowed != null && allowed.has("withdraw") && !allowed.get("withdraw").getAsBoolean()) {
            throw new Fail(ERRNO_FORBIDDEN, "withdraw forbidden", obj("forbiddenInfo", obj("forbiddenType", "withdraw", "scene", 1,
                    "unbanable", 0, "title", "", "buttonText", "")));
        }
        return obj();
    }

    /** The SVIP level reached by the coins bought (store "exp" vip) against seed "svipLevels" (needExp ascending). */
    static int vipLevel(StandInState state, User user) {
        long exp = RouteKit.exp(state, user, "vip");
        int level = 0;
        for (JsonObject l : Seed.get(state, "svipLevels")) {
            if (exp >= number(l, "needExp")) {
                level = (int) number(l, "level");
            }
        }
        return level;
    }

    static Object vipInfo(Call c) throws Fail {
        User user = c.user();
        return obj("uid", user.uid, "level", vipLevel(c.state, user), "exp", RouteKit.exp(c.state, user, "vip"), "expiresAt", 0,
                "upgradeIcon", "", "levelDefList", Seed.get(c.state, "svipLevels"), "isShowRechargeNotice", 0);
    }
}
