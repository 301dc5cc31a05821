/*
 * Drives each Msdk reply handler directly with canned reply bodies and records what its consumers
 * receive in the shared got list, so each assertion checks both the order and the content of the
 * calls. A handler's onSuccess gets the raw reply text, while its paired fail handler's onFail is
 * called with no reply at all. Status 200 replies reach the success consumer, as the whole reply
 * or only its data object depending on the family. Error replies reach a fail consumer as the
 * reply itself, with no argument, or as an int code that may be remapped. Some handlers also write
 * or clear Cache entries, which the tests read back through the same Robolectric context.
 */
package com.fendetia.facesdk.net;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the Msdk handlers turn replies into what their consumers get, family by family. */
@RunWith(RobolectricTestRunner.class)
public class ReplyHandlersTest {

    /**
     * Robolectric's application context; each handler that touches Cache gets this one, so the
     * tests can read back what the handlers stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each consumer appends one line here, so the list's string form shows the calls in order;
     * tests clear it between handler groups.
     */
    private final List<String> got = new ArrayList<String>();

    /**
     * Builds a status-400 reply with the given error code; quotes in the message are escaped, so a
     * message such as invalid "app_token" still yields a valid JSON string value.
     */
    private static String error(int code, String message) {
        return "{\"status\":400,\"error_code\":" + code + ",\"message\":\"" + message.replace("\"", "\\\"") + "\"}";
    }

    @Test
    public void jsonFamilyPassesWholeReplyOrDataAndCachesTheLoginFirst() {
        // The success consumer reads open_id from the Cache, so the logged O shows the login data
        // was cached before the consumer ran.
        LoginSuccessHandler login = new LoginSuccessHandler(null, context, "138",
                reply -> got.add("login " + reply.optJSONObject("data").optString("access_token") + " " + Cache.getCached(context, "open_id")),
                reply -> got.add("fail " + reply.optInt("error_code")));
        login.onSuccess("{\"status\":200,\"data\":{\"access_token\":\"A\",\"app_uid\":\"U\",\"open_id\":\"O\",\"resource_id\":\"R\","
                + "\"info\":\"I\",\"server_request_token\":\"S\",\"expired\":1900000000}}");
        // Each login field lands under its own cache key: app_uid as uid, the constructor's 138 as
        // phone, and expired as the int access_token_expired.
        assertEquals("A U 138 R I S 1900000000", Cache.getCached(context, "access_token") + " " + Cache.getCached(context, "uid") + " "
                + Cache.getCached(context, "phone") + " " + Cache.getCached(context, "resource_id") + " " + Cache.getCached(context, "info")
                + " " + Cache.getCached(context, "server_request_token") + " " + Cache.getIntCached(context, "access_token_expired", 0));
        // An error reply goes to the fail consumer whole, so it logs fail 1005.
        login.onSuccess(error(1005, "face"));
        // With no reply to pass on, onFail gives its consumer a reply carrying error_code 1000.
        new LoginFailHandler(null, reply -> got.add("fail " + reply.optInt("error_code"))).onFail();

        MsdkVerifySuccessListener verify = new MsdkVerifySuccessListener(null, data -> got.add("verify " + data.optBoolean("verify")),
                reply -> got.add("vfail " + reply.optInt("error_code")));
        verify.onSuccess("{\"status\":200,\"data\":{\"verify\":true}}");
        verify.onSuccess(error(1012, "no face"));
        // A body that is not JSON reaches neither consumer; nothing for it appears in the expected
        // list.
        verify.onSuccess("not json");
        // Built with null consumers, this listener's onFail must not throw and adds nothing.
        new MsdkVerifyFailListener(null, null).onFail();
        assertEquals("[login A O, fail 1005, fail 1000, verify true, vfail 1012]", got.toString());
    }

    @Test
    public void hackDetectReportsAnOkReplyWithoutData() {
        MsdkHackDetectSuccessListener detect = new MsdkHackDetectSuccessListener(null, () -> got.add("live"),
                reply -> got.add("fail " + reply.optInt("error_code")));
        // A status 200 reply without data still counts as success, and this consumer takes no
        // argument.
        detect.onSuccess("{\"status\":200}");
        detect.onSuccess(error(1023, "no live face"));
        assertEquals("[live, fail 1023]", got.toString());
    }

    @Test
    public void logFamilyReportsOnlyOkReplies() {
        AnalyticsSuccessHandler analytics = new AnalyticsSuccessHandler(null, reply -> got.add("sent " + reply.optString("message")));
        // Only the status 200 reply is passed on; the error reply and onFail leave got untouched.
        analytics.onSuccess(error(1006, "bad"));
        analytics.onSuccess("{\"status\":200,\"message\":\"success\"}");
        new AnalyticsFailHandler(null).onFail();
        assertEquals("[sent success]", got.toString());
    }

    @Test
    public void appTokenFamilyGivesDataOrNoArgumentFail() {
        AppTokenSuccessHandler token = new AppTokenSuccessHandler(null, data -> got.add("token " + data.optString("app_token")),
                () -> got.add("fail"));
        token.onSuccess("{\"status\":200,\"data\":{\"app_token\":\"T\",\"expired\":5}}");
        token.onSuccess(error(1002, "invalid app"));
        // A reply without a quoted status, such as this gateway body, also reaches the no-argument
        // fail consumer, as does onFail below.
        token.onSuccess("{error_code: 1000,message:\"502 Bad Gateway\"}");
        new AppTokenFailHandler(null, () -> got.add("transport")).onFail();
        assertEquals("[token T, fail, fail, transport]", got.toString());
    }

