package stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calbemex.cxlp.ttwq.util.des3.Des3;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendServerTest {
    private static final String MOBILE = "13800138000";
    private BackendServer server;

    @Before
    public void start() throws Exception { server = BackendServer.start(0); }

    @After
    public void stop() { server.stop(); }

    private byte[] http(String method, String path, String auth, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        if (auth != null) c.setRequestProperty("Authorization", "device:system:" + auth);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream o = c.getOutputStream()) { o.write(body); }
        }
        return c.getInputStream().readAllBytes();
    }

    private JsonObject api(String method, String path, String token, String json) throws Exception {
        byte[] body = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
        return JsonParser.parseString(new String(http(method, path, token, "application/json; charset=utf-8", body), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private String login() throws Exception {
        String pw = Des3.encrypt("test1234", MOBILE);
        JsonObject r = api("POST", "/b1/user/logonpw", null, "{\"mobile\":\"" + MOBILE + "\",\"password\":\"" + pw + "\",\"version\":\"1.0\"}");
        assertEquals(0, r.get("code").getAsInt());
        return r.getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void loginAndTokenChecks() throws Exception {
        String wrong = Des3.encrypt("wrong-pw", MOBILE);
        assertEquals(20001, api("POST", "/b1/user/logonpw", null, "{\"mobile\":\"" + MOBILE + "\",\"password\":\"" + wrong + "\"}").get("code").getAsInt());
        String token = login();
        assertEquals(10002, api("GET", "/b1/user/getLegworkInfo", null, null).get("code").getAsInt());
        assertEquals(10003, api("GET", "/b1/user/getLegworkInfo", "unknown", null).get("code").getAsInt());
        assertEquals(MOBILE, api("GET", "/b1/user/getLegworkInfo", token, null).getAsJsonObject("data").getAsJsonObject("user").get("mobile").getAsString());
    }

    @Test
    public void stepDataAndWithdrawalKeepState() throws Exception {
        String t = login();
        api("POST", "/b1/service/affirm/submit", t, "{\"serviceId\":\"S1002\",\"damageType\":\"2\",\"damageImg\":\"[\\\"u1\\\"]\",\"damageText\":\"scratch\"}");
        JsonObject pre = api("GET", "/b1/service/affirm/getInfo?serviceId=S1002", t, null).getAsJsonObject("data");
        assertEquals("scratch", pre.get("damageText").getAsString());
        assertEquals("u1", pre.getAsJsonArray("damageImgList").get(0).getAsString());

        api("POST", "/b1/bank/card/add", t, "{\"mobile\":\"" + MOBILE + "\",\"name\":\"Zhang\",\"bankId\":\"1\",\"cardNumber\":\"6222000011112222\",\"bankBranch\":\"SH\"}");
        String cardId = api("GET", "/b1/bank/card/getBankCard", t, null).getAsJsonObject("data").getAsJsonObject("bankCard").get("id").getAsString();
        JsonObject r = api("POST", "/b1/withdrawal/applyWithdrawal", t, "{\"depositMoney\":\"100\",\"withdrawalType\":\"2\",\"bankCardId\":\"" + cardId + "\"}");
        assertEquals(0, r.get("code").getAsInt());
        assertEquals("168.50", api("POST", "/b1/withdrawal/initWithdrawalPage", t, "{\"os\":\"android\"}").getAsJsonObject("data").get("newBalance").getAsString());
    }

    @Test
    public void uploadThenFetch() throws Exception {
        String upToken = api("GET", "/b1/files/token", login(), null).getAsJsonObject("data").get("token").getAsString();
        byte[] file = {1, 2, 3, 4, 5};
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        String head = "--XyZ\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + upToken
                + "\r\n--XyZ\r\nContent-Disposition: form-data; name=\"key\"\r\n\r\nmulti/1.jpg"
                + "\r\n--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"1.jpg\"\r\nContent-Type: application/octet-stream\r\n\r\n";
        b.write(head.getBytes(StandardCharsets.UTF_8));
        b.write(file);
        b.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
        String res = new String(http("POST", "/", null, "multipart/form-data; boundary=XyZ", b.toByteArray()), StandardCharsets.UTF_8);
        assertEquals("multi/1.jpg", JsonParser.parseString(res).getAsJsonObject().get("key").getAsString());
        assertArrayEquals(file, http("GET", "/multi/1.jpg?imageslim", null, null, null));
    }
}
