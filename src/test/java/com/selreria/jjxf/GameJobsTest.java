/*
 * Robolectric tests of the launch path: the hotupdate model, request signing, the splash's unpack
 * and download against a local HTTP server, the load-error retry, and the game screen's AndroidJs
 * bridge. UCGameSdk posts its events on the main looper, and analytics calls are logged under the
 * tag TalkingDataGA. Tests therefore idle the looper before reading ShadowLog or the next started
 * activity.
 */
package com.selreria.jjxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.uc.gamesdk.UCGameSdk;

import com.selreria.sdk.gamesdk.SelreriaGameLoadErrorActivity;
import com.selreria.sdk.gamesdk.core.mvc.Factory;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateConst;
import com.selreria.sdk.gamesdk.module.hotupdate.HotupdateModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * The same model object the splash and HotupdateController read, so fields set here, such as
     * requestUrl, steer their requests.
     */
    private final HotupdateModel model = (HotupdateModel) Factory.getInstance().M(HotupdateConst.ID);
    /**
     * Holds the raw query of only the first request the server sees, which is the version check;
     * the zip download that follows leaves it unchanged.
     */
    private String query;
    private GameCanvansActivity game;

    /**
     * Tries up to 200 times, 50 ms apart (about 10 s), draining the main looper each time so
     * runOnUiThread and posted callbacks run. It returns quietly on timeout, so callers must
     * assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Runs a splash until it finishes and returns the Intent it started, either the game screen or
     * the load-error screen.
     */
    private Intent splashRun() throws Exception {
        try (ActivityController<GameSplashActivity> splash = Robolectric.buildActivity(GameSplashActivity.class).setup()) {
            waitFor(splash.get()::isFinishing);
            return shadowOf(splash.get()).getNextStartedActivity();
        }
    }

    private AndroidJs openGame() throws Exception {
        game = Robolectric.buildActivity(GameCanvansActivity.class).setup().get();
        // UCGameSdk rejects login, pay and exit with AliNotInitException until initSdk has run, so
        // the bridge tests need this call.
        UCGameSdk.defaultSdk().initSdk(game, null);
        return (AndroidJs) shadowOf(game.webView).getJavascriptInterface("AndroidJs");
    }

    private String logs(String tag) {
        // Idles first so that work UCGameSdk posted on the main looper has run and logged.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).toString();
    }

    @Test
    public void applicationFillsHotupdateModelAndStartsAnalytics() {
        assertEquals("100", model.firstUnzipVerId);
        assertTrue(model.system_info.endsWith("软件版本:1.0.0"));
        assertTrue(logs("TalkingDataGA").contains("YOUR_TALKINGDATA_APPID/YOUR_TALKINGDATA_CHANNEL init"));
    }

    @Test
    public void signSortsKeysAndLeavesOutSignAndAmpersands() {
        assertEquals("2b0a290bba0f62384f056979b906d8be", SignUtil.sign(Map.of("b", "x&y", "a", "1", "sign", "s", "signType", "MD5"), "key"));
    }

    @Test
    public void splashUnpacksAndDownloadsNewerVersionThenOpensGameScreen() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = query == null ? exchange.getRequestURI().getRawQuery() : query;
            // Each request path maps to a file under stubs/server, e.g. the version check at
            // /index.php/hotupdate/check reads stubs/server/index.php/hotupdate/check.
            byte[] body = Files.readAllBytes(Paths.get("stubs/server" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        model.requestUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The splash reaches the game screen only if some version was installed.
        assertEquals(".GameCanvansActivity", splashRun().getComponent().getShortClassName());
        server.stop(0);
        // "version 101" in index.html shows that the downloaded zip overwrote the bundled one.
        assertTrue(Files.readString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "game/index.html").toPath()).contains("version 101"));
        // The pairs arrive in HotupdateController's order, and ver is 100, the bundled version
        // unpacked just before the check.
        assertTrue(query.startsWith("packageName=com.selreria.jjxf&channel_id=YOUR_CHANNEL_ID&mini_id=0&payMod=YOUR_PAYMOD&") && query.endsWith("&ver=100&"));
    }

    @Test
    public void initFailureStillStartsGame() throws Exception {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).create().get();
        // Unregistered first, so no event UCGameSdk posts reaches this receiver; the only callback
        // is the reflective onInitFailed below.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(splash.receiver);
        Method onInitFailed = splash.receiver.getClass().getDeclaredMethod("onInitFailed", String.class);
        onInitFailed.setAccessible(true);
        onInitFailed.invoke(splash.receiver, "failed");
        waitFor(splash::isFinishing);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void nothingUnpackedOpensLoadErrorWhoseRetryGoesBackToSplash() throws Exception {
        // Nothing listens on port 1 and the bundled unpack looks for missing.zip, so no version
        // gets installed.
        model.requestUrl = "http://127.0.0.1:1/";
        model.firstUnzipVerId = "missing";
        Activity error = Robolectric.buildActivity(SelreriaGameLoadErrorActivity.class, splashRun()).setup().get();
        // Child 0 of the root layout is the message and child 1 is the retry button, in the order
        // onCreate adds them.
        ViewGroup layout = (ViewGroup) ((ViewGroup) error.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) layout.getChildAt(0)).getText().toString().contains("加载失败"));
        layout.getChildAt(1).performClick();
        assertEquals(".GameSplashActivity", shadowOf(error).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void gameScreenLoadsUnpackedPageUnderSplash() throws Exception {
        openGame();
        // This is the page loadGame opens for an empty url.
        assertTrue(shadowOf(game.webView).getLastLoadedUrl().endsWith("/files/game/index.html"));
        assertEquals(View.VISIBLE, game.progressLayout.getVisibility());
    }

    @Test
    public void showToastShowsPageText() throws Exception {
        openGame().showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hideSplashHidesSplashAndProgress() throws Exception {
        openGame().hideSplash();
        assertEquals(View.INVISIBLE, game.splashImage.getVisibility());
        assertEquals(View.INVISIBLE, game.progressLayout.getVisibility());
    }

    @Test
    public void loginAnswersPageWithSidAndSetsAccount() throws Exception {
        openGame().login();
        assertTrue(logs("TalkingDataGA").contains("setGameServer[YOUR_GAME_SERVER]"));
        // The answer reaches the page as a javascript: URL that calls loginResponse.
        assertTrue(shadowOf(game.webView).getLastLoadedUrl().startsWith("javascript:loginResponse('"));
    }

    @Test
    public void rechargePaysOnlyWithServerId() throws Exception {
        AndroidJs js = openGame();
        js.recharge(6, "", "o1");
        // logs("") reads only lines logged with an empty tag.
        assertFalse(logs("").contains("o1"));
        js.recharge(6, "s1", "o1");
        assertTrue(logs("").contains("关闭了支付界面: 6.0,o1,null"));
    }

    @Test
    public void analyticsCallIsRecordedWithValues() throws Exception {
        AndroidJs js = openGame();
        js.onPurchase("sword", 2, 30);
        js.onEvent("win", "{\"level\":3}");
        // record prints its values with Arrays.toString, so the price 30 appears as 30.0 and the
        // JSON text arrives as the map {level=3}.
        assertTrue(logs("TalkingDataGA").contains("onPurchase[sword, 2, 30.0]"));
        assertTrue(logs("TalkingDataGA").contains("onEvent[win, {level=3}]"));
    }

    @Test
    public void backKeyExitsGameScreen() throws Exception {
        openGame();
        game.onBackPressed();
        // Idles the main looper so that events posted by UCGameSdk run before isFinishing is
        // checked.
        logs("");
        assertTrue(game.isFinishing());
    }

    @Test
    public void channelLogoutRestartsToSplash() throws Exception {
        openGame();
        // The handler is not public, so the test opens it with setAccessible and calls it by
        // reflection.
        Method onLogoutSucc = game.receiver.getClass().getDeclaredMethod("onLogoutSucc");
        onLogoutSucc.setAccessible(true);
        onLogoutSucc.invoke(game.receiver);
        assertEquals("已退出当前账号", ShadowToast.getTextOfLatestToast());
        assertEquals(".GameSplashActivity", shadowOf(game).getNextStartedActivity().getComponent().getShortClassName());
    }
}
