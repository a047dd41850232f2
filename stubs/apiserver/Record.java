// Stand-in for the app's API server (admin.helpapp.example): one blind user's request for help,
// dispatched to a volunteer. Field names are those of the app's RecordInfo.
package apiserver;

class Record {

    public int assistance_id;
    public String assistance_type; // "1" escort, "2" video, "3" photo
    public int escort_id, video_id, photograph_id;
    public int record_id; // the kind's own id
    public int helper_id;
    public int status; // 1 waiting, 2 accepted, 3 finished, -2 cancelled, -3 unsolved
    public int apply_user_id, apply_user_gender, apply_user_is_adult;
    public String apply_user_name, apply_user_username, apply_user_mobile, apply_user_avatar;
    public String apply_date, apply_time, note;
    public int is_complained, helper_score;
    public String helper_comment, unsolved_comment, cancel_reason;
    public String start_input, end_input, escort_purpose, estimated_time, realname, mobile; // escort
    public String air_time; // video, seconds
    public String photo_url, answer; // photo
    public Integer apply_minutes_ago; // seed only: turned into apply_date / apply_time at load
    /** Ignored (escort) or withdrawn (video) by its volunteer: no longer listed. */
    public transient boolean hidden;

    int kindId() {
        return "1".equals(assistance_type) ? escort_id : "2".equals(assistance_type) ? video_id : photograph_id;
    }
}
