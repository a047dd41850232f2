/*
 * Pairs an integer type code with a message text for login state; both are set once through the
 * constructor.
 */
package com.brabevio.model;

import java.io.Serializable;

/**
 * 登录状态实体
 */
public class LoginAction implements Serializable {

    private static final long serialVersionUID = 4362119967517643880L;
    public String msg;

    public int type;

    public LoginAction(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
