/*
 * Runs a ParamRequest end to end against a local HttpServer. The request thread is started and
 * joined, and then the main looper is idled so the handler's posted message can be caught. Each
 * path answers with a fixed body. The checks cover the raw query sent, the message's what (10 on
 * success, 11 on failure) and the fields filled into the response.
 */
package app.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;

import app.sdk.core.lib.http.api.model.BaseResponse;

import com.ss.union.b.f.l;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cocos2dx.javascript.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private HttpServer server;
    /**
     * Raw query of the latest request the server received; it stays null if no request arrived.
     */
    private String query;

    static class UserResponse extends BaseResponse {
        String name;
    }

    static class UserRequest extends ApiRequests.ParamRequest<UserResponse> {
        UserRequest(Context context, l handler, String url) {
            super(context, handler, url, new UserResponse());
        }

        @Override
        protected Map<String, String> buildParams(UserResponse req) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("id", "7");
            // The empty key here and the empty value below are both dropped, so the expected query
            // holds only id and q.
            params.put("", "no key");
            params.put("empty", "");
            // Sent URL-encoded, so the space becomes "+", giving q=a+b.
            params.put("q", "a b");
            return params;
        }

        @Override
        protected void parseData(JSONObject jData, UserResponse req) throws Exception {
            req.name = jData.getString("name");
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which run() reads back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/ok", "{\"message\":\"success\",\"server_timestamp\":1700000000,\"data\":{\"name\":\"li\"}}");
        answer("/error", "{\"message\":\"error\",\"logid\":\"L1\",\"data\":{\"error_code\":1001,\"error_msg\":\"bad\"}}");
        answer("/expired", "{\"message\":\"error\",\"data\":{\"name\":\"session_expired\",\"error_code\":1002}}");
        answer("/text", "not json");
        server.start();
    }

    private void answer(String path, String body) {
        server.createContext(path, exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Every defined path answers 200. The non-JSON body and the undefined /missing path (a
            // 404 from HttpServer) drive the failure cases.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Starts the request the way a caller does and returns the message its handler got. */
    private Message run(String path) throws Exception {
        Message[] got = new Message[1];
        // Message.obtain copies the message, because the original is recycled once dispatch ends.
        l handler = new l(Looper.getMainLooper(), msg -> {
            got[0] = Message.obtain(msg);
            return true;
        });
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        UserRequest request = new UserRequest(RuntimeEnvironment.getApplication(), handler, url);
        request.start();
        // Waits up to 10 s for the thread to finish. The idle then delivers the posted result on
        // the main looper.
        request.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        return got[0];
    }

    @Test
    public void successPostsTheParsedResponse() throws Exception {
        Message message = run("/ok");

        // The parameters keep the LinkedHashMap's order, id then q.
        assertEquals("id=7&q=a+b", query);
        assertEquals(10, message.what);
        UserResponse response = (UserResponse) message.obj;
        assertEquals("li", response.name);
        // server_timestamp is copied from the top level of the JSON, not from data.
        assertEquals(1700000000L, response.serverTimestamp);
    }

    @Test
    public void failuresPostTheirErrorCodes() throws Exception {
        Message error = run("/error");
        assertEquals(11, error.what);
        UserResponse response = (UserResponse) error.obj;
        assertEquals(1001, response.errorCode);
        assertEquals("bad", response.errorMsg);
        assertEquals("L1", response.logId);

        // data.name "session_expired" yields -24 even though the body also carries error_code
        // 1002.
        assertEquals(-24, ((UserResponse) run("/expired").obj).errorCode);
        // While online, an unparsable body and a 404 both give -18, the same as
        // CommonUtils.getErrorCode.
        assertEquals(-18, ((UserResponse) run("/text").obj).errorCode);
        assertEquals(-18, ((UserResponse) run("/missing").obj).errorCode);

        Context context = RuntimeEnvironment.getApplication();
        // With no active network, ag.d reports NONE and the request fails at once with -12 and the
        // network-error tip string.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Cleared so that the assertNull below proves no request reached the server.
        query = null;
        Message offline = run("/ok");
        assertEquals(11, offline.what);
        assertEquals(-12, ((UserResponse) offline.obj).errorCode);
        assertEquals(context.getString(R.string.game_sdk_network_error_tips), ((UserResponse) offline.obj).errorMsg);
        assertNull(query);
    }
}
