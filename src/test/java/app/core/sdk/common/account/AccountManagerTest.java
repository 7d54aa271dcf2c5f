/*
 * Checks the session AccountManager saves and restores, and the remembered logins UserManager
 * keeps for the login pages. user() builds a UserInfo with Gson from the fields a login reply has.
 * The first test counts ACTION_LOGIN_STATE_CHANGED broadcasts from a BroadcastUtils receiver,
 * idling the main looper after each save or logout so pending broadcasts are delivered. Setting
 * restoredFor to null makes AccountManager read its state back from storage, as after a restart.
 */
package app.core.sdk.common.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.UserStore;
import common.module.sdk.common.user.UserManager;
import lib.core.app.common.constant.ActionConstants;
import lib.core.base.util.BroadcastUtils;
import lib.shared.sdk.common.account.UserInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    /** A user as the server's login reply gives it. */
    private static UserInfo user(String id, String name, String phone, int loginType) {
        // The token is "t" plus the id and the balance is fixed at 1250, which the first test
        // reads back.
        return new Gson().fromJson("{\"userid\":\"" + id + "\",\"username\":\"" + name + "\",\"token\":\"t" + id
                + "\",\"phone\":\"" + phone + "\",\"logintype\":" + loginType + ",\"balance\":1250,\"score\":120}", UserInfo.class);
    }

    @Test
    public void sessionIsSavedRestoredAndEndedByLogout() {
        final List<String> broadcasts = new ArrayList<>();
        BroadcastUtils.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter(ActionConstants.ACTION_LOGIN_STATE_CHANGED));
        assertFalse(AccountManager.isLogin());

        AccountManager.saveUserInfo(user("1", "player01", "13800000001", 2));
        shadowOf(Looper.getMainLooper()).idle();
        // The first save is a login, so exactly one broadcast arrives.
        assertEquals(1, broadcasts.size());

        // A restart: the session comes back from what was saved.
        AccountManager.restoredFor = null;
        assertTrue(AccountManager.isLogin());
        assertEquals("1", AccountManager.getUserId());
        assertEquals("t1", AccountManager.getToken());
        // The reply's balance of 1250 comes back as "12.5", a hundredth of the stored number.
        assertEquals("12.5", AccountManager.getBalance());

        // Saving the same user again (updated data) is no login change.
        AccountManager.saveUserInfo(user("1", "player01", "13800000009", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, broadcasts.size());

        AccountManager.logout();
        shadowOf(Looper.getMainLooper()).idle();
        AccountManager.restoredFor = null;
        assertFalse(AccountManager.isLogin());
        assertNull(AccountManager.getUserInfo());
        assertEquals("", AccountManager.getUserId());
        // Logout is the second login-state broadcast.
        assertEquals(2, broadcasts.size());
        // The last user stays for the login page.
        assertEquals("player01", UserStore.getLastUser().getUserName());
    }

    @Test
    public void loginsAreRememberedForTheLoginPages() {
        AccountManager.saveUserInfo(user("1", "player01", "13800000001", 2));
        AccountManager.saveUserInfo(user("2", "player02", "13800000002", 3));
        // Saving player01 again keeps two accounts, not three, and puts player01 first.
        AccountManager.saveUserInfo(user("1", "player01", "13800000001", 2));

        List<UserInfo> accounts = UserManager.getAccounts();
        assertEquals(2, accounts.size());
        assertEquals("player01", accounts.get(0).getUserName());
        // Only the phone-code login is remembered as a phone.
        assertEquals(1, UserManager.getPhones().size());
        // Of the two users, only player02, saved with logintype 3, lands in the phone list.
        assertEquals("13800000002", UserManager.getPhones().get(0).getPhone());

        UserManager.deleteAccount(accounts.get(1));
        // Deleting an account and removing the phone user are separate calls, each emptying only
        // its own list.
        UserManager.removeUser(UserManager.getPhones().get(0));
        assertEquals(1, UserManager.getAccounts().size());
        assertEquals(0, UserManager.getPhones().size());
    }
}
