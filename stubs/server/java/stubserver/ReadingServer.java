// Stands in for the reading-service server (the app's @HttpServer "http://api.example/" and its applet/... paths).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Answers the form POSTs of the request classes in conn/ and net/ with the JSON of their beans, computed from
 * seed.json and what happened since start (users, collects, likes, history, messages, quiz answers, uploads).
 * Quiz answers (restr) are comma-separated "questionId:option" pairs, option = letter of the entry in children
 * (A = first), e.g. "1:B,2:A,3:C".
 */
public class ReadingServer {
    private static final Gson G = new Gson();

    /** One collect, like or browsing record of a user: state 1 book, 2 listening book, 3 video. */
    private static class Rec {
        final int id, uid;
        final String state, shid;

        Rec(int id, int uid, String state, String shid) {
            this.id = id;
            this.uid = uid;
            this.state = state;
            this.shid = shid;
        }
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final List<Rec> collects = new ArrayList<>(), likes = new ArrayList<>(), history = new ArrayList<>();
    private final Map<Integer, Map<String, Map<String, String>>> answers = new HashMap<>(); // uid -> category -> answers
    private final Map<Integer, String> lastQuiz = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq;

    private ReadingServer(int port) throws IOException {
        try (InputStream in = ReadingServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonObject u : list(seed, "users")) {
            int uid = u.get("uid").getAsInt();
            users.put(uid, u);
            for (Map.Entry<String, JsonElement> q : u.getAsJsonObject("quiz").entrySet()) {
                answers.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(q.getKey(), parseAnswers(q.getValue().getAsString()));
                lastQuiz.put(uid, q.getKey());
            }
            seedRecords(u, "history", history);
            seedRecords(u, "collects", collects);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The user's seeded records in seed.json: state -> ids, as {"3": ["2", "5"]}. */
    private void seedRecords(JsonObject u, String key, List<Rec> into) {
        if (!u.has(key)) return;
        for (Map.Entry<String, JsonElement> e : u.getAsJsonObject(key).entrySet())
            for (JsonElement id : e.getValue().getAsJsonArray()) into.add(new Rec(++seq, u.get("uid").getAsInt(), e.getKey(), id.getAsString()));
    }

    /** Starts on the given port (0 = a free one) of 127.0.0.1. */
    public static ReadingServer start(int port) {
        try {
            return new ReadingServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        ReadingServer server = start(Integer.getInteger("server.port", 8090));
        System.out.println("reading-service stand-in at " + server.url());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            String name = path.substring(path.lastIndexOf('/') + 1), type = "text/html; charset=utf-8";
            byte[] body;
            if (path.startsWith("files/img/")) {
                body = Media.png(name);
                type = "image/png";
            } else if (path.startsWith("files/audio/")) {
                body = Media.wav(name);
                type = "audio/wav";
            } else if (path.startsWith("files/page/")) {
                body = page(name.replaceFirst("\\.html$", ""));
            } else if (path.startsWith("files/upload/")) {
                body = uploads.get(path);
                type = path.endsWith(".jpg") ? "image/jpeg" : "image/png";
            } else if (path.equals("files/app.apk")) {
                body = Media.apk(str(seed.getAsJsonObject("version"), "release"));
                type = "application/vnd.android.package-archive";
            } else {
                JsonObject r = api(path, p);
                body = r == null ? null : r.toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            if (body == null) {
                body = "{\"result\":0,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(404, body.length);
            } else {
                ex.getResponseHeaders().set("Content-Type", type);
                ex.sendResponseHeaders(200, body.length);
            }
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // ---- API ----

    private JsonObject api(String path, Map<String, String> p) {
        switch (path) {
            case "applet/index/index": return home(p.containsKey("cid") ? s(p, "cid") : "");
            case "applet/index/newapp": {
                JsonObject v = seed.getAsJsonObject("version");
                return o("result", 1, "list", o("version", v.get("version"), "content", v.get("content"),
                        "appgx", v.get("appgx"), "downurl", u(str(v, "file")), "release", v.get("release")));
            }
            case "applet/index/search": return o("result", 1, "data", o("statestr", seed.get("searchTabs")));
            case "applet/index/saveintro": {
                JsonObject u = user(p);
                if (u == null) return no("请先登录");
                messages.add(o("uid", u.get("uid"), "email", s(p, "email"), "bookname", s(p, "bookname"),
                        "toptime", s(p, "toptime"), "topintro", s(p, "topintro")));
                return o("result", 1, "msg", "留言成功", "state", String.valueOf(messages.size()));
            }
            case "applet/resource/getPaper": return o("result", 1, "url", u("files/page/paper.html"));
            case "applet/resource/getDicals": return o("result", 1, "url", u("files/page/dical.html"));
            case "applet/resource/getList": return resourceCenter();
            case "applet/resource/getDataList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject b : list(seed, "books")) if (s(p, "code").isEmpty() || str(b, "code").equals(s(p, "code"))) l.add(b);
                return books(match(l, s(p, "keyword"), "name", "author"), p);
            }
            case "applet/resource/getData": return o("result", 1, "bookgory", seed.get("bookgory"));
            case "applet/resource/getHearDataList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject h : list(seed, "hears")) if (inHearCode(h, s(p, "code"))) l.add(h);
                return books(match(l, s(p, "keyword"), "name", "author"), p);
            }
            case "applet/resource/getHearData": {
                JsonArray a = new JsonArray();
                for (JsonObject g : list(seed, "hearGory"))
                    a.add(o("parentId", 0, "code", g.get("code"), "name", g.get("name"), "children",
                            map(list(g, "children"), c -> o("parentId", g.get("code"), "code", c.get("code"), "name", c.get("name")))));
                return o("result", 1, "bookgory", a);
            }
            case "applet/resource/getBookDataCont": return details("1", p);
            case "applet/resource/getHearDataCont": return details("2", p);
            case "applet/resource/getBookCateList": return catalogue("1", s(p, "shId"));
            case "applet/resource/getHearCateList": return catalogue("2", s(p, "shId"));
            case "applet/resource/setCollect": return collect(p);
            case "applet/resource/getMptre": {
                JsonObject h = item("2", s(p, "shId"));
                if (h == null) return no("音频不存在");
                String audioShId = s(p, "audioShId").isEmpty() ? str(h, "shId") + "-1" : s(p, "audioShId");
                int i = intOf(audioShId.substring(audioShId.indexOf('-') + 1), 0);
                if (!audioShId.startsWith(str(h, "shId") + "-") || i < 1 || i > h.getAsJsonArray("cata").size()) return no("音频不存在");
                return o("result", 1, "url", u("files/audio/" + audioShId + ".wav"), "shid", audioShId);
            }
            case "applet/resource/getVideo": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject v : list(seed, "videos")) if (s(p, "category").isEmpty() || str(v, "category").equals(s(p, "category"))) l.add(v);
                JsonObject r = o("result", 1);
                r.addProperty("result", fill(r, match(l, s(p, "keyword"), "name", "actors"), p, "videoList", "totalPage", this::resVideo));
                return r;
            }
            case "applet/resource/getVideoGory": {
                LinkedHashSet<String> names = new LinkedHashSet<>();
                for (JsonObject v : list(seed, "videos")) names.add(str(v, "category"));
                JsonArray a = new JsonArray();
                for (String n : names) a.add(o("name", n));
                return o("result", a.size() == 0 ? 2 : 1, "category", a);
            }
            case "applet/news/getList": return categorized("newsGory", "news", p);
            case "applet/news/getCont": return open("news", "news", s(p, "id"), true);
            case "applet/product/getList": return categorized("orderGory", "orders", p);
            case "applet/product/getCont": return open("orders", "order", s(p, "id"), true);
            case "applet/train/getData": {
                JsonObject r = o("result", 1);
                r.addProperty("result", fill(r, match(inCategory(list(seed, "trains"), s(p, "cid")), s(p, "keyword"), "title", "intro"), p,
                        "list", "total_page", t -> o("id", t.get("id"), "title", t.get("title"), "picurl", u(str(t, "img")), "cid", t.get("cid"))));
                r.add("category", map(list(seed, "trainGory"), g -> o("id", g.get("id"), "title", g.get("title"),
                        "active", str(g, "id").equals(s(p, "cid")) ? "1" : "0")));
                return r;
            }
            case "applet/train/getCont": return open("trains", "train", s(p, "id"), false);
            case "applet/acties/index": return activityCentre();
            case "applet/acties/getvideo": {
                JsonObject r = o("result", 1);
                r.addProperty("result", fill(r, match(list(seed, "videos"), s(p, "keyword"), "name", "actors"), p, "list", "total_page",
                        v -> o("id", v.get("id"), "title", v.get("name"), "picurl", u(str(v, "img")))));
                return r;
            }
            case "applet/acties/getVideoCont": {
                JsonObject r = open("videos", "video", s(p, "id"), false);
                if (r.get("result").getAsInt() == 1) seen(p, "3", s(p, "id"));
                return r;
            }
            case "applet/acties/getFont": {
                JsonObject r = o("result", 1);
                r.addProperty("result", fill(r, match(list(seed, "fonts"), s(p, "keyword"), "title", "intro"), p, "list", "total_page", this::font));
                return r;
            }
            case "applet/acties/getFontCont": return open("fonts", "font", s(p, "id"), false);
            case "applet/answer/getTopicData": return p.containsKey("category") ? questions(s(p, "category")) : answerCentre(p);
            case "applet/answer/resSubData": return submit(p);
            case "applet/answer/fenshu": {
                JsonObject cat = lastCategory(p);
                if (cat == null) return no("暂无答题记录");
                return o("result", 1, "num", score(cat, answers.get(intOf(s(p, "uid"), 0)).get(str(cat, "id"))));
            }
            case "applet/answer/reslist": return analysis(p);
            case "applet/checklog/setdata": {
                String name = s(p, "username");
                for (JsonObject u : users.values())
                    if (str(u, "username").equals(name) && str(u, "password").equals(s(p, "password")))
                        return o("result", 1, "msg", "登录成功", "uid", u.get("uid"), "uname", u.get("uname"),
                                "headimgurl", u(str(u, "head")), "mobile", u.get("mobile"));
                return no("用户名或密码错误");
            }
            case "applet/newapi/lxtel": return o("result", 1, "list", o("lxtel", seed.get("phones")));
            case "applet/checklog/saveData": return register(p);
            case "applet/checklog/getAddress": return o("result", 1, "list", seed.get("address"));
            case "applet/usercent/usercent": {
                JsonObject u = user(p);
                if (u == null) return no("请先登录");
                return o("result", 1, "list", o("id", u.get("uid"), "username", u.get("uname"), "headimgurl", u(str(u, "head"))));
            }
            case "applet/usercent/upload": {
                JsonObject u = user(p);
                if (u == null) return no("请先登录");
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(s(p, "str"));
                } catch (IllegalArgumentException e) {
                    img = new byte[0];
                }
                if (img.length == 0) return no("头像上传失败请重新上传");
                String file = "files/upload/" + str(u, "uid") + "_" + (uploads.size() + 1) + (img[0] == (byte) 0xFF ? ".jpg" : ".png");
                uploads.put(file, img);
                u.addProperty("head", file);
                return o("result", 1, "picurl", u(file));
            }
            case "applet/usercent/savecode": {
                JsonObject u = user(p);
                if (u == null) return no("请先登录");
                if (!str(u, "password").equals(s(p, "old_password"))) return no("旧密码错误");
                if (s(p, "password").isEmpty() || !s(p, "password").equals(s(p, "confirm_password"))) return no("两次输入的密码不一致");
                u.addProperty("password", s(p, "password"));
                return o("result", 1, "msg", "密码修改成功，请重新登录");
            }
            case "applet/usercent/getHistory": return records(history, p);
            case "applet/usercent/getSc": return records(collects, p);
            case "applet/usercent/detHistory": {
                JsonObject u = user(p);
                if (u == null) return no("请先登录");
                List<String> ids = Arrays.asList(s(p, "strid").split(","));
                int uid = u.get("uid").getAsInt(), before = history.size();
                history.removeIf(r -> r.uid == uid && ids.contains(String.valueOf(r.id)));
                return before == history.size() ? no("请选择要删除项") : o("result", 1, "msg", "删除成功");
            }
            default: return null;
        }
    }

