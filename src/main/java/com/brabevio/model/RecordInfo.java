/*
 * A flat record of one assistance request of any kind, holding requester and helper details,
 * route, schedule, photo, scores, comments, cancellation and audit fields. The request kind is the
 * string assistance_type, and the lifecycle is the int status. getStatus turns status into a
 * display label and consults assistance_type only for the accepted state. toString prints most
 * fields for logging.
 */
package com.brabevio.model;

import java.io.Serializable;

/**
 * 协助记录实体
 */
public class RecordInfo implements Serializable {


    private static final long serialVersionUID = 7128645716311947083L;
    public String air_time;// 实际服务时间
    public int helper_score;// 志愿者分数
    public String helper_id;
    public String apply_date;//预计时间日期
    public String updated_at;
    /**
     * The escort, video and photograph ids are ints, so Gson leaves them at 0 when the JSON omits
     * the key.
     */
    public int video_id;
    public String apply_user_id;
    public int apply_user_score;//盲人分数
    public String cancel_reason;
    public int apply_user_gender;
    public String apply_user_avatar;
    public String apply_user_username;
    public String apply_user_name; //盲人姓名
    public String apply_user_mobile; //盲人手机
    public String mobile;
    public String photo_url;// 照片
    public int apply_user_is_adult;
    public int photograph_id;
    public int activity_id;
    public String helper_comment;// 志愿者评价
    public String start_input;//起点
    public String end_input;//终点
    public int escort_id;//出行id
    public int assistance_id;
    public String updated_by;
    public String apply_time; //预计时间
    /**
     * This is a string, not an int: getStatus compares it with "1", so it must be non-null
     * whenever status is 2.
     */
    public String assistance_type; //协助类型：1-出行协助；2-视频协助；3-拍照协助
    public String helper_name;
    public String created_at;
    public String helper_mobile;
    public String note;
    public String cancel_user_id;
    public String created_by;
    public String is_deleted;
    public int record_id;
    public int is_complained;
    public String escort_purpose;
    public String estimated_time;
    public String realname;
    public String unsolved_comment;
    public int status; // -3：未解决 ；-2：已取消; -1：审核未通过, 0:待审核，1：已审核，2：已接受，3：已完成

    public String pre_start_input;
    public String pre_end_input;
    public String pre_apply_date;//预计时间日期
    public String pre_apply_time; //预计时间
    public String pre_air_time;// 实际服务时间
    public String pre_photo_url;// 照片
    public String pre_helper_comment;

    /**
     * Looks status up in a fixed table. For example, status 2 with assistance_type "1" gives
     * 已接受，待出行, and with "3" gives 已确认. Any value outside -3..3 falls through every case and
     * returns an empty string.
     */
    public String getStatus() {
        String xz = "";
        switch (status) {
            case -3:
                xz = "未解决";
                break;
            case -2:
                xz = "已取消";
                break;
            case -1:
                xz = "审核未通过";
                break;
            case 0:
                xz = "待审核";
                break;
            case 1:
                xz = "已审核";
                break;
            case 2:
                if (assistance_type.equals("1")) {
                    xz = "已接受，待出行";
                } else {
                    xz = "已确认";
                }
                break;
            case 3:
                xz = "已完成";
                break;

        }

        return xz;


    }

    @Override
    public String toString() {
        // Builds a logging string from most fields, quoting string values and leaving numbers
        // bare. Fields such as air_time, mobile and photo_url are left out, so a new field shows
        // up in logs only if it is added here by hand.
        return "RecordInfo{" +
                "video_id=" + video_id +
                ", apply_user_username='" + apply_user_username + '\'' +
                ", photograph_id=" + photograph_id +
                ", record_id=" + record_id +
                ", activity_id=" + activity_id +
                ", escort_id=" + escort_id + //出行ID
                ", assistance_id=" + assistance_id +
                ", assistance_type='" + assistance_type + '\'' +
                ", helper_name='" + helper_name + '\'' +
                ", apply_user_id='" + apply_user_id + '\'' +
                ", helper_id='" + helper_id + '\'' +
                ", start_input='" + start_input + '\'' + //起点
                ", end_input='" + end_input + '\'' + //终点
                ", apply_date='" + apply_date + '\'' +//日期
                ", apply_time='" + apply_time + '\'' +//时间
                ", note='" + note + '\'' +//盲人的要求或者答案
                ", is_complained=" + is_complained +
                ", apply_user_score=" + apply_user_score +
                ", helper_score=" + helper_score +
                ", helper_comment='" + helper_comment + '\'' +
                ", status=" + status +
                ", is_deleted='" + is_deleted + '\'' +
                ", cancel_user_id='" + cancel_user_id + '\'' +
                ", cancel_reason='" + cancel_reason + '\'' +
                ", created_at='" + created_at + '\'' +
                ", created_by='" + created_by + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", updated_by='" + updated_by + '\'' +
                ", apply_user_avatar='" + apply_user_avatar + '\'' +
                ", apply_user_gender=" + apply_user_gender +
                ", apply_user_is_adult=" + apply_user_is_adult +
                ", helper_mobile='" + helper_mobile + '\'' +
                ", apply_user_mobile='" + apply_user_mobile + '\'' +
                ", apply_user_name='" + apply_user_name + '\'' +
                ", pre_start_input='" + pre_start_input + '\'' +
                ", pre_end_input='" + pre_end_input + '\'' +
                ", pre_apply_date='" + pre_apply_date + '\'' +
                ", pre_apply_time='" + pre_apply_time + '\'' +
                ", pre_air_time='" + pre_air_time + '\'' +
                ", pre_photo_url='" + pre_photo_url + '\'' +
                ", pre_helper_comment='" + pre_helper_comment + '\'' +
                '}';
    }
}
