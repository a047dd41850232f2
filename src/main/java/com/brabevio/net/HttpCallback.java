/*
 * A base OkHttp callback that turns every request outcome into event bus posts. On failure it
 * posts a network-error string and then a DialogAction of type -1. On a response it reads the
 * whole body and passes it to the overridable onResponse(String). If that throws, it posts a
 * server-error string, and in every case it ends with another type -1 DialogAction.
 */
package com.brabevio.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.brabevio.model.DialogAction;
import com.brabevio.utils.Eye;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class HttpCallback implements Callback {

    private static EventBus bus = EventBus.getDefault();

    @Override
    public void onFailure(Request request, IOException e) {
        bus.post("请求服务器失败,请检查网络");
        bus.post(new DialogAction(-1, "关闭对话框"));
        Eye.i("请求失败" + e);
    }

    @Override
    public void onResponse(Response response) {
        try {

            // The body can be read only once, so subclasses receive it as a string rather than as
            // the Response.
            String result = response.body().string();

            onResponse(result);
        } catch (Exception e) {
            bus.post("服务器异常...");
            e.printStackTrace();
        } finally {
            bus.post(new DialogAction(-1, "关闭"));
        }
    }

    public void onResponse(String body) throws Exception {

    }
}