    private JsonObject home(String cid) {
        JsonObject h = seed.getAsJsonObject("home");
        JsonArray newbook = new JsonArray();
        for (JsonObject g : list(seed, "bookgory")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : list(seed, "books")) if (str(b, "code").equals(str(g, "code")) && l.size() < 3) l.add(b);
            if (!l.isEmpty() && newbook.size() < 3)
                newbook.add(o("newbookid", g.get("code"), "title", g.get("name"),
                        "keyList", map(l, b -> o("id", b.get("shId"), "title", b.get("name"), "picurl", u(str(b, "img"))))));
        }
        JsonObject data = o("newvideoid", str(list(seed, "hearGory").get(0), "code"),
                "iconlist", map(list(h, "icons"), i -> o("id", i.get("id"), "title", i.get("title"), "picurl", u(str(i, "img")))),
                "banner", map(list(h, "banner"), b -> o("id", b.get("id"), "title", b.get("title"), "picurl", u(str(b, "img")), "link", u(str(b, "link")))),
                "newbook", newbook,
                "newvideo", map(first(list(seed, "hears"), 4), b -> o("id", b.get("shId"), "title", b.get("name"), "picurl", u(str(b, "img")))),
                "resList", map(first(list(seed, "books"), 4), b -> o("id", b.get("shId"), "title", b.get("name"), "picurl", u(str(b, "img")),
                        "author", b.get("author"), "publisher", b.get("publisher"), "intro", b.get("intro"))),
                "sourcePic", u(str(h, "sourcePic")), "dataPic", u(str(h, "dataPic")),
                "cateList", map(first(inCategory(list(seed, "news"), cid), 4), n -> o("id", n.get("id"), "title", n.get("title"), "create_time", n.get("time"))),
                "cateGory", map(list(seed, "newsGory"), g -> o("id", g.get("id"), "title", g.get("title"))),
                "datalist", map(first(list(seed, "trains"), 4), t -> o("id", t.get("id"), "title", t.get("title"), "create_time", t.get("time"))),
                "orderGory", map(list(seed, "orderGory"), g -> o("id", g.get("id"), "picurl", u(str(g, "img")))),
                "adver", o("picurl", u(str(h, "adver"))));
        return o("result", 1, "message", "获取成功", "data", data);
    }

