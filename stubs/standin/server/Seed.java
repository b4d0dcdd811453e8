// Stand-in for the app's backend (not reachable here): the configuration no app request creates (catalogues, tags, tabs) and the files it names (the keepsake's effect, the portraits' pictures), built at start.
package standin.server;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static standin.server.RouteKit.obj;

/**
 * Small catalogues kept in store "seed" under a name each; a test may replace or extend them
 * before the app asks. Names and prices are plain placeholders.
 */
final class Seed {

    private Seed() {
    }

    static void load(StandInState state, OssStore oss) {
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
        seed.put("portraits", List.of(obj("id", "1", "title", "Portrait 1", "url", "https://files.example/portrait/1.png", "status", "1", "category", "1"),
                obj("id", "2", "title", "Portrait 2", "url", "https://files.example/portrait/2.png", "status", "1", "category", "2"),
                obj("id", "3", "title", "Portrait 3", "url", "https://files.example/portrait/3.png", "status", "1", "category", "3")));
        for (String id : List.of("1", "2", "3")) {
            oss.objects.put("/portrait/" + id + ".png", new OssStore.StoredObject(picture(0xFF7D7891), "image/png"));
        }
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
        seed.put("firstChargeGifts", List.of(obj("type", 4, "num", 600, "name", "Coins", "title", "Coins", "numDesc", "x600", "icon", "")));
        seed.put("superValueGifts", List.of(obj("id", 1, "name", "Weekly pack", "icon", "", "purchaseAmount", 499, "days", 7,
                "firstDayCoin", 1000, "dailyCoin", 300, "totalCoin", 2800, "packInfo", obj("pack_id", "value_week", "pack_name", "Weekly pack",
                        "amount", 0, "bonusAmount", 0, "currentPrice", 4.99, "currentCurrency", "USD", "payChannel", 1))));
        seed.put("diamond2Coin", List.of(obj("exchangeId", 1, "use", 100, "get", 100), obj("exchangeId", 2, "use", 1000, "get", 1050)));
        seed.put("svipLevels", List.of(obj("level", 1, "needExp", 1000), obj("level", 2, "needExp", 10000)));
        seed.put("rechargeIncentive", List.of(obj("text", "First charge bonus", "incentiveText", "x2")));
        seed.put("aiAssistant", List.of(obj("dailyCount", 5)));
        seed.put("aiSuggestions", List.of(obj("text", "Hi {name}, how is your day?"), obj("text", "Nice to meet you, {name}!")));
        seed.put("msgPrices", List.of(obj("price", 0, "charmLevel", 0), obj("price", 10, "charmLevel", 1)));
        seed.put("callPrices", List.of(obj("price", 60, "charmLevel", 0), obj("price", 120, "charmLevel", 1)));
        seed.put("svipSwitches", List.of(obj("switchKey", "hideOnline", "switchName", "Hide online", "vipLimit", 1, "switchDesc", "")));
        seed.put("bannedWords", List.of(obj("word", "spam")));
        seed.put("levels", List.of(obj("kind", "user", "level", 1, "exp", 10), obj("kind", "user", "level", 2, "exp", 100),
                obj("kind", "wealth", "level", 1, "exp", 100), obj("kind", "wealth", "level", 2, "exp", 1000),
                obj("kind", "charm", "level", 1, "exp", 100), obj("kind", "charm", "level", 2, "exp", 1000)));
        seed.put("levelRewards", List.of(obj("kind", "user", "id", "u1", "level", 1, "type", "coins", "amount", 10, "title", "10 coins"),
                obj("kind", "wealth", "id", "w1", "level", 1, "type", "coins", "amount", 20, "title", "20 coins")));
        seed.put("tasks", List.of(
                obj("taskTsId", "gift", "taskName", "Send a gift", "bizType", "sendGift", "processTargetNums", 1, "group", "daily", "goto", "naco://livo.chat/goto/main_party",
                        "reward", List.of(obj("itemRewardNums", "10", "itemRelationNums", 10, "itemNameLang", "Coins", "itemRelationType", 4,
                                "itemRelationTypeDesc", "Coins"))),
                obj("taskTsId", "hi", "taskName", "Say hi to 3 people", "bizType", "sayHi", "processTargetNums", 3, "group", "daily", "goto", "naco://livo.chat/goto/main_home",
                        "reward", List.of(obj("itemRewardNums", "5", "itemRelationNums", 5, "itemNameLang", "Coins", "itemRelationType", 4,
                                "itemRelationTypeDesc", "Coins"))),
                obj("taskTsId", "moment", "taskName", "Post a moment", "bizType", "postMoment", "processTargetNums", 1, "group", "newUser", "goto", "naco://livo.chat/goto/main_dynamic",
                        "reward", List.of(obj("itemRewardNums", "20", "itemRelationNums", 20, "itemNameLang", "Coins", "itemRelationType", 4,
                                "itemRelationTypeDesc", "Coins")))));
        List<JsonObject> prizes = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            prizes.add(obj("type", 4, "num", day * 10, "name", "Coins", "rewardNumDesc", "x" + day * 10, "icon", "",
                    "rewardName", "Coins", "rewardTips", "Day " + day + ": " + day * 10 + " coins"));
        }
        seed.put("signPrizes", prizes);
        seed.put("intimacyConfig", List.of(obj("imageIntimacy", 10, "videoIntimacy", 50, "audioIntimacy", 20, "voiceCallIntimacy", 30,
                "freeVideoCallCount", 0, "freePrivateMsgCount", 3, "loveLimit", 100)));
        seed.put("keepsakes", List.of(obj("id", 1, "name", "Ring", "icon", "", "resource", "", "price", 100, "income", 50,
                "resourceInfo", obj("url", "https://files.example/effect/ring1.zip", "md5", "", "ext", "zip", "ver", "ring1"))));
        oss.objects.put("/effect/ring1.zip", new OssStore.StoredObject(effectZip("ring1"), "application/zip"));
        seed.put("declarations", List.of(obj("content", "Will you be my partner?"), obj("content", "Every day with you is a good day.")));
        seed.put("lovePrivileges", List.of(obj("name", "Couple seat", "desc", "", "icon", "", "intimacy", 100)));
        seed.put("treeFruit", List.of(obj("itemId", 1, "itemName", "Coins", "itemIcon", "", "itemRelationType", 4, "itemRelationNums", 20)));
        seed.put("topics", List.of(obj("id", "1", "name", "Daily"), obj("id", "2", "name", "Music")));
        seed.put("labelCategories", List.of(obj("name", "Hobbies", "children", List.of(obj("id", 1, "name", "Music"),
                obj("id", 2, "name", "Travel"), obj("id", 3, "name", "Games"), obj("id", 4, "name", "Food")))));
        seed.put("cities", List.of(obj("name", "Singapore", "lat", 1.35, "lon", 103.82), obj("name", "Jakarta", "lat", -6.2, "lon", 106.85)));
        seed.put("avatars", List.of(obj("url", "")));
        seed.put("decorations", List.of(
                obj("id", 1, "type", 1, "name", "Car", "sale_way", 1, "sale_price", 100, "duration", 7 * 86400, "forever", 0, "icon", "", "resource", ""),
                obj("id", 2, "type", 2, "name", "Gold frame", "sale_way", 1, "sale_price", 50, "duration", 7 * 86400, "forever", 0, "icon", "", "resource", ""),
                obj("id", 3, "type", 4, "name", "First gift", "sale_way", 2, "sale_price", 0, "duration", 0, "forever", 1, "icon", "", "resource", ""),
                obj("id", 4, "type", 5, "name", "Blue bubble", "sale_way", 1, "sale_price", 30, "duration", 7 * 86400, "forever", 0, "icon", "", "resource", "")));
        seed.put("discoWords", List.of(obj("recommend", List.of("Hello"), "more", List.of("Welcome"))));
    }

    /**
     * An effect as the file store keeps it: its folder (named by its ver) with the layout config and a placeholder MP4
     * that the effect player plays (an ftyp box, then the vapc box: 750x1334, 5 frames at 50 fps; no picture).
     */
    static byte[] effectZip(String ver) {
        try {
            byte[] vapc = "{\"info\":{\"w\":750,\"h\":1334,\"f\":5,\"fps\":50}}".getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream mp4 = new ByteArrayOutputStream();
            DataOutputStream boxes = new DataOutputStream(mp4);
            boxes.writeInt(16);
            boxes.writeBytes("ftypisom");
            boxes.writeInt(0);
            boxes.writeInt(8 + vapc.length);
            boxes.writeBytes("vapc");
            boxes.write(vapc);
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry(ver + "/effect.ini"));
                out.write("{\"imageList\":[{\"imageWidth\":\"750\",\"imageHeight\":\"1334\"}]}".getBytes(StandardCharsets.UTF_8));
                out.putNextEntry(new ZipEntry(ver + "/effect.mp4"));
                out.write(mp4.toByteArray());
                out.closeEntry();
            }
            return zip.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A placeholder picture (a PNG, 96x96, one solid colour). */
    static byte[] picture(int argb) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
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
