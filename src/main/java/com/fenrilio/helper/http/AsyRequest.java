/*
 * Runs one HTTP call on a shared background pool and returns its result to the main thread.
 * execute may show the loading dialog; run builds the URL from the class annotations, form-encodes
 * the subclass's public simple fields, sends them by GET or POST and reads the body. The status
 * goes through code, and the body goes to the array or object parser by its first character. post
 * then dismisses the dialog and calls onSuccess for a non-null bean or onFail for anything else.
 */
package com.fenrilio.helper.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.app.AppInit;
import com.fenrilio.helper.http.note.HttpInlet;
import com.fenrilio.helper.http.note.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求的共同部分：把请求类的公有字段发到 HttpServer + HttpInlet，后台线程执行，主线程回调
 */
public abstract class AsyRequest<T> {

    /**
     * Cached pool shared by all requests: idle threads are reused and new ones are made when none
     * is free, so concurrent requests do not queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Passed as the message on success and when code rejects the status; subclasses may set it.
     */
    protected String TOAST = "";
    private final AsyCallBack<T> back;
    private final boolean get;

    AsyRequest(AsyCallBack<T> back, boolean get) {
        this.back = back;
        this.get = get;
    }

    protected T parser(JSONObject object) throws Exception {
        return null;
    }

    protected T parser(JSONArray array) throws Exception {
        return null;
    }

    /**
     * The default accepts only 200; hasData is true for a non-empty body, for overrides that need
     * it.
     */
    protected boolean code(boolean hasData, int code) {
        return code == HttpURLConnection.HTTP_OK;
    }

    /**
     * The context is unused; the dialog goes on the current activity that Http finds.
     */
    public void execute(Context context, boolean isDialog) {
        execute(isDialog);
    }

    public void execute(final boolean isDialog) {
        if (isDialog) {
            Http.getInstance().show();
        }
        EXECUTOR.execute(() -> run(isDialog));
    }

    private void run(boolean isDialog) {
        try {
            String params = params();
            HttpServer server = getClass().getAnnotation(HttpServer.class);
            HttpInlet inlet = getClass().getAnnotation(HttpInlet.class);
            // When the system property is set it replaces the HttpServer address, and the
            // HttpInlet path is appended either way, with no separator added; for example, server
            // "S" and inlet "/p" give "S/p".
            String url = System.getProperty("fenrilio.http.server", server == null ? "" : server.value())
                    + (inlet == null ? "" : inlet.value());
            if (get && params.length() > 0) {
                // Uses "&" if the path already has a query; for example, "a?x=1" with "id=2"
                // becomes "a?x=1&id=2".
                url += (url.indexOf('?') < 0 ? "?" : "&") + params;
            }
            log(url + " " + params);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // timeout is in seconds, so the default 30 becomes 30000 ms for both connect and read.
            conn.setConnectTimeout(Http.getInstance().timeout * 1000);
            conn.setReadTimeout(Http.getInstance().timeout * 1000);
            if (!get) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(params.getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            // Statuses of 400 and above read the error stream, so the body of an error reply is
            // still logged and passed on.
            String body = read(status < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream());
            conn.disconnect();
            log(status + " " + body);
            if (!code(body.length() > 0, status)) {
                post(isDialog, null, TOAST, body);
                return;
            }
            String text = body.trim();
            // A leading "[" picks the array parser and anything else the object parser; a body
            // that is not JSON throws into the catch, and a null result, as the defaults give,
            // ends in onFail.
            T bean = text.startsWith("[") ? parser(new JSONArray(text)) : parser(new JSONObject(text));
            post(isDialog, bean, TOAST, body);
        } catch (Exception e) {
            log(e.toString());
            // Any exception, including one from parsing, becomes a failure whose message is the
            // exception text and whose object is the exception itself.
            post(isDialog, null, e.getMessage() != null ? e.getMessage() : e.toString(), e);
        }
    }

    private String params() throws Exception {
        StringBuilder sb = new StringBuilder();
        // Walks up from the concrete class and stops at the first class whose name starts with
        // com.fenrilio.helper., so only fields of app subclasses are sent.
        for (Class<?> c = getClass(); !c.getName().startsWith("com.fenrilio.helper."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                int m = f.getModifiers();
                // Only public instance fields of primitive, String, Number, Boolean or Character
                // type are sent, and null values are left out.
                if (!Modifier.isPublic(m) || Modifier.isStatic(m) || !(t.isPrimitive() || t == String.class
                        || Number.class.isAssignableFrom(t) || t == Boolean.class || t == Character.class)) {
                    continue;
                }
                Object v = f.get(this);
                if (v != null) {
                    // Both name and value are URL-encoded in UTF-8; for example, id=5 and name "a
                    // b" give "id=5&name=a+b", in the order reflection returns the fields.
                    sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(f.getName(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(v), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream, which getErrorStream can return, yields an empty string.
        if (in != null) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
        }
        return out.toString("UTF-8");
    }

    private void post(final boolean isDialog, final T bean, final String toast, final Object o) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The dialog is dismissed before the callback runs, so a callback that throws cannot
            // leave it on screen; its exception is only logged.
            if (isDialog) {
                Http.getInstance().dismiss();
            }
            try {
                if (bean != null) {
                    back.onSuccess(TOAST, 0, bean);
                } else {
                    back.onFail(toast, 0, o);
                }
            } catch (Exception e) {
                Log.e("AsyCallBack", "callback failed", e);
            }
        });
    }

    private static void log(String msg) {
        AppInit init = AppApplication.appInit();
        // Logging needs AppInit on the application class with log true, and the trimmed name is
        // used as the tag.
        if (init != null && init.log()) {
            Log.d(init.name().trim(), msg);
        }
    }
}