    private JsonObject resourceCenter() {
        return o("result", 1, "data", o(
                "iconlist", map(list(seed, "resIcons"), i -> o("id", i.get("id"), "title", i.get("title"), "picurl", u(str(i, "img")))),
                "hearList", map(first(list(seed, "hears"), 4), h -> o("name", h.get("name"), "coverImgUrl", u(str(h, "img")),
                        "typeName", typeName("2", h), "shId", h.get("shId"), "num", h.getAsJsonArray("cata").size(),
                        "url", u("files/audio/" + str(h, "shId") + "-1.wav"))),
                "bookList", map(first(list(seed, "books"), 6), this::bookRow),
                "videoList", map(first(list(seed, "videos"), 4), this::resVideo),
                "dicalList", new JsonArray(), "paperList", new JsonArray()));
    }

    private JsonObject books(List<JsonObject> l, Map<String, String> p) {
        JsonObject list = new JsonObject();
        int result = fill(list, l, p, "bookList", "totalPage", this::bookRow);
        return o("result", result, "list", list);
    }

    private JsonObject bookRow(JsonObject b) {
        return o("coverImgUrl", u(str(b, "img")), "name", b.get("name"), "shId", b.get("shId"));
    }

    private JsonObject resVideo(JsonObject v) {
        return o("name", v.get("name"), "coverImgUrl", u(str(v, "img")), "actors", v.get("actors"), "shId", v.get("id"), "assetsId", v.get("assetsId"));
    }

