/*
 * A client for the app's server API. Every call goes through postReq or getReq, which sign the
 * request, attach the stored token and send it asynchronously on one shared OkHttp client. Each
 * endpoint method wraps the reply in an HttpCallback subclass. That subclass parses the JSON body
 * with a shared Gson into a result class and posts it on the default EventBus. Screens therefore
 * get results by subscribing to that type, not from a return value. Some results are posted
 * sticky, or stamped with caller-supplied fields first, so subscribers can tell requests apart.
 */
package com.brabevio.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.brabevio.result.AdResult;
import com.brabevio.result.AddResult;
import com.brabevio.result.EscortContactResult;
import com.brabevio.result.EscortItemResult;
import com.brabevio.result.EscortResult;
import com.brabevio.result.LoginResult;
import com.brabevio.result.PhotoResult;
import com.brabevio.result.PostEscortContactResult;
import com.brabevio.result.QuestionResult;
import com.brabevio.result.RegResult;
import com.brabevio.result.UpdateResult;
import com.brabevio.result.UserInfoResult;
import com.brabevio.result.VersionResult;
import com.brabevio.result.VideoResult;
import com.brabevio.utils.ComUtils;
import com.brabevio.utils.ConfigUtils;
import com.brabevio.utils.Eye;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpUtils {

    /**
     * The base URL, taken from the eye.burl system property when it is set. It is public and
     * mutable and is read on every request, so changing it redirects all later calls.
     */
    public static String burl = System.getProperty("eye.burl", "https://admin.helpapp.example");

    private static EventBus bus = EventBus.getDefault();
    private static OkHttpClient httpClient;
    /**
     * Only private fields are skipped, which replaces Gson's default exclusions. The private
     * serialVersionUID in each model is therefore ignored, while every public field maps to the
     * JSON key of the same name, such as ad_id.
     */
    private static Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE).create();

    /**
     * Builds the client on first use and reuses it afterwards, so every request shares one
     * instance; the connect and read timeouts are 30 minutes.
     */
    private static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
            httpClient.setConnectTimeout(30L, TimeUnit.MINUTES);
            httpClient.setReadTimeout(30L, TimeUnit.MINUTES);
        }

        return httpClient;
    }


    /**
     * Sends a signed form POST to burl + /index.php/api/controller/action; for example, account
     * and login give .../index.php/api/account/login. The reply reaches callback asynchronously,
     * so this method returns before the server answers.
     */
    public static void postReq(String controller, String action, Map<String, Object> param, Callback callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature is the MD5 of action, the millisecond timestamp and a fixed suffix, joined
        // in that order. The same timestamp is also sent in its own header, so both must come from
        // this one value.
        String md5 = ComUtils.getMD5(action + timestamp + "<signature-salt>");
        String url = burl + "/index.php/api/" + controller + "/" + action;
        // Before login this is an empty string, so the token header is still sent but blank.
        String token = ConfigUtils.get("token", "");
        Eye.i("url=" + url);
        Eye.i("action=" + action + " timestamp=" + timestamp + " md5=" + md5);
        Eye.i(gson.toJson(param));

        Request req = new Request.Builder().url(url)
                .addHeader("timestamp", timestamp)
                .addHeader("signature", md5)
                .addHeader("apptype", "android_volunteer")
                .addHeader("token", token)
                .post(ComUtils.getform(param).build()).build();
        getHttpClient().newCall(req)
                .enqueue(callback);

        Eye.i("Trace -signature> " + md5 + ",");
    }

    /**
     * Uses the same signing and headers as postReq, but the params are appended to the URL through
     * ComUtils.getparam and there is no body.
     */
    public static void getReq(String controller, String action, Map<String, Object> param, Callback callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String md5 = ComUtils.getMD5(action + timestamp + "<signature-salt>");
        String url = burl + "/index.php/api/" + controller + "/" + action + ComUtils.getparam(param);
        String token = ConfigUtils.get("token", "");
        Eye.i("url:" + url);

        Eye.i("header:action=" + action + " timestamp=" + timestamp + " md5=" + md5);
        Eye.i("param:" + gson.toJson(param));

        Request req = new Request.Builder().url(url)
                .addHeader("timestamp", timestamp)
                .addHeader("signature", md5)
                .addHeader("apptype", "android_volunteer")
                .addHeader("token", token)
                .get().build();

        getHttpClient().newCall(req)
                .enqueue(callback);
    }


    /**
     * Posts the credentials and publishes a LoginResult; like every method below, it delivers its
     * result on the bus, not as a return value.
     */
    public static void login(final Map<String, Object> param) {
        postReq("account", "login", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者login> " + body + " <参数> " + param);
                LoginResult result = gson.fromJson(body, LoginResult.class);
                bus.post(result);
            }
        });
    }

    public static void reg(final Map<String, Object> param) {
        postReq("account", "register", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者register> " + body + " <参数> " + param);
                RegResult result = gson.fromJson(body, RegResult.class);
                bus.post(result);
            }
        });
    }

    /**
     * Updates the status of an assistance request. The update_status value is copied onto the
     * result as a string, so a null param gives the text "null". isConfirm is true only when
     * update_status equals volunteer_confirm.
     */
    public static void status(final Map<String, Object> param) {
        // This is computed before sending because the callback runs later, and it is final so the
        // anonymous callback can capture it.
        final boolean confirm;
        if (param == null) {
            confirm = false;
        } else {
            confirm = "volunteer_confirm".equals(param.get("update_status"));
        }

        postReq("assistance", "status", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者status> " + body + " <参数> " + param);
                UpdateResult result = gson.fromJson(body, UpdateResult.class);

                result.update_status = (param == null ? null : param.get("update_status")) + "";
                result.isConfirm = confirm;
                bus.post(result);
            }
        });
    }

    /**
     * Fetches the security question list with a GET and posts a QuestionResult.
     */
    public static void securityquestion(Map<String, Object> param) {
        getReq("account", "securityquestion", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                QuestionResult result = gson.fromJson(body, QuestionResult.class);
                bus.post(result);
            }
        });
    }

    /**
     * Both password flows post an UpdateResult, the same type that status, userUpdate and service
     * post, so subscribers cannot tell from the type alone which call produced it.
     */
    public static void forgotpassword(Map<String, Object> param) {
        postReq("account", "forgotpassword", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                UpdateResult result = gson.fromJson(body, UpdateResult.class);
                bus.post(result);
            }
        });
    }

    public static void resetpassword(Map<String, Object> param) {
        postReq("account", "resetpassword", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                UpdateResult result = gson.fromJson(body, UpdateResult.class);
                bus.post(result);
            }
        });
    }

    /**
     * Sends a GET to version/update and posts a VersionResult.
     */
    public static void version_update(final Map<String, Object> param) {
        getReq("version", "update", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                VersionResult result = gson.fromJson(body, VersionResult.class);
                bus.post(result);
            }
        });
    }

    /**
     * Posts its UpdateResult sticky, so a subscriber that registers after the reply still receives
     * the latest one.
     */
    public static void userUpdate(final Map<String, Object> param) {
        postReq("account", "user", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者user> " + body + " <参数> " + param);
                UpdateResult result = gson.fromJson(body, UpdateResult.class);
                bus.postSticky(result);
            }
        });
    }

    /**
     * Sends a POST to assistance/escort, the same path the GET overload below reads from, and
     * parses the reply as an AddResult.
     */
    public static void escort(final Map<String, Object> param, int id) {
        postReq("assistance", "escort", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者escort> " + body + " <参数> " + param);
                AddResult result = gson.fromJson(body, AddResult.class);
                bus.post(result);
            }
        });
    }

    /**
     * Fetches escort records and stamps the caller's type and isclear on the result before
     * posting, since the callback has no other way to tell subscribers which request it answers.
     * On an empty body Gson returns null, so the stamping throws and HttpCallback posts its
     * server-error message instead.
     */
    public static void escort(final Map<String, Object> param, final int type, final boolean isclear) {
        getReq("assistance", "escort", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -get志愿者escort1> " + body + " <参数> " + param);
                EscortResult result = gson.fromJson(body, EscortResult.class);
                result.isclear = isclear;
                result.type = type;
                bus.post(result);
            }
        });
    }

    /**
     * Works like the escort list call, but the caller chooses the action path segment; for
     * example, action video requests assistance/video.
     */
    public static void assistance(final Map<String, Object> param, final String action, final int type, final boolean isclear) {
        getReq("assistance", action, param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者" + action + ">  <参数> " + param + "<响应>" + body);
                EscortResult result = gson.fromJson(body, EscortResult.class);
                result.isclear = isclear;
                result.type = type;
                bus.post(result);
            }
        });
    }

    /**
     * Uses the same GET endpoint as the escort list but parses the reply as an EscortItemResult,
     * so which method a screen calls decides which result type its subscribers get.
     */
    public static void escortItem(final Map<String, Object> param) {
        getReq("assistance", "escort", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -get志愿者escort2> " + body + " <参数> " + param);
                EscortItemResult result = gson.fromJson(body, EscortItemResult.class);
                bus.post(result);
            }
        });
    }

    /**
     * Fetches the account profile with a GET and posts it sticky, so late subscribers still
     * receive the last profile.
     */
    public static void user(final Map<String, Object> param) {
        getReq("account", "user", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者user> " + body + " <参数> " + param);
                UserInfoResult result = gson.fromJson(body, UserInfoResult.class);
                bus.postSticky(result);
            }
        });
    }

    /**
     * Posts the service settings and reports the reply as an UpdateResult.
     */
    public static void service(final Map<String, Object> param) {
        postReq("account", "service", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者service> " + body + " <参数> " + param);
                UpdateResult result = gson.fromJson(body, UpdateResult.class);
                bus.post(result);
            }
        });
    }

    /**
     * Posts its AddResult non-sticky, unlike feedback, which posts the same type sticky.
     */
    public static void complaint(final Map<String, Object> param) {
        postReq("assistance", "complaint", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者complaint> " + body + " <参数> " + param);
                AddResult result = gson.fromJson(body, AddResult.class);
                bus.post(result);
            }
        });
    }

    /**
     * Fetches photo assistance details with a GET and posts a PhotoResult.
     */
    public static void photograph(final Map<String, Object> param) {
        getReq("assistance", "photograph", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者photograph> " + body + " <参数> " + param);
                PhotoResult result = gson.fromJson(body, PhotoResult.class);
                bus.post(result);
            }
        });
    }

    /**
     * Only logs the reply and posts no result event, though HttpCallback still posts its
     * DialogAction.
     */
    public static void pushClientID(final Map<String, Object> param) {
        postReq("account", "pushClientID", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -志愿者pushClientID> " + param);
            }
        });
    }

    /**
     * The reply body is ignored, so only HttpCallback's own DialogAction reaches the bus.
     */
    public static void position(final Map<String, Object> param) {
        postReq("account", "position", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
            }
        });
    }

    /**
     * Fetches video assistance details from assistance/video and posts a VideoResult.
     */
    public static void videoInfo(final Map<String, Object> param) {
        getReq("assistance", "video", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者video> " + body + " <参数> " + param);
                VideoResult result = gson.fromJson(body, VideoResult.class);
                bus.post(result);
            }
        });
    }

    /**
     * The three open-id logins (weibo, wechat, qq) share LoginResult with login. Each stamps type
     * on the result so subscribers can tell which provider answered, while the plain login does
     * not set it.
     */
    public static void sinaLogin(final Map<String, Object> param, final int type) {
        postReq("openid", "weibo", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                LoginResult result = gson.fromJson(body, LoginResult.class);
                result.type = type;
                bus.post(result);
            }
        });
    }

    public static void wxLogin(final Map<String, Object> param, final int type) {
        postReq("openid", "wechat", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                LoginResult result = gson.fromJson(body, LoginResult.class);
                result.type = type;
                bus.post(result);
            }
        });
    }

    public static void qqLogin(final Map<String, Object> param, final int type) {
        postReq("openid", "qq", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者qq> " + body + " <参数> " + param);
                LoginResult result = gson.fromJson(body, LoginResult.class);
                result.type = type;
                bus.post(result);
            }
        });
    }

    /**
     * Sends a GET to ad/index and posts an AdResult.
     */
    public static void adReq(Map<String, Object> param) {
        getReq("ad", "index", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                AdResult result = gson.fromJson(body, AdResult.class);
                bus.post(result);
            }
        });
    }

    /**
     * Posts its AddResult sticky, although escort and complaint post the same type non-sticky, so
     * a feedback result can also reach AddResult subscribers that register later.
     */
    public static void feedback(final Map<String, Object> param) {
        postReq("account", "feedback", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                AddResult result = gson.fromJson(body, AddResult.class);
                bus.postSticky(result);
            }
        });
    }

    /**
     * Sends a GET to account/escortContact and posts the reply sticky as an EscortContactResult.
     */
    public static void getEscortContact(final Map<String, Object> param) {
        getReq("account", "escortContact", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -get志愿者getEscortContact> " + body + " <参数> " + param);
                EscortContactResult result = gson.fromJson(body, EscortContactResult.class);
                bus.postSticky(result);
            }
        });
    }

    /**
     * Sends a POST to the same account/escortContact path, also sticky, but uses its own result
     * type so it is never confused with the GET reply.
     */
    public static void postEscortContact(final Map<String, Object> param) {
        postReq("account", "escortContact", param, new HttpCallback() {
            @Override
            public void onResponse(String body) throws IOException {
                Eye.i("Trace -post志愿者postEscortContact> " + body + " <参数> " + param);
                PostEscortContactResult result = gson.fromJson(body, PostEscortContactResult.class);
                bus.postSticky(result);
            }
        });
    }
}
