/*
 * A plain serializable record of one photo assistance request, covering requester and helper ids,
 * the photo URL, answer, scores, comments, cancellation details and audit timestamps. Ids are ints
 * while scores and timestamps are strings, so callers must parse those themselves.
 */
package com.brabevio.model;

import java.io.Serializable;

/**
 * 拍照协助信息实体
 */
public class PhotoInfo implements Serializable {

    private static final long serialVersionUID = -2440694862824939980L;
    public String answer;
    public String updated_by;
    public String photo_url;
    public String apply_user_comment;
    public int photograph_id;
    public String updated_at;
    public int apply_user_id;
    public String cancel_reason;
    public String helper_score;
    public int helper_id;
    public String apply_time;
    public int is_deleted;
    public String note;
    public String created_by;
    public String data_signature;
    public String apply_user_score;
    public String cancel_user_id;
    public String created_at;
    public String helper_comment;
}