    private JsonObject font(JsonObject f) {
        return o("id", f.get("id"), "title", f.get("title"), "introduction", f.get("intro"), "create_time", f.get("time"), "creaTime", f.get("time"));
    }

    /** Book (state 1) or listening book (state 2) details; opening them with a uid records history. */
    private JsonObject details(String state, Map<String, String> p) {
        JsonObject b = item(state, s(p, "shId"));
        if (b == null) return no("内容不存在");
        seen(p, state, str(b, "shId"));
        JsonObject data = counts(user(p), state, str(b, "shId"));
        data.addProperty("linkurl", u("files/page/item-" + str(b, "shId") + ".html"));
        data.add("infoCont", o("author", b.get("author"), "coverImgUrl", u(str(b, "img")), "name", b.get("name"),
                "typeName", typeName(state, b), "intro", b.get("intro"), "publisher", b.get("publisher"), "shId", b.get("shId")));
        return o("result", 1, "data", data);
    }

    private JsonObject catalogue(String state, String shId) {
        JsonObject b = item(state, shId);
        if (b == null) return no("内容不存在");
        JsonArray a = new JsonArray();
        JsonArray cata = b.getAsJsonArray("cata");
        for (int i = 0; i < cata.size(); i++) a.add(o("index", i + 1, "name", cata.get(i), "shId", shId + "-" + (i + 1)));
        return o("result", a.size() == 0 ? 2 : 1, "cataList", a);
    }

