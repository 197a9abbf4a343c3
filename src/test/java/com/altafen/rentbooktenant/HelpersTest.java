/*
 * Exercises the base library's two HTTP clients against local servers and the fake server, then
 * the app's dialog, JSON, date, picture and web-page helpers, with each test driving one helper
 * and checking what it hands back. The into and post helpers turn the callback client into a
 * blocking call: the reply text goes through a one-slot queue that is polled with a ten-second
 * limit. The web-view helpers call the page hooks and JavaScript interfaces by hand, so the tests
 * feed in their own html instead of loading a page.
 */
package com.altafen.rentbooktenant;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alderia.zyjlib.model.ResponseModel;
import com.alderia.zyjlib.utils.MyHttpUtils;
import com.altafen.rentbooktenant.model.CostSetModel;
import com.altafen.rentbooktenant.ui.activity.LoginActivity;
import com.altafen.rentbooktenant.ui.baes.WebActivity;
import com.altafen.rentbooktenant.ui.utils.CircularImgUtils;
import com.altafen.rentbooktenant.ui.utils.DateUtils;
import com.altafen.rentbooktenant.ui.utils.DialogTip;
import com.altafen.rentbooktenant.ui.utils.ModelToJson;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base library's and the app's helpers that every job rests on: requests, replies, dialogs, texts, pictures. */
public class HelpersTest extends AppTestBase {

    /** A callback of the base library's other client that hands the reply text on. */
    private static com.alderia.zyjlib.http.MyHttpUtils.HttpCallback into(BlockingQueue<String> got) {
        // Only the String overload feeds the queue; the ResponseModel overload does nothing, so a
        // caller of post sees just the raw reply text.
        return new com.alderia.zyjlib.http.MyHttpUtils.HttpCallback() {
            @Override
            public void over(ResponseModel responseModel) {
            }

            @Override
            public void over(String response) {
                got.add(response);
            }
        };
    }

