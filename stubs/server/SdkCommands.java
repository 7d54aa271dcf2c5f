package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import server.BackendServer.Call;
import server.BackendServer.Refusal;

/**
 * The SDK screens' commands that compute: pay info and the user's coupons by state, feedback,
 * sub accounts, binding a phone, changing the password and the real-name record.
 * <p>
 * A coupon the user received is in the user's id set "coupons"; it is used once its id is also in
 * "usedcoupons", and expired when its expiretime (seconds, 0 for none) has passed.
 */
final class SdkCommands {

    static final int UNUSED = 0;
    static final int USED = 1;
    static final int EXPIRED = 2;

    private SdkCommands() {
    }

    static void register(BackendServer server) {
        server.add(10021, SdkCommands::selectSubAccount);
        server.add(10022, SdkCommands::addSubAccount);
        server.add(10023, SdkCommands::bindPhone);
        server.add(10024, SdkCommands::modifyPassword);
        server.add(10025, SdkCommands::identity);
        server.add(10604, SdkCommands::myCoupons);
        server.add(10804, SdkCommands::feedback);
        server.add(12117, SdkCommands::payInfo);
    }

    static int state(JsonObject user, JsonObject coupon) {
        String id = Store.text(coupon, "couponid");
        if (Store.holds(user, "usedcoupons", id)) {
            return USED;
        }
        long expire = Store.number(coupon, "expiretime");
        return expire > 0 && expire < Store.now() ? EXPIRED : UNUSED;
    }

    /** The discount of a coupon the user may use on the amount, else a refusal. */
    static int discount(JsonObject user, JsonObject coupon, int amount) throws Refusal {
        if (coupon == null || !Store.holds(user, "coupons", Store.text(coupon, "couponid"))
                || state(user, coupon) != UNUSED) {
            throw new Refusal("代金券不可用");
        }
        if (amount < Store.number(coupon, "limit")) {
            throw new Refusal("未满足代金券的使用条件");
        }
        return (int) Math.min(amount, Store.number(coupon, "discount"));
    }

    /** status (0 unused, 1 used, 2 expired); amount: only unused coupons usable on it. Paged. */
    static JsonElement myCoupons(Call call) throws Refusal {
        JsonObject user = call.needUser();
        int status = call.num("status", UNUSED);
        int amount = call.num("amount", -1);
        JsonArray all = new JsonArray();
        for (JsonElement e : call.store.list("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (Store.holds(user, "coupons", Store.text(coupon, "couponid")) && state(user, coupon) == status
                    && (amount < 0 || Store.number(coupon, "limit") <= amount)) {
                JsonObject item = coupon.deepCopy();
                item.addProperty("status", status);
                item.add("appinfo", call.store.get("games", Store.text(coupon, "appid")));
                all.add(item);
            }
        }
        int page = Math.max(1, call.num("page", 1));
        int size = call.num("pagesize", Math.max(1, all.size()));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            slice.add(all.get(i));
        }
        return Store.page(slice, all.size(), page, size, "couponid");
    }

    /** amount (cents): what the pay screen shows before paying. */
    static JsonElement payInfo(Call call) throws Refusal {
        JsonObject user = call.needUser();
        int amount = call.num("amount", 0);
        if (amount <= 0) {
            throw new Refusal("支付金额有误");
        }
        int count = 0;
        for (JsonElement e : call.store.list("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (Store.holds(user, "coupons", Store.text(coupon, "couponid")) && state(user, coupon) == UNUSED
                    && Store.number(coupon, "limit") <= amount) {
                count++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("amount", amount);
        reply.addProperty("couponcount", count);
        reply.addProperty("balance", PayCommands.cents(user) / 100f);
        return reply;
    }

    /** content, contact: kept for the service staff. */
    static JsonElement feedback(Call call) throws Refusal {
        JsonObject user = call.needUser();
        JsonObject item = new JsonObject();
        item.addProperty("userid", Store.text(user, "userid"));
        item.addProperty("content", call.need("content", "请输入反馈内容"));
        item.addProperty("contact", call.str("contact"));
        item.addProperty("time", Store.now());
        call.store.insert("feedbacks", item);
        call.message = "提交成功";
        return item;
    }

    /** account: one of the user's sub accounts becomes the one the game plays with. */
    static JsonElement selectSubAccount(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String account = call.need("account", "请选择小号");
        if (user.has("subaccounts")) {
            for (JsonElement e : user.getAsJsonArray("subaccounts")) {
                if (account.equals(Store.text(e.getAsJsonObject(), "account"))) {
                    user.add("subaccount", e);
                    return e;
                }
            }
        }
        throw new Refusal("小号不存在");
    }

    /** remark: a new sub account of the user, named after the user; none past subaccountconfig.maxcount. */
    static JsonElement addSubAccount(Call call) throws Refusal {
        JsonObject user = call.needUser();
        if (!user.has("subaccounts")) {
            user.add("subaccounts", new JsonArray());
        }
        JsonArray subs = user.getAsJsonArray("subaccounts");
        JsonObject config = call.store.settings().getAsJsonObject("config").getAsJsonObject("subaccountconfig");
        if (subs.size() >= Store.number(config, "maxcount")) {
            throw new Refusal("小号数量已达上限");
        }
        int n = subs.size() + 1;
        JsonObject alt = new JsonObject();
        alt.addProperty("altid", Store.text(user, "userid") + "-" + n);
        alt.addProperty("account", Store.text(user, "username") + "_" + n);
        String remark = call.str("remark");
        alt.addProperty("remark", remark == null || remark.trim().isEmpty() ? "小号" + n : remark.trim());
        alt.addProperty("type", 1);
        subs.add(alt);
        return alt;
    }

    /** phone, smscode (sent with type 4): binds a phone to a user who has none. */
    static JsonElement bindPhone(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String bound = Store.text(user, "phone");
        if (bound != null && !bound.isEmpty()) {
            throw new Refusal("该账号已绑定手机号");
        }
        String phone = call.need("phone", "请输入手机号");
        if (call.store.find("users", "phone", phone) != null) {
            throw new Refusal("该手机号已被绑定");
        }
        AccountCommands.checkCode(call, phone, call.need("smscode", "请输入短信验证码"));
        user.addProperty("phone", phone);
        call.message = "绑定成功";
        return Store.publicUser(user);
    }

    /** oldpassword, password. */
    static JsonElement modifyPassword(Call call) throws Refusal {
        JsonObject user = call.needUser();
        if (!call.need("oldpassword", "请输入原密码").equals(Store.text(user, "password"))) {
            throw new Refusal("原密码错误");
        }
        String password = call.need("password", "请输入新密码");
        if (password.length() < 6) {
            throw new Refusal("密码至少6位");
        }
        user.addProperty("password", password);
        call.message = "密码修改成功";
        return JsonNull.INSTANCE;
    }

    /** realname, idcard: the anti-addiction real-name record. */
    static JsonElement identity(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String name = call.need("realname", "请输入真实姓名");
        String idCard = call.need("idcard", "请输入身份证号");
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            throw new Refusal("请输入正确的姓名");
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            throw new Refusal("请输入正确的身份证号");
        }
        user.addProperty("realname", name);
        user.addProperty("realnamestate", 1);
        call.message = "登记成功";
        return Store.publicUser(user);
    }
}