    private JsonObject collect(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return no("请先登录");
        String state = s(p, "state"), shid = s(p, "shid");
        if (item(state, shid) == null) return no("内容不存在");
        if (!"1".equals(s(p, "status")) && !"2".equals(s(p, "status"))) return no("操作类型错误");
        List<Rec> l = "1".equals(s(p, "status")) ? collects : likes;
        Rec r = find(l, u.get("uid").getAsInt(), state, shid);
        if (r != null) l.remove(r);
        else l.add(0, new Rec(++seq, u.get("uid").getAsInt(), state, shid));
        return o("result", 1, "data", counts(u, state, shid));
    }

    private JsonObject counts(JsonObject u, String state, String shid) {
        int uid = u == null ? -1 : u.get("uid").getAsInt(), coll = 0, like = 0;
        for (Rec r : collects) if (r.state.equals(state) && r.shid.equals(shid)) coll++;
        for (Rec r : likes) if (r.state.equals(state) && r.shid.equals(shid)) like++;
        return o("collNum", coll, "likeNum", like, "sc", find(collects, uid, state, shid) == null ? 0 : 1,
                "zan", find(likes, uid, state, shid) == null ? 0 : 1);
    }

    private void seen(Map<String, String> p, String state, String shid) {
        JsonObject u = user(p);
        if (u == null || item(state, shid) == null) return;
        Rec old = find(history, u.get("uid").getAsInt(), state, shid);
        if (old != null) history.remove(old); // a reopened item keeps its record's id and moves to the top
        history.add(0, old != null ? old : new Rec(++seq, u.get("uid").getAsInt(), state, shid));
    }

    /** Browsing history or collection of the user, of one state, newest first. */
    private JsonObject records(List<Rec> l, Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return no("请先登录");
        List<JsonObject> rows = new ArrayList<>();
        for (Rec r : l) {
            JsonObject it = item(r.state, r.shid);
            if (r.uid == u.get("uid").getAsInt() && r.state.equals(s(p, "state")) && it != null)
                rows.add(o("id", r.id, "coverImgUrl", u(str(it, "img")), "actors", str(it, "actors"), "name", it.get("name"),
                        "shId", r.shid, "assetsId", str(it, "assetsId")));
        }
        JsonObject data = new JsonObject();
        int result = fill(data, rows, p, "list", "totalPage", x -> x);
        return o("result", result, "data", data);
    }

    /** News (newsGory/news) or people's-order products (orderGory/orders), filtered by cid and keyword. */
    private JsonObject categorized(String gory, String items, Map<String, String> p) {
        String cid = s(p, "cid");
        JsonObject r = o("result", 1);
        r.addProperty("result", fill(r, match(inCategory(list(seed, items), cid), s(p, "keyword"), "title", "intro"), p, "list", "total_page",
                n -> o("id", n.get("id"), "title", n.get("title"), "picurl", u(str(n, "img")), "reading", n.get("reading"),
                        "introduction", n.get("intro"), "cid", n.get("cid"), "create_time", n.get("time"), "creaTime", n.get("time"))));
        r.add("category", map(list(seed, gory), g -> o("id", g.get("id"), "title", g.get("title"), "alias", g.get("alias"),
                "active", str(g, "id").equals(cid) ? "1" : "0", "picurl", u(str(g, "img")))));
        return r;
    }

    /** The page address of one item; news and products count the reading. */
    private JsonObject open(String items, String kind, String id, boolean counted) {
        JsonObject it = find(list(seed, items), "id", id);
        if (it == null) return no("内容不存在");
        if (counted) it.addProperty("reading", it.get("reading").getAsInt() + 1);
        return o("result", 1, "conturl", u("files/page/" + kind + "-" + id + ".html"));
    }

