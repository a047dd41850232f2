/*
 * An event object that carries a type code and a message; HttpCallback posts one with type -1
 * whenever a request ends.
 */
package com.brabevio.model;

import java.io.Serializable;

/**
 * 对话框状态实体类
 */
public class DialogAction implements Serializable {

    private static final long serialVersionUID = -4079764863702706029L;
    public String msg;

    public int type;

    public DialogAction(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
