/*
 * The profile of the signed-in user as the account endpoints return it: identity, token, chat
 * credentials, contact and location, volunteer application state and service counters. It also
 * holds three nested objects for association membership, per-service availability and the rongyun
 * account. Gson fills every public field by its exact name from JSON.
 */
package com.brabevio.model;

import java.io.Serializable;

/**
 * 用户信息实体
 */
public class UserInfo implements Serializable {


    private static final long serialVersionUID = 2575915589807881981L;
    public String user_id;
    public String token;
    public String easemob_password;
    public int is_adult;
    public String avatar;
    public int gender;
    public String city;
    public String mobile;
    public String name;
    public String province;
    public String district;
    public String username;
    public String email;
    public String qq_number;
    public String wechat_number;

    public int is_improved;    //是否提交过申请
    public int stats_percent;    //提交申请志愿者时候的信息完成度
    public int stat_escort;    //陪同次数
    public int stat_video;    //视频
    public int stat_photo;    //拍照
    public int stat_totality;    //总计

    /**
     * Gson leaves these nested objects null when the response lacks the key, so check them before
     * reading their fields.
     */
    public AssociationEntity association;
    public UserServiceEntity user_service;
    public rongyunAccount rongyun_account;

    public static class AssociationEntity implements Serializable {
        public String association_id;
        public String association_code;
        public String association_name;
    }

    public static class rongyunAccount implements Serializable {
        public String rtc_token;
        public String rongcloud_token;

    }

    public static class UserServiceEntity implements Serializable {
        /**
         * Each service has an int switch plus start and end time strings; the same pattern repeats
         * for video and photograph.
         */
        public int escort_service;    //出行协助开关
        public String escort_start_time;    //出行开始时间
        public String escort_end_time;    //出行结束时间
        public int video_service;    //视频协助开关
        public String video_start_time;    //视频开始时间
        public String video_end_time;    //视频结束时间

        public int photograph_service;    //拍照协助开关
        public String photograph_start_time;    //拍照开始时间
        public String photograph_end_time;    //拍照结束时间
        public String contact_mobile;    //紧急联系人电话

    }


}
