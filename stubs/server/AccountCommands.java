package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Random;

import server.BackendServer.Call;
import server.BackendServer.Refusal;

/**
 * Accounts: SMS codes, login by password, SMS code or session token, register, password reset and
 * the user's own data. A login hands out a new session token; the app then sends userid and token
 * with every command. SMS codes are printed on stdout, never sent anywhere.
 */
final class AccountCommands {

    private static final Random RANDOM = new SecureRandom();

    private AccountCommands() {
    }

    static void register(BackendServer server) {
        server.add(10001, AccountCommands::sendSmsCode);
        server.add(10002, AccountCommands::loginByPassword);
        server.add(10003, AccountCommands::loginBySmsCode);
        server.add(10004, AccountCommands::loginByToken);
        server.add(10005, AccountCommands::loginByCarrier);
        server.add(10006, AccountCommands::register);
        server.add(10007, AccountCommands::resetPassword);
        server.add(10008, call -> Store.publicUser(call.needUser()));
    }

    /** phone, type (1 login, 2 find password, 4 a new phone to bind; others: any phone). */
    static JsonElement sendSmsCode(Call call) throws Refusal {
        String phone = phone(call);
        int type = call.num("type", 1);
        boolean known = call.store.find("users", "phone", phone) != null;
        if (type == 2 && !known) {
            throw new Refusal("该手机号未注册");
        }
        if (type == 4 && known) {
            throw new Refusal("该手机号已被绑定");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sms = call.store.find("smscodes", "phone", phone);
        if (sms == null) {
            sms = new JsonObject();
            sms.addProperty("phone", phone);
            call.store.list("smscodes").add(sms);
        }
        sms.addProperty("code", code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        call.message = "验证码已发送";
        return JsonNull.INSTANCE;
    }

    /** username (or phone), password. */
    static JsonElement loginByPassword(Call call) throws Refusal {
        String name = call.need("username", "请输入账号");
        String password = call.need("password", "请输入密码");
        JsonObject user = call.store.find("users", "username", name);
        if (user == null) {
            user = call.store.find("users", "phone", name);
        }
        if (user == null || !password.equals(Store.text(user, "password"))) {
            throw new Refusal("账号或密码错误");
        }
        return login(user, 2);
    }

    /** phone, smscode; an unknown phone gets a new account. */
    static JsonElement loginBySmsCode(Call call) throws Refusal {
        String phone = phone(call);
        checkCode(call, phone, call.need("smscode", "请输入短信验证码"));
        JsonObject user = call.store.find("users", "phone", phone);
        if (user == null) {
            user = newUser(call, "u" + phone, null, phone);
        }
        return login(user, 3);
    }

    /** userid, token: a session saved by the app; the token stays the same. */
    static JsonElement loginByToken(Call call) throws Refusal {
        JsonObject user = call.user();
        if (user == null) {
            throw new Refusal("登录已失效，请重新登录");
        }
        return Store.publicUser(user);
    }

    /**
     * token of one-click login: the phone a test tied it to ({@link BackendServer#tieCarrierToken})
     * logs in, once; an unknown phone gets a new account. No carrier is here to vouch for another.
     */
    static JsonElement loginByCarrier(Call call) throws Refusal {
        JsonObject tie = call.store.find("carriertokens", "token", call.need("token", "缺少认证信息"));
        if (tie == null) {
            throw new Refusal("本机号码认证不可用，请使用短信验证码登录");
        }
        call.store.list("carriertokens").remove(tie);
        String phone = Store.text(tie, "phone");
        JsonObject user = call.store.find("users", "phone", phone);
        if (user == null) {
            user = newUser(call, "u" + phone, null, phone);
        }
        return login(user, 1);
    }

    /** username, password, and phone with smscode when a phone is given. */
    static JsonElement register(Call call) throws Refusal {
        String name = call.need("username", "请输入账号");
        String password = call.need("password", "请输入密码");
        if (!name.matches("[A-Za-z0-9_]{4,20}")) {
            throw new Refusal("账号为4-20位字母、数字或下划线");
        }
        if (password.length() < 4 || password.length() > 16) {
            throw new Refusal("请输入4-16位密码");
        }
        if (call.store.find("users", "username", name) != null) {
            throw new Refusal("该账号已被注册");
        }
        String phone = call.str("phone");
        if (phone != null && !phone.isEmpty()) {
            phone = phone(call);
            if (call.store.find("users", "phone", phone) != null) {
                throw new Refusal("该手机号已被绑定");
            }
            checkCode(call, phone, call.need("smscode", "请输入短信验证码"));
        }
        return login(newUser(call, name, password, phone), 2);
    }

    /** phone, smscode, password; answers the account's username. */
    static JsonElement resetPassword(Call call) throws Refusal {
        String phone = phone(call);
        String password = call.need("password", "请输入新密码");
        if (password.length() < 4 || password.length() > 16) {
            throw new Refusal("请输入4-16位新密码");
        }
        JsonObject user = call.store.find("users", "phone", phone);
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        checkCode(call, phone, call.need("smscode", "请输入短信验证码"));
        user.addProperty("password", password);
        call.message = "密码已重置";
        // the account of the phone, for the account login page to fill in
        JsonObject reply = new JsonObject();
        reply.addProperty("username", Store.text(user, "username"));
        return reply;
    }

    /** Checks and uses up the last code sent to the phone. */
    static void checkCode(Call call, String phone, String code) throws Refusal {
        JsonObject sms = call.store.find("smscodes", "phone", phone);
        if (sms == null || !code.equals(Store.text(sms, "code"))) {
            throw new Refusal("验证码错误");
        }
        sms.remove("code");
    }

    private static String phone(Call call) throws Refusal {
        String phone = call.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("手机号格式不正确");
        }
        return phone;
    }

    private static JsonObject newUser(Call call, String name, String password, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        user.addProperty("nickname", name);
        if (password != null) {
            user.addProperty("password", password);
        }
        if (phone != null && !phone.isEmpty()) {
            user.addProperty("phone", phone);
        }
        // pwdtype 1: registered by phone, without a password of its own
        user.addProperty("pwdtype", password == null ? 1 : 0);
        user.addProperty("points", 0);
        user.addProperty("balance", 0);
        user.addProperty("coin", 0);
        call.store.insert("users", user);
        return user;
    }

    /** logintype 1 by one-click login, 2 by account, 3 by SMS code. */
    private static JsonObject login(JsonObject user, int loginType) {
        user.addProperty("logintype", loginType);
        user.addProperty("token", String.format("%016x%016x", RANDOM.nextLong(), RANDOM.nextLong()));
        return Store.publicUser(user);
    }
}
