/*
 * Runs SystemRequests calls against a StubServer started for each test and records outcomes with
 * Recorder, an ApiSubscriber that keeps successes and business errors. Replies reach the
 * subscriber through the main looper, so await and idle keep draining it while the test thread
 * waits. TokenEvents is registered on the event bus for each test and collects the task id of
 * every ET_TokenLogic event. served counts the requests the server received for a path, which
 * shows whether an answer came from the network or from the cache.
 */
package com.garrarel.lottery.system.api;

import android.content.Context;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.Md5Util;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.bean.system.BN_AppVersion;
import com.garrarel.lottery.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import rx.subjects.BehaviorSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The HTTP layer (RetrofitClient, HttpClientFactory, HttpExecutor, HttpCacheUtil, ApiSubscriber)
 * as SystemRequests uses it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemRequestsTest {

    private Context ctx;
    private StubServer server;
    /**
     * One collector per test instance; tearDown unregisters it so earlier instances stop receiving
     * events.
     */
    private final TokenEvents tokenEvents = new TokenEvents();

    public static class TokenEvents {
        /**
         * A copy-on-write list, so adds and the test's reads of it cannot race.
         */
        final List<Integer> taskIds = new CopyOnWriteArrayList<>();

        /**
         * Records only the task id of each token event, so tests compare the exact sequence of
         * ids.
         */
        public void onEvent(ET_TokenLogic event) {
            taskIds.add(event.taskId);
        }
    }

    /**
     * Only successes and business errors are kept; answered becomes true as soon as either list
     * has an entry.
     */
    static class Recorder<T> extends ApiSubscriber<T> {
        final List<T> success = new ArrayList<>();
        final List<BN_Exception> errors = new ArrayList<>();

        Recorder(Context context) {
            super(context);
        }

        Recorder(Context context, String tag) {
            // The tag keys the stored reply that a later request with the same tag can be answered
            // from.
            super(context, tag, true);
        }

        @Override
        protected void onSuccess(T t) {
            success.add(t);
        }

        @Override
        protected void onBusinessError(BN_Exception e) {
            errors.add(e);
        }

        boolean answered() {
            return success.size() + errors.size() > 0;
        }
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The push SDK's registration broadcast from the app's start lands first, so it can't
        // replace the registration id a test stores.
        ShadowLooper.idleMainLooper();
        server = StubServer.start();
        EventBusHolder.getDefault().register(tokenEvents);
    }

    @After
    public void tearDown() {
        // Without this, collectors of finished tests would stay registered and still receive
        // events.
        EventBusHolder.getDefault().unregister(tokenEvents);
    }

    @Test
    public void requestCarriesSignedHeadersAndSuccessGetsParsedBody() {
        new SpHelper(ctx, "USER_INFO").put("S_USER_TOKEN", "tok-1");
        new SpHelper(ctx, "jpushInfo").put("S_REGISTRATION_ID", "reg-1");
        Recorder<BN_AppVersion> r = new Recorder<>(ctx);

        // true asks for the network, and the null lifecycle means no screen can cut the reply off.
        SystemRequests.fetchAppVersion(ctx, r, true, null);
        await(r::answered);

        assertEquals("1.1.0", r.success.get(0).getVersion());
        assertEquals("12.6M", r.success.get(0).getSize());
        StubServer.Request req = server.lastRequest("/system/version");
        assertEquals("tok-1", req.header("token"));
        assertEquals("reg-1", req.header("pushDeviceCode"));
        assertEquals(DeviceUtil.getDeviceId(ctx), req.header("deviceCode"));
        assertEquals("Android", req.header("deviceType"));
        String timestamp = req.header("timestamp");
        // The timestamp must be epoch milliseconds within a minute of now.
        assertTrue(Math.abs(Long.parseLong(timestamp) - System.currentTimeMillis()) < 60_000);
        // The sign is MD5 over the salt followed by each header name and value in order, for
        // example "timestamp<ms>tokentok-1" after the salt.
        assertEquals(Md5Util.md5("YOUR_SIGN_SALT" + "timestamp" + timestamp + "token" + "tok-1"), req.header("sign"));
    }

    @Test
    public void businessErrorReachesOnBusinessErrorAndTokenErrorPostsTokenEvent() {
        // no push registration id to bind: the one the push client gave at start is gone
        ShadowLooper.idleMainLooper();
        // An empty registration id must be answered with business error 40001 and no token event.
        new SpHelper(ctx, "jpushInfo").put("S_REGISTRATION_ID", "");
        Recorder<Object> noPushId = new Recorder<>(ctx);
        SystemRequests.registerDevice(ctx, noPushId, true, null);
        await(noPushId::answered);
        assertEquals(40001, noPushId.errors.get(0).getErrorCode());
        assertEquals("推送设备号为空", noPushId.errors.get(0).getErrorDesc());
        assertTrue(tokenEvents.taskIds.isEmpty());

        // a token the server never issued
        new SpHelper(ctx, "jpushInfo").put("S_REGISTRATION_ID", "reg-2");
        // A token the server never issued must give 17031701 and exactly one token-invalid event.
        new SpHelper(ctx, "USER_INFO").put("S_USER_TOKEN", "expired-token");
        Recorder<Object> staleLogin = new Recorder<>(ctx);
        SystemRequests.registerDevice(ctx, staleLogin, true, null);
        await(staleLogin::answered);
        assertEquals(17031701, staleLogin.errors.get(0).getErrorCode());
        assertEquals("登录已失效，请重新登录", staleLogin.errors.get(0).getErrorDesc());
        assertEquals(List.of(ET_TokenLogic.TASKID_TOKEN_INVALIDE), tokenEvents.taskIds);
    }

    @Test
    public void serverNotAnsweringGivesNetworkError() {
        String newsDomain = SystemRequests.newsDomain;
        // Nothing listens on port 1; the old domain is restored in finally because the field is
        // static and shared by later tests.
        SystemRequests.newsDomain = "http://127.0.0.1:1/";  // nothing listens there
        try {
            Recorder<Object> r = new Recorder<>(ctx);
            SystemRequests.fetchLaunchList(ctx, r, true, null);
            await(r::answered);
            // A connection failure must arrive as error 1002 together with one network-invalid
            // event.
            assertEquals(1002, r.errors.get(0).getErrorCode());
            assertEquals(List.of(ET_TokenLogic.TASKID_NETWORK_INVALIDE), tokenEvents.taskIds);
        } finally {
            SystemRequests.newsDomain = newsDomain;
        }
    }

    @Test
    public void cachedReplyOfTagAnswersUnlessNetworkForced() {
        // All three requests share the tag app-version: the first fetches from the network, the
        // second (false) must be answered from the cache with no new request, and the third (true)
        // must reach the server again.
        Recorder<BN_AppVersion> network = new Recorder<>(ctx, "app-version");
        SystemRequests.fetchAppVersion(ctx, network, true, null);
        await(network::answered);
        int served = served("/system/version");

        Recorder<BN_AppVersion> cached = new Recorder<>(ctx, "app-version");
        SystemRequests.fetchAppVersion(ctx, cached, false, null);
        await(cached::answered);
        assertEquals("1.1.0", cached.success.get(0).getVersion());
        assertEquals(served, served("/system/version"));

        Recorder<BN_AppVersion> forced = new Recorder<>(ctx, "app-version");
        SystemRequests.fetchAppVersion(ctx, forced, true, null);
        await(forced::answered);
        assertEquals(served + 1, served("/system/version"));
    }

    @Test
    public void requestDeliversNothingAfterItsLifecycleEvent() throws InterruptedException {
        // A BehaviorSubject hands its latest event to each new subscriber, so the request starts
        // with the screen already resumed.
        BehaviorSubject<LifecycleEvent> lifecycle = BehaviorSubject.create();
        lifecycle.onNext(LifecycleEvent.RESUME);
        int served = served("/system/version");
        Recorder<BN_AppVersion> r = new Recorder<>(ctx);

        SystemRequests.fetchAppVersion(ctx, r, true, lifecycle);
        // the reply waits on the main looper, which runs only after the screen is gone
        for (int i = 0; i < 250 && served("/system/version") == served; i++) Thread.sleep(20);
        Thread.sleep(200);
        lifecycle.onNext(LifecycleEvent.DESTROY);
        idle();
        assertEquals(served + 1, served("/system/version"));
        assertTrue(r.success.isEmpty() && r.errors.isEmpty());

        // a cache-or-network request of a screen already gone: no request and no error
        Recorder<BN_AppVersion> late = new Recorder<>(ctx);
        // The subject now replays DESTROY, so this request must neither reach the server nor call
        // either callback.
        SystemRequests.fetchAppVersion(ctx, late, false, lifecycle);
        idle();
        assertEquals(served + 1, served("/system/version"));
        assertTrue(late.success.isEmpty() && late.errors.isEmpty());
    }

    /**
     * Ten rounds of draining the main looper with 20 ms pauses, about 200 ms in total, for replies
     * that come from other threads.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private int served(String path) {
        // Counts while holding the server's monitor, matching the path exactly.
        synchronized (server) {
            return (int) server.requests.stream().filter(q -> q.path.equals(path)).count();
        }
    }

    private static void await(BooleanSupplier done) {
        // Up to 250 rounds of 20 ms, about the 5 s named in the failure message.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("no answer in 5 s", done.getAsBoolean());
    }
}
