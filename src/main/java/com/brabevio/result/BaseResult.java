/*
 * Common envelope for server replies, holding a numeric code and a message. Its success check also
 * posts a LoginAction event when the code is -2.
 */
package com.brabevio.result;

import com.brabevio.model.LoginAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class BaseResult implements Serializable {

    private static final long serialVersionUID = -6632802339428994855L;
    public String message;
    public int code;

    /**
     * Only code 1 counts as success. Code -2 also posts LoginAction(-2, ...) on the default
     * EventBus, so each call with that code fires the event again.
     */
    public boolean issuc() {
        boolean suc = true;
        if (code != 1) {
            suc = false;
        }
        if (code == -2) {
            EventBus.getDefault().post(new LoginAction(-2, "你的账号已在其他设备登陆,请重新登陆"));
        }
        return suc;
    }
}