    private JsonObject activityCentre() {
        JsonObject activity = seed.getAsJsonObject("activity");
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject v : list(seed, "videos")) ranked.add(o("id", v.get("id"), "title", v.get("name"), "cid", 0, "like", v.get("like"), "state", 1));
        for (JsonObject f : list(seed, "fonts")) ranked.add(o("id", f.get("id"), "title", f.get("title"), "cid", 0, "like", f.get("like"), "state", 2));
        ranked.sort((x, y) -> y.get("like").getAsInt() - x.get("like").getAsInt());
        return o("result", 1, "data", o("goryCont", o("id", activity.get("id"), "picurl", u(str(activity, "img")), "randtime", LocalDate.now().toString()),
                "fontName", activity.get("fontName"), "videoName", activity.get("videoName"), "orderlist", map(first(ranked, 5), x -> x),
                "fontList", map(first(list(seed, "fonts"), 3), this::font),
                "videoList", map(first(list(seed, "videos"), 4), v -> o("id", v.get("id"), "title", v.get("name"), "picurl", u(str(v, "img"))))));
    }

    // ---- quiz ----

    private JsonObject answerCentre(Map<String, String> p) {
        JsonObject quiz = seed.getAsJsonObject("quiz");
        List<JsonObject> rank = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Map<String, String>>> e : answers.entrySet()) {
            int total = 0;
            for (Map.Entry<String, Map<String, String>> c : e.getValue().entrySet()) {
                JsonObject cat = find(list(quiz, "categories"), "id", c.getKey());
                if (cat != null) total += right(cat, c.getValue());
            }
            JsonObject u = users.get(e.getKey());
            rank.add(o("id", e.getKey(), "uname", u.get("uname"), "num", total, "address", str(u, "address").replace(",", "")));
        }
        rank.sort((x, y) -> y.get("num").getAsInt() - x.get("num").getAsInt());
        for (int i = 0; i < rank.size(); i++) {
            rank.get(i).addProperty("sort", i + 1);
            rank.get(i).addProperty("order", i + 1);
        }
        JsonObject data = o("goryCont", o("id", 1, "randtime", LocalDate.now().toString(), "imgurl", u(str(quiz, "img"))),
                "content", u(str(quiz, "intro")));
        int questionsResult = fill(data, list(quiz, "categories"), p, "question", "total_page", c -> o("id", c.get("id"), "title", c.get("title"), "picurl", u(str(c, "img"))));
        JsonObject ranking = new JsonObject();
        int rankingResult = fill(ranking, rank, p, "tableData", "total_page", x -> x);
        data.add("tableData", ranking.get("tableData"));
        data.addProperty("total_page", Math.max(data.get("total_page").getAsInt(), ranking.get("total_page").getAsInt()));
        return o("result", questionsResult == 2 && rankingResult == 2 ? 2 : 1, "data", data);
    }

    /** The questions of one category, without their key. */
    private JsonObject questions(String category) {
        JsonObject cat = find(list(seed.getAsJsonObject("quiz"), "categories"), "id", category);
        if (cat == null) return no("科目不存在");
        JsonArray a = map(list(cat, "questions"), q -> o("id", q.get("id"), "title", q.get("title"), "children", q.get("children")));
        return o("result", a.size() == 0 ? 2 : 1, "resList", a);
    }

    private JsonObject submit(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return no("请先登录");
        JsonObject cat = find(list(seed.getAsJsonObject("quiz"), "categories"), "id", s(p, "strid"));
        if (cat == null) return no("科目不存在");
        Map<String, String> given = parseAnswers(s(p, "restr"));
        if (given.isEmpty()) return no("请作答后提交");
        int uid = u.get("uid").getAsInt(), n = cat.getAsJsonArray("questions").size();
        answers.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(str(cat, "id"), given);
        lastQuiz.put(uid, str(cat, "id"));
        return o("result", 1, "msg", "提交成功，答对" + right(cat, given) + "题，共" + n + "题，得分" + score(cat, given));
    }

    private JsonObject analysis(Map<String, String> p) {
        JsonObject cat = lastCategory(p);
        if (cat == null) return o("result", 2, "msg", "暂无答题记录", "list", new JsonArray());
        Map<String, String> given = answers.get(intOf(s(p, "uid"), 0)).get(str(cat, "id"));
        return o("result", 1, "list", map(list(cat, "questions"), q -> {
            String mine = given.containsKey(str(q, "id")) ? given.get(str(q, "id")) : "";
            return o("id", str(q, "id"), "title", q.get("title"), "parse", q.get("parse"), "radiores", mine,
                    "restrue", q.get("answer"), "restate", mine.equals(str(q, "answer")) ? 1 : 0, "children", q.get("children"));
        }));
    }

    private JsonObject lastCategory(Map<String, String> p) {
        String c = lastQuiz.get(intOf(s(p, "uid"), 0));
        return c == null ? null : find(list(seed.getAsJsonObject("quiz"), "categories"), "id", c);
    }

    private static int right(JsonObject cat, Map<String, String> given) {
        int n = 0;
        for (JsonObject q : list(cat, "questions")) if (str(q, "answer").equals(given.get(str(q, "id")))) n++;
        return n;
    }

    /** Percent of the category's questions answered right. */
    private static int score(JsonObject cat, Map<String, String> given) {
        int n = cat.getAsJsonArray("questions").size();
        return n == 0 ? 0 : right(cat, given) * 100 / n;
    }

    private static Map<String, String> parseAnswers(String restr) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : restr.split(",")) {
            String[] kv = pair.trim().split(":");
            if (kv.length == 2 && !kv[0].trim().isEmpty()) m.put(kv[0].trim(), kv[1].trim().toUpperCase());
        }
        return m;
    }

    // ---- users ----

    private JsonObject register(Map<String, String> p) {
        String name = s(p, "username");
        if (name.isEmpty() || s(p, "password").isEmpty()) return no("请输入用户名和密码");
        for (JsonObject u : users.values()) if (str(u, "username").equals(name)) return no("用户名已存在");
        if (!s(p, "password").equals(s(p, "newsword"))) return no("两次输入的密码不一致");
        int uid = Collections.max(users.keySet()) + 1;
        users.put(uid, o("uid", uid, "username", name, "password", s(p, "password"), "uname", s(p, "uname"),
                "mobile", s(p, "mobile"), "address", s(p, "address"), "head", ""));
        return o("result", 1, "msg", "注册成功", "state", "1");
    }

    private JsonObject user(Map<String, String> p) {
        return users.get(intOf(s(p, "uid"), 0));
    }

    // ---- seed look-ups ----

    /** Item of a state: 1 book, 2 listening book (by shId), 3 video (by id). */
    private JsonObject item(String state, String shid) {
        switch (state) {
            case "1": return find(list(seed, "books"), "shId", shid);
            case "2": return find(list(seed, "hears"), "shId", shid);
            case "3": return find(list(seed, "videos"), "id", shid);
            default: return null;
        }
    }

    private String typeName(String state, JsonObject b) {
        if (state.equals("1")) return str(find(list(seed, "bookgory"), "code", str(b, "code")), "name");
        for (JsonObject g : list(seed, "hearGory")) {
            JsonObject c = find(list(g, "children"), "code", str(b, "code"));
            if (c != null) return str(c, "name");
        }
        return "";
    }

    /** A listening book is in a code if it is its own (child) code or its parent's. */
    private boolean inHearCode(JsonObject h, String code) {
        if (code.isEmpty() || str(h, "code").equals(code)) return true;
        JsonObject g = find(list(seed, "hearGory"), "code", code);
        return g != null && find(list(g, "children"), "code", str(h, "code")) != null;
    }

    /** The page for a key: pages of the seed, news-/order-/train-/font-/video-<id>, item-<shId>, chapter-<shId>-<index>. */
    private byte[] page(String key) {
        JsonObject pages = seed.getAsJsonObject("pages");
        if (pages.has(key)) return Media.html(pages.getAsJsonArray(key).get(0).getAsString(), "<p>" + pages.getAsJsonArray(key).get(1).getAsString() + "</p>", "");
        String[] k = key.split("-");
        if (k.length < 2) return null;
        if (k[0].equals("item") || k[0].equals("chapter")) {
            boolean hear = item("1", k[1]) == null;
            JsonObject b = item(hear ? "2" : "1", k[1]);
            if (b == null) return null;
            JsonArray cata = b.getAsJsonArray("cata");
            if (k[0].equals("chapter")) {
                int i = k.length > 2 ? intOf(k[2], 0) : 0;
                if (i < 1 || i > cata.size()) return null;
                return Media.html(str(b, "name"), "<h4>" + cata.get(i - 1).getAsString() + "</h4><p>《" + str(b, "name") + "》"
                        + cata.get(i - 1).getAsString() + "，作者" + str(b, "author") + "。</p>", "");
            }
            StringBuilder sb = new StringBuilder("<p>作者：" + str(b, "author") + "　出版社：" + str(b, "publisher") + "</p><p>" + str(b, "intro") + "</p><ol>");
            for (int i = 1; i <= cata.size(); i++)
                sb.append(hear ? "<li>" + cata.get(i - 1).getAsString() + " <audio controls src=\"" + u("files/audio/" + k[1] + "-" + i + ".wav") + "\"></audio></li>"
                        : "<li><a href=\"" + u("files/page/chapter-" + k[1] + "-" + i + ".html") + "\">" + cata.get(i - 1).getAsString() + "</a></li>");
            return Media.html(str(b, "name"), sb + "</ol>", u(str(b, "img")));
        }
        String items = k[0].equals("news") ? "news" : k[0].equals("order") ? "orders" : k[0].equals("train") ? "trains"
                : k[0].equals("font") ? "fonts" : k[0].equals("video") ? "videos" : null;
        JsonObject it = items == null ? null : find(list(seed, items), "id", k[1]);
        if (it == null) return null;
        return Media.html(it.has("name") ? str(it, "name") : str(it, "title"), "<p>" + str(it, "intro") + "</p>"
                + (it.has("actors") ? "<p>主讲：" + str(it, "actors") + "</p>" : "") + (it.has("time") ? "<p>" + str(it, "time") + "</p>" : ""),
                it.has("img") ? u(str(it, "img")) : "");
    }

    // ---- JSON and list helpers ----

    /** Puts page, pagesize, the total page count and the page's rows into the object; 1 with rows, 2 without. */
    private static int fill(JsonObject into, List<JsonObject> all, Map<String, String> p, String listKey, String totalKey,
                            Function<JsonObject, JsonObject> row) {
        int size = Math.max(1, intOf(s(p, "pagesize"), 10));
        List<JsonObject> pg = slice(all, p);
        into.addProperty("page", Math.max(1, intOf(s(p, "page"), 1)));
        into.addProperty("pagesize", size);
        into.addProperty(totalKey, (all.size() + size - 1) / size);
        into.add(listKey, map(pg, row));
        return pg.isEmpty() ? 2 : 1;
    }

    private static List<JsonObject> slice(List<JsonObject> all, Map<String, String> p) {
        int size = Math.max(1, intOf(s(p, "pagesize"), 10)), page = Math.max(1, intOf(s(p, "page"), 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static List<JsonObject> match(List<JsonObject> l, String keyword, String... fields) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject it : l) for (String f : fields) if (str(it, f).toLowerCase().contains(keyword.toLowerCase())) {
            r.add(it);
            break;
        }
        return r;
    }

    private static List<JsonObject> inCategory(List<JsonObject> l, String cid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject it : l) if (cid.isEmpty() || cid.equals("0") || str(it, "cid").equals(cid)) r.add(it);
        return r;
    }

    private static List<JsonObject> first(List<JsonObject> l, int n) {
        return l.subList(0, Math.min(n, l.size()));
    }

    private static JsonArray map(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (JsonObject it : l) a.add(f.apply(it));
        return a;
    }

    private static List<JsonObject> list(JsonObject parent, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (parent.has(key)) for (JsonElement e : parent.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject it : l) if (str(it, key).equals(value)) return it;
        return null;
    }

    private static Rec find(List<Rec> l, int uid, String state, String shid) {
        for (Rec r : l) if (r.uid == uid && r.state.equals(state) && r.shid.equals(shid)) return r;
        return null;
    }

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return j;
    }

    private static JsonObject no(String msg) {
        return o("result", 0, "msg", msg);
    }

    private String u(String rel) {
        return rel.isEmpty() ? "" : url() + rel;
    }

    private static String str(JsonObject j, String key) {
        return j == null || !j.has(key) || j.get(key).isJsonNull() ? "" : j.get(key).getAsString();
    }

    private static String s(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    private static int intOf(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