    @Test
    public void intFailFamilyMapsErrorCodes() {
        AttributesSuccessHandler attributes = new AttributesSuccessHandler(null, context,
                data -> got.add("face " + data.optInt("age")), code -> got.add("" + code));
        attributes.onSuccess("{\"status\":200,\"data\":{\"age\":30}}");
        // A status 200 reply without data is not a success here: it becomes the generic code 1000.
        attributes.onSuccess("{\"status\":200,\"message\":\"success\"}");
        // Code 1002 whose message names app_token becomes 115; 1016 and 1018 pass through
        // unchanged, and an unlisted code such as 1099 falls back to 1000.
        attributes.onSuccess(error(1002, "invalid \"app_token\""));
        attributes.onSuccess(error(1016, "blocked"));
        attributes.onSuccess(error(1018, "audit"));
        attributes.onSuccess(error(1099, "other"));
        new AttributesFailHandler(null, code -> got.add("t" + code)).onFail();
        assertEquals("[face 30, 1000, 115, 1016, 1018, 1000, t1000]", got.toString());

        got.clear();
        AccessTokenSuccessHandler access = new AccessTokenSuccessHandler(null, data -> got.add(data.optString("open_id")), code -> got.add("" + code));
        access.onSuccess("{\"status\":200,\"data\":{\"open_id\":\"O\"}}");
        // This handler passes 1011 through but maps 1006 to 1000.
        access.onSuccess(error(1011, "x"));
        access.onSuccess(error(1006, "x"));
        assertEquals("[O, 1011, 1000]", got.toString());
    }

    @Test
    public void intFamilyMapsStatesAndKeepsTheCacheInStep() {
        Cache.saveCached(context, "phonefromtoken", "old");
        // The state consumer reads phonefromtoken from the Cache, so the expected 3 139 shows the
        // reply's phone replaced old before the consumer ran.
        AuthorizedSuccessHandler authorized = new AuthorizedSuccessHandler(null, context,
                state -> got.add(state + " " + Cache.getCached(context, "phonefromtoken")), code -> got.add("f" + code));
        authorized.onSuccess("{\"status\":200,\"data\":{\"state\":3,\"phone\":\"139\"}}");
        authorized.onSuccess(error(1017, "frozen"));
        // 1017 passes through, while 1009 is mapped to 1000.
        authorized.onSuccess(error(1009, "x"));

        // Authorized true is reported as 1 and false as 2; the fail consumer is null since only OK
        // replies are sent.
        MsdkUidAuthorizedSuccessListener uid = new MsdkUidAuthorizedSuccessListener(null, context, code -> got.add("uid" + code), null);
        uid.onSuccess("{\"status\":200,\"data\":{\"authorized\":true}}");
        uid.onSuccess("{\"status\":200,\"data\":{\"authorized\":false}}");
        assertEquals("[3 139, f1017, f1000, uid1, uid2]", got.toString());

        got.clear();
        // Fills every login entry so the logout below can be seen to clear them.
        Cache.saveCached(context, "access_token", "A", "open_id", "O", "uid", "U", "phone", "P");
        Cache.saveIntCached(context, "access_token_expired", 1900000000);
        LogoutSuccessHandler logout = new LogoutSuccessHandler(null, code -> got.add("out" + code), context, code -> got.add("" + code));
        logout.onSuccess("{\"status\":200,\"message\":\"success\"}");
        // The four cleared string entries concatenate to nothing, leaving [out200] followed by the
        // expiry int reset to 0.
        assertEquals("[out200] 0", got + Cache.getCached(context, "access_token") + Cache.getCached(context, "open_id")
                + Cache.getCached(context, "uid") + Cache.getCached(context, "phone") + " " + Cache.getIntCached(context, "access_token_expired", 0));

        Cache.saveCached(context, "access_token", "A");
        MsdkUpdateAppInfoSuccessListener info = new MsdkUpdateAppInfoSuccessListener(null, context, code -> got.add("info" + code), code -> got.add("" + code));
        // An error unrelated to the token, 1016, is passed on and leaves the cached access_token
        // alone.
        info.onSuccess(error(1016, "blocked"));
        assertEquals("A", Cache.getCached(context, "access_token"));
        // 1002 naming access_token is reported as 116 and clears the cached access_token.
        info.onSuccess(error(1002, "invalid \"access_token\""));
        assertEquals("", Cache.getCached(context, "access_token"));
        Cache.saveCached(context, "access_token", "A");
        // The token is saved again first, so the empty value checked at the end comes from these
        // later replies.
        info.onSuccess(error(1007, "expired"));
        info.onSuccess("{\"status\":200,\"message\":\"success\"}");
        new MsdkUpdateAppInfoFailListener(null, code -> got.add("t" + code)).onFail();
        // got was not cleared after the logout check, so out200 still leads the list.
        assertEquals("[out200, 1016, 116, 1007, info200, t1000]", got.toString());
        assertEquals("", Cache.getCached(context, "access_token"));
    }
}
