/*
 * Drives the China Mobile and China Unicom helpers through prefetch and token calls, first with no
 * gateway token set on the carrier SDK classes and then with one set, and checks the ordered
 * answers both listeners wrote into one shared list. Answers reach the list only once the main
 * looper is idled, so each test idles it before asserting. tearDown calls each helper's i() and
 * clears both static gateway tokens, so a token set in one test cannot leak into the next.
 */
package com.mobile.auth.gatewayauth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.mobile.auth.gatewayauth.cmcc.CmccAuthHelper;
import com.mobile.auth.gatewayauth.cucc.CucAuthHelper;
import com.unicom.xiaowo.login.UniAuthHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarrierAuthTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();

    /**
     * Records a success as its code and token fields and a failure as its code alone, both parsed
     * from the JSON string the helper passes.
     */
    private final TokenResultListener tokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String ret) {
            answers.add("token " + field(ret, "code") + " " + field(ret, "token"));
        }

        @Override
        public void onTokenFailed(String ret) {
            answers.add("failed " + field(ret, "code"));
        }
    };

    /**
     * Records only the vendor name the helper reports, so the expected list shows which carrier
     * answered the prefetch.
     */
    private final PreLoginResultListener preLoginListener = new PreLoginResultListener() {
        @Override
        public void onTokenSuccess(String vendor) {
            answers.add("prefetched " + vendor);
        }

        @Override
        public void onTokenFailed(String vendor, String ret) {
            answers.add("not prefetched " + vendor);
        }
    };

    @After
    public void tearDown() {
        CmccAuthHelper.i();
        CucAuthHelper.i();
        AuthnHelper.setGatewayToken(null);
        UniAuthHelper.setGatewayToken(null);
    }

    @Test
    public void cmccFailsWithoutTheGatewayAndHandsOutItsToken() {
        CmccAuthHelper helper = CmccAuthHelper.a(context, tokenListener, "id", "key", 5000);
        // Without a gateway token the prefetch fails and both token calls fail with code 600100;
        // after the token is set, the same three calls succeed with 600000 and token t1, in call
        // order.
        helper.a("", 3000, preLoginListener);
        helper.a("");
        helper.a(context, "");
        AuthnHelper.setGatewayToken("t1");
        helper.a("", 3000, preLoginListener);
        helper.a("");
        helper.a(context, "");
        // Deliveries are posted to the main looper, so nothing is in answers until this idle runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("not prefetched cm_zyhl", "failed 600100", "failed 600100",
                "prefetched cm_zyhl", "token 600000 t1", "token 600000 t1"), answers);
    }

    @Test
    public void cuccFailsWithoutTheGatewayAndHandsOutItsToken() {
        CucAuthHelper helper = CucAuthHelper.a(context, tokenListener, "id", "key", 5000);
        helper.a("", 3000, preLoginListener);
        helper.a("");
        UniAuthHelper.setGatewayToken("t2");
        helper.a("", 3000, preLoginListener);
        helper.a(context, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("not prefetched cu_xw", "failed 600100", "prefetched cu_xw",
                "token 600000 t2"), answers);
    }

    /**
     * Wraps any parse error or missing key in an AssertionError that carries the raw answer, so a
     * malformed reply fails the test and shows what came back.
     */
    private static String field(String ret, String name) {
        try {
            return new JSONObject(ret).getString(name);
        } catch (Exception e) {
            throw new AssertionError(ret, e);
        }
    }
}
