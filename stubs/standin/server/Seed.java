// Stand-in for the app's backend (not reachable here): the configuration no app request creates (catalogues, tags, tabs), built at start.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.server.RouteKit.obj;

/**
 * Small catalogues kept in store "seed" under a name each; a test may replace or extend them
 * before the app asks. Names and prices are plain placeholders.
 */
final class Seed {

    private Seed() {
    }

    static void load(StandInState state) {
        Map<String, List<JsonObject>> seed = state.store("seed");
        seed.put("roomTags", List.of(
                obj("id", "1", "name", "Chat", "icon", ""),
                obj("id", "2", "name", "Music", "icon", "")));
        seed.put("homeTabs", List.of(obj("code", "recommend", "name", "Recommend"),
                obj("code", "new", "name", "New"), obj("code", "online", "name", "Online")));
        seed.put("banners", new ArrayList<>());
        seed.put("roomBackgrounds", List.of(obj("id", "1", "name", "Night", "min_img", "", "max_img", "")));
        seed.put("sayHi", List.of(obj("dailyLimit", 20)));
        seed.put("roomConfig", List.of(obj("unlockCustomBgImgWealthLevel", 1, "unlockRoomBossSeat", 1, "amountLimitOfBossSeat", 100)));
        seed.put("roomSafeTip", List.of(obj("text", "Be kind in the room.")));
        seed.put("appResources", List.of(obj("message_bubble_img", obj("url", "", "hash", ""))));
        seed.put("portraits", List.of(obj("id", "1", "title", "Portrait 1", "url", "", "status", "1")));
        seed.put("redPacketRule", List.of(obj("amountMin", 100, "amountMax", 100000, "numMin", 1, "numMax", 100, "openGlobalNoticeAmount", 10000)));
        seed.put("luckyBag", List.of(obj("heat", 1000, "coins", 100, "num", 10)));
        seed.put("heatRules", List.of(obj("text", "Gifts add heat; every 1000 heat drops a lucky bag.")));
        seed.put("pkDurations", List.of(obj("id", 5), obj("id", 10)));
        seed.put("roomLevels", List.of(obj("exp", 100), obj("exp", 1000), obj("exp", 10000)));
        seed.put("roomOnlineTask", List.of(obj("seconds", 300, "exp", 10)));
        seed.put("interactions", List.of(obj("uid", "1", "name", "Dice", "type", "2", "icon", ""), obj("uid", "2", "name", "Slot", "type", "3", "icon", "")));
        seed.put("gifts", List.of(
                obj("giftid", "1", "id", "1", "giftname", "Rose", "amount", "10", "icon", "", "pic", "",
                        "property", obj("smallGift", 1, "repeatGift", 1)),
                obj("giftid", "2", "id", "2", "giftname", "Rocket", "amount", "1000", "icon", "", "pic", "",
                        "property", obj("effectGift", 1, "effectMp4", List.of(obj("url", "", "md5", "", "ext", "mp4", "ver", "1"))))));
        seed.put("giftCategories", List.of(obj("category_id", "1", "name", "Gifts", "gift", List.of("1", "2"), "tabType", 1)));
        seed.put("emojiCategories", List.of(obj("id", 1, "icon", "")));
        seed.put("emojis", List.of(obj("id", 1, "name", "Smile", "categoryId", 1, "is_special", 0,
                "img", obj("resource", "", "have", "", "not_have", ""))));
        seed.put("chargePacks", List.of(
                obj("pack_id", "coins_first", "pack_name", "First charge", "amount", 600, "bonusAmount", 600, "currentPrice", 0.99,
                        "currentCurrency", "USD", "defaultPrice", 0.99, "defaultCurrency", "USD", "isFirstCharge", 1, "payChannel", 1),
                obj("pack_id", "coins_1000", "pack_name", "1000 coins", "amount", 1000, "bonusAmount", 0, "currentPrice", 1.99,
                        "currentCurrency", "USD", "defaultPrice", 1.99, "defaultCurrency", "USD", "isFirstCharge", 0, "payChannel", 1)));
        seed.put("firstChargeGifts", List.of(obj("type", 4, "num", 600, "name", "Coins", "icon", "")));
        seed.put("superValueGifts", List.of(obj("id", 1, "name", "Weekly pack", "icon", "", "purchaseAmount", 499, "days", 7,
                "firstDayCoin", 1000, "dailyCoin", 300, "totalCoin", 2800, "packInfo", obj("pack_id", "value_week", "pack_name", "Weekly pack",
                        "amount", 0, "bonusAmount", 0, "currentPrice", 4.99, "currentCurrency", "USD", "payChannel", 1))));
        seed.put("diamond2Coin", List.of(obj("exchangeId", 1, "use", 100, "get", 100), obj("exchangeId", 2, "use", 1000, "get", 1050)));
        seed.put("svipLevels", List.of(obj("level", 1, "needExp", 1000), obj("level", 2, "needExp", 10000)));
        seed.put("rechargeIncentive", List.of(obj("text", "First charge bonus", "incentiveText", "x2")));
        seed.put("discoWords", List.of(obj("recommend", List.of("Hello"), "more", List.of("Welcome"))));
    }

    /** A catalogue by name (empty when none is loaded). */
    static List<JsonObject> get(StandInState state, String name) {
        Map<String, List<JsonObject>> seed = state.store("seed");
        return seed.getOrDefault(name, List.of());
    }

    /** The catalogue entry whose field holds value, or null. */
    static JsonObject find(StandInState state, String name, String field, String value) {
        return get(state, name).stream().filter(o -> value.equals(RouteKit.text(o, field))).findFirst().orElse(null);
    }
}
