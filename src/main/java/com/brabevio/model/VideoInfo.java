/*
 * A record of one video assistance request, with requester and helper ids, names, scores, status,
 * comments and audit fields.
 */
package com.brabevio.model;

import java.io.Serializable;

/**
 * 视频信息实体
 */
public class VideoInfo implements Serializable {


    private static final long serialVersionUID = 3350354543470633254L;
    public String apply_user_id;
    public int video_id;
    public String apply_user_username;
    public String apply_user_score;
    public String helper_id;
    public String helper_score;
    /**
     * Status is a string here, unlike the int status in RecordInfo, so the getStatus labels there
     * do not apply without a conversion.
     */
    public String status;
    public String created_at;
    public String apply_user_mobile;
    public String updated_at;
    public String apply_user_avatar;
    public String created_by;
    public String apply_user_name;
    public String updated_by;
    public String is_deleted;
    public String apply_time;
    public String apply_user_comment;
    public String helper_username;
}
