package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import server.BackendServer.Call;
import server.BackendServer.Refusal;

/**
 * The logged-in user's own data: profile (nickname, province, city), the bank card for payouts
 * and the bound phone. Changes that touch money or the phone need the SMS codes that 10001 sent.
 */
final class ProfileCommands {

    private ProfileCommands() {
    }

    static void register(BackendServer server) {
        server.add(10013, ProfileCommands::saveProfile);
        server.add(10015, ProfileCommands::bindBankCard);
        server.add(10016, ProfileCommands::rebindPhone);
    }

    /** nickname, province, city: each changed when sent. */
    static JsonElement saveProfile(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String nickname = call.str("nickname");
        if (nickname != null && nickname.trim().isEmpty()) {
            throw new Refusal("请输入昵称");
        }
        for (String key : new String[]{"nickname", "province", "city"}) {
            String value = call.str(key);
            if (value != null) {
                user.addProperty(key, value.trim());
            }
        }
        call.message = "保存成功";
        return Store.publicUser(user);
    }

    /** bankname, name, idcard, region, cardno, smscode (sent to the bound phone). */
    static JsonElement bindBankCard(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String phone = Store.text(user, "phone");
        if (phone == null || phone.isEmpty()) {
            throw new Refusal("未绑定手机号");
        }
        JsonObject card = new JsonObject();
        card.addProperty("bankname", call.need("bankname", "请选择收款方式"));
        card.addProperty("name", call.need("name", "请填写姓名"));
        card.addProperty("idcard", call.need("idcard", "请填写身份证号"));
        card.addProperty("region", call.need("region", "请选择开户地区"));
        card.addProperty("cardno", call.need("cardno", "请填写银行卡号"));
        AccountCommands.checkCode(call, phone, call.need("smscode", "请填写手机验证码"));
        user.add("bankcard", card);
        call.message = "绑定成功";
        return JsonNull.INSTANCE;
    }

    /**
     * phone (the new one), smscode: the code sent to the bound phone followed by the one sent to
     * the new phone.
     */
    static JsonElement rebindPhone(Call call) throws Refusal {
        JsonObject user = call.needUser();
        String oldPhone = Store.text(user, "phone");
        String newPhone = call.need("phone", "请输入新手机号");
        String codes = call.need("smscode", "请输入验证码");
        if (oldPhone == null || oldPhone.isEmpty()) {
            throw new Refusal("未绑定手机号");
        }
        if (call.store.find("users", "phone", newPhone) != null) {
            throw new Refusal("该手机号已被绑定");
        }
        JsonObject sms = call.store.find("smscodes", "phone", oldPhone);
        String oldCode = sms == null ? null : Store.text(sms, "code");
        if (oldCode == null || !codes.startsWith(oldCode)) {
            throw new Refusal("原手机验证码错误");
        }
        AccountCommands.checkCode(call, newPhone, codes.substring(oldCode.length()));
        sms.remove("code");
        user.addProperty("phone", newPhone);
        call.message = "换绑成功";
        return Store.publicUser(user);
    }
}
