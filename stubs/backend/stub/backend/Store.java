/*
 * 应用后端的替身（stand-in for the app's backend）的一部分：Backend 的内存状态。真实后端无法获得。
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后端替身的内存状态：启动时从 seed.json 读入用户、商品、新闻、广告、轮播、以往的收支，其余由接口调用产生。
 */
class Store {
    final List<JsonObject> users, products, news, ads, generalize;
    final List<JsonObject> messages = new ArrayList<>(), orders = new ArrayList<>(), wallet = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>(), applications = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>(), resetTokens = new HashMap<>();
    /** 用户 id -> (商品 id -> 收藏时间)，按收藏先后 */
    final Map<Integer, LinkedHashMap<Integer, Long>> collections = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    int fileSeq, msgSeq, orderSeq;

    /**
     * 种子文件：系统属性 afc.seed，默认工作目录下的 stubs/backend/seed.json；其中的 {base} 换成本服务的地址，
     * 旁边 files/ 里的图片由 GET /files/<名字> 提供
     */
    static Store load(String baseUrl) throws IOException {
        File seed = new File(System.getProperty("afc.seed", "stubs/backend/seed.json"));
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        Store store = new Store(new JsonParser().parse(text).getAsJsonObject());
        File[] pictures = new File(seed.getAbsoluteFile().getParentFile(), "files").listFiles();
        for (File picture : pictures == null ? new File[0] : pictures) {
            store.files.put(picture.getName(), Files.readAllBytes(picture.toPath()));
        }
        return store;
    }

    private Store(JsonObject root) {
        users = list(root, "users");
        products = list(root, "products");
        news = list(root, "news");
        ads = list(root, "ads");
        generalize = list(root, "generalize");
        wallet.addAll(list(root, "wallet"));
    }

    private static List<JsonObject> list(JsonObject root, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (str(o, key).equals(value)) return o;
        return null;
    }

    JsonObject user(String id) {
        return find(users, "id", String.valueOf(num(id)));
    }

    JsonObject user(int id) {
        return user(String.valueOf(id));
    }

    JsonObject userByPhone(String phone) {
        return find(users, "phone", phone);
    }

    JsonObject product(String id) {
        return find(products, "id", String.valueOf(num(id)));
    }

    JsonObject productByCode(String code) {
        return find(products, "code", code);
    }

    JsonObject order(String id) {
        return find(orders, "id", String.valueOf(num(id)));
    }

    int nextUserId() {
        int max = 0;
        for (JsonObject u : users) max = Math.max(max, integer(u, "id"));
        return max + 1;
    }

    /** 商品图片 JSON 文本里的第一张 pic_url */
    static String firstPic(JsonObject product) {
        JsonArray pics = new JsonParser().parse(str(product, "picUrl")).getAsJsonArray();
        return pics.size() == 0 ? "" : str(pics.get(0).getAsJsonObject(), "pic_url");
    }

    /** 登录/我的 返回的用户字段（不含密码） */
    static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"phone", "nickName", "avatar", "openId", "purseAddress", "address", "timestamp", "token"}) {
            o.addProperty(k, str(u, k));
        }
        for (String k : new String[]{"id", "isProducer", "producerId"}) o.addProperty(k, integer(u, k));
        return o;
    }

    int unread(int userId) {
        int n = 0;
        for (JsonObject m : messages) if (integer(m, "to") == userId && !m.get("read").getAsBoolean()) n++;
        return n;
    }

    boolean collected(int userId, int productId) {
        LinkedHashMap<Integer, Long> c = collections.get(userId);
        return c != null && c.containsKey(productId);
    }
}