    /** Posts through the base library's other client and waits for the reply text. */
    private static String post(String url) throws InterruptedException {
        BlockingQueue<String> got = new ArrayBlockingQueue<>(1);
        com.alderia.zyjlib.http.MyHttpUtils.doPost(url, null, into(got));
        // Gives null after ten seconds without a reply, so the equality checks fail instead of
        // blocking the run.
        return got.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void cookiesGoBackOnlyToTheHostThatSetThem() throws Exception {
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        // Port 0 asks the system for any free port on the loopback address.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            // Records each request's path together with the Cookie header it carried, which reads
            // "null" when none was sent.
            seen.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("Cookie"));
            if ("/set".equals(ex.getRequestURI().getPath())) ex.getResponseHeaders().add("Set-Cookie", "s=1");
            // The length 2 matches the two-byte "{}" body written next.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        http.start();
        try {
            int port = http.getAddress().getPort();
            assertEquals("{}", post("http://127.0.0.1:" + port + "/set"));
            assertEquals("{}", post("http://localhost:" + port + "/other"));
            assertEquals("{}", post("http://127.0.0.1:" + port + "/again"));
            // Only the third request, back to the host that set it, carries s=1.
            assertEquals(Arrays.asList("/set null", "/other null", "/again s=1"), seen);
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void aReplyCutOffWhileReadIsANetworkFailure() throws Exception {
        // A backlog of 1 is enough for the single connection the thread accepts.
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = ss.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    while (!in.readLine().isEmpty()) ; // the empty form has no body
                    // The header promises 100 bytes of body, but only a fragment is sent before
                    // the socket closes, so the client's read ends early.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"resultCode\"".getBytes());
                } catch (Exception ignored) {
                }
            }).start();
            BlockingQueue<ResponseModel> got = new ArrayBlockingQueue<>(1);
            MyHttpUtils.doPost("http://127.0.0.1:" + ss.getLocalPort() + "/x", new HashMap<>(), got::add);
            ResponseModel rm = got.poll(10, TimeUnit.SECONDS);
            assertNotNull("no answer", rm);
            // The cut-off reply reaches the callback as a ResponseModel with code "-1111" rather
            // than as an exception or as no callback at all.
            assertEquals("-1111", rm.getCode());
        }
    }

    @Test
    public void fileFormsGoOutWithoutAMissingFile() throws Exception {
        String url = server.baseUrl() + "publicApiController/versionTenant";
        Map<String, String> map = new HashMap<>();
        map.put("types", "2");
        Map<String, File> files = new HashMap<>();
        // Maps a key to a null File; both file senders are still expected to post the form and get
        // the server's success code.
        files.put("img", null);
        BlockingQueue<ResponseModel> got = new ArrayBlockingQueue<>(2);
        MyHttpUtils.doPostWithFiles(url, map, files, got::add);
        MyHttpUtils.doPostFilesOneName(url, map, files, null, "img", got::add);
        // Both requests share the two-slot queue and may finish in either order, so each poll only
        // checks for success.
        assertEquals("0", got.poll(10, TimeUnit.SECONDS).getCode());
        assertEquals("0", got.poll(10, TimeUnit.SECONDS).getCode());
        // the other client's list form, with neither keys nor files
        BlockingQueue<String> text = new ArrayBlockingQueue<>(1);
        // Passes null both for the key list and for the file list.
        com.alderia.zyjlib.http.MyHttpUtils.doPostWithFiles(url, map, null, null, into(text));
        // This client returns raw text, so the result code is checked as a substring.
        assertTrue(text.poll(10, TimeUnit.SECONDS).contains("\"resultCode\":\"0\""));
    }

    @Test
    public void aParsedReplyTravelsAsSerializable() throws Exception {
        // The reply's resultData object is what getResponse returns afterwards.
        ResponseModel rm = new ResponseModel(new JSONObject("{\"resultCode\":\"0\",\"resultMessage\":\"ok\",\"resultData\":{\"a\":\"1\"}}"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(rm);
        // Round-trips the model through Java serialization; isOk and the nested JSON object must
        // both survive.
        ResponseModel back = (ResponseModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(back.isOk());
        assertEquals("1", ((JSONObject) back.getResponse()).getString("a"));
    }

    @Test
    public void eachDialogAnswersItsOwnCaller() {
        // Launched only to give the dialogs a host activity.
        LoginActivity a = launch(LoginActivity.class);
        List<String> answers = new ArrayList<>();
        // All three dialogs are open before any is clicked, so each click must reach the callback
        // that was passed with its own dialog.
        DialogTip.upgradeTip(a, 2, false, "必须先更新", ok -> answers.add("upgrade " + ok));
        // Each dialog is taken right after it is shown, because getLatestDialog moves on to the
        // next one.
        Dialog upgrade = ShadowDialog.getLatestDialog();
        DialogTip.customlTip(a, 2, false, "确定删除?", ok -> answers.add("delete " + ok));
        Dialog delete = ShadowDialog.getLatestDialog();
        DialogTip.customDialog(a, "", "请先绑定", "去绑定", "取消", ok -> answers.add("bind " + ok));
        upgrade.findViewById(R.id.tv_recommended_yes).performClick();
        delete.findViewById(R.id.tv_recommended_not).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go).performClick();
        // Yes on the upgrade dialog gives true, no on the delete dialog gives false, and go on the
        // bind dialog gives true.
        assertEquals(Arrays.asList("upgrade true", "delete false", "bind true"), answers);
    }

    @Test
    public void costsAreObjectsAndAMinutePartNeedsTwoSeparators() throws Exception {
        CostSetModel water = new CostSetModel();
        water.setName("水费");
        water.setType("1");
        water.setPrice("30");
        // getCostJson yields an array of objects, each keyed by the cost name, whose value is
        // itself a JSON string holding the money.
        JSONArray costs = new JSONArray(ModelToJson.getCostJson(Collections.singletonList(water)));
        // This is why the inner string is parsed a second time to read "money".
        assertEquals("30", new JSONObject(costs.getJSONObject(0).getString("水费")).getString("money"));
        // With "index" and "minute", the second field is returned: "2025-06-01" gives "06".
        assertEquals("06", DateUtils.spliteString("2025-06-01", "-", "index", "minute"));
        // With only one separator, as in "2025-06", the result is an empty string rather than
        // "06".
        assertEquals("", DateUtils.spliteString("2025-06", "-", "index", "minute"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFileThatIsNoPictureGivesNoHeadPicture() throws Exception {
        File f = File.createTempFile("head", ".png");
        Files.write(f.toPath(), "not a picture".getBytes());
        // Text bytes in a .png file decode to nothing, and the helper returns null instead of
        // throwing.
        assertNull(CircularImgUtils.getHeadBitmap(f.getPath(), 80, 80));
    }

    /** The web view starts and finishes a page whose html the page script hands over. */
    private static void page(WebView wv, String html) throws Exception {
        // The page lifecycle is driven by calling the client's start and finish hooks directly.
        WebViewClient client = shadowOf(wv).getWebViewClient();
        client.onPageStarted(wv, "about:blank", null);
        client.onPageFinished(wv, "about:blank");
        // HTMLOUT is the interface that takes the page's html. Its processHTML is found and made
        // accessible by reflection, since its class may not be public.
        Object out = shadowOf(wv).getJavascriptInterface("HTMLOUT");
        Method m = out.getClass().getMethod("processHTML", String.class);
        m.setAccessible(true);
        m.invoke(out, html);
    }

    private static void tapPicture(WebView wv, String src) throws Exception {
        Object in = shadowOf(wv).getJavascriptInterface("imagelistner");
        // Plays the page script reporting a tap on the image with the given src.
        in.getClass().getMethod("openImage", String.class).invoke(in, src);
        // The toast starting with "overSearchAllPics" marks the end of the image search that the
        // tap started.
        waitUntil(() -> toast() != null && toast().startsWith("overSearchAllPics"));
    }

    @Test
    public void tappedPicturesAreFoundOnThePageShown() throws Exception {
        // "about:blank" keeps the activity off the network, and the html is supplied through page
        // instead.
        WebActivity web = launch(WebActivity.class, new Intent().putExtra("url", "about:blank").putExtra("title", "指南"));
        WebView wv = web.findViewById(R.id.webView);
        page(wv, "<head><img src=\"a.jpg\"><img src=\"b.png\"></head>");
        tapPicture(wv, "b.png");
        // "b.png" is at index 1 among the two images of the first page.
        assertEquals("overSearchAllPics 1", toast());
        // A second page replaces the first, and "d.png" must be found at index 1 on the new page,
        // not among images kept from the old one.
        page(wv, "<head><img src=\"c.png\"><img src=\"d.png\"></head>");
        tapPicture(wv, "d.png");
        assertEquals("overSearchAllPics 1", toast());
    }
}
