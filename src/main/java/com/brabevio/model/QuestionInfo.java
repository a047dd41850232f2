/*
 * A security question option: a numeric id paired with its text.
 */
package com.brabevio.model;

import java.io.Serializable;

/**
 * 安全问题实体
 */
public class QuestionInfo implements Serializable {

    private static final long serialVersionUID = 111917353879668118L;
    public int id;
    public String value;
}
