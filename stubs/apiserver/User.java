// Stand-in for the app's API server (admin.helpapp.example): one volunteer account as that server
// keeps it. Field names are those of the app's UserInfo, so most of it goes out as it is.
package apiserver;

import java.util.HashMap;
import java.util.Map;

class User {

    /** Kept by the server only: left out of the user's JSON. */
    static final String[] PRIVATE = {"password", "question_id", "answer", "openid", "association_code",
            "escort_contact", "client_id", "position", "rongcloud_token", "rtc_token"};

    public int user_id;
    public String name;
    public String password; // MD5, as the app sends it
    public int question_id;
    public String answer;
    public String token;
    public Map<String, String> openid = new HashMap<>(); // "weibo" / "wechat" / "qq" -> id
    public int gender;
    public int is_adult;
    public int is_improved;
    // Text the user has not given yet is "", as the server's empty columns come back.
    public String mobile = "", email = "", qq_number = "", wechat_number = "";
    public String province = "", city = "", district = "";
    public String avatar;
    public Service user_service;
    public String association_code;
    public Contact escort_contact;
    public String client_id;
    public Map<String, String> position;
    public String rongcloud_token, rtc_token;

    static class Service {
        public int escort_service, video_service, photograph_service;
        public String escort_start_time, escort_end_time;
        public String video_start_time, video_end_time;
        public String photograph_start_time, photograph_end_time;
        public String contact_mobile;
    }

    static class Contact {
        public String realname, id_card, mobile;
    }
}
