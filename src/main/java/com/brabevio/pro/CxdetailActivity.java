/*
 * Shows one escort record to a volunteer and lets them act on it. onCreate binds the views and
 * reads record_id from the launching intent, and onNewIntent replaces that id. Every onResume then
 * requests the record through HttpUtils.escortItem. The EscortItemResult handler fills the fields
 * and picks which actions to show from status, is_complained, helper_score and assistance_type.
 * Confirm, complete, ignore and delete post a status update for record_id, and the UpdateResult
 * handler toasts the reply and closes the screen on success; cancel and report open other
 * activities instead.
 */
package com.brabevio.pro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.brabevio.model.RecordInfo;
import com.brabevio.net.HttpUtils;
import com.brabevio.result.EscortItemResult;
import com.brabevio.result.UpdateResult;
import com.brabevio.result.UserInfoResult;

import de.hdodenhof.circleimageview.CircleImageView;

public class CxdetailActivity extends BaseActivity {


    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.profile_image)
    CircleImageView profileImage;
    @Bind(R.id.nc)
    TextView nc;
    @Bind(R.id.xb)
    TextView xb;
    @Bind(R.id.is18)
    TextView is18;
    @Bind(R.id.cfd)
    TextView cfd;
    @Bind(R.id.mdd)
    TextView mdd;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.note)
    TextView note;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.out_aim)
    TextView outAim;
    @Bind(R.id.out_time)
    TextView outTime;
    @Bind(R.id.txt_hint)
    TextView txtHint;
    @Bind(R.id.del_but)
    LinearLayout delBut;
    @Bind(R.id.fenxiang_but)
    LinearLayout fenxiang_but;
    @Bind(R.id.jjbsc_but)
    LinearLayout jjbscBut;
    @Bind(R.id.qrpt_but)
    LinearLayout qrptBut;
    @Bind(R.id.qxpt_but)
    LinearLayout qxptBut;
    @Bind(R.id.ywc_but)
    LinearLayout ywcBut;
    @Bind(R.id.phoneview)
    LinearLayout phoneview;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.con)
    TextView con;
    @Bind(R.id.ckpjview)
    LinearLayout ckpjview;

    /**
     * Holds the id of the record on screen, taken from the "record_id" extra, or 0 when that extra
     * is missing. It is sent as escort_id when loading the record, as record_id in every status
     * update, and as an extra to the cancel and report screens.
     */
    int record_id;
    @Bind(R.id.jb_but)
    LinearLayout jb_but;

    /**
     * Holds the last record received; it is null until a successful load whose data is non-null,
     * and showViewByCXPT reads it.
     */
    RecordInfo recordInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cxdetail);
        ButterKnife.bind(this);
        title.setText("出行信息");
        backBut.setVisibility(View.VISIBLE);
        // Only the id is stored here; the network request happens in onResume, which Android runs
        // after onCreate.
        record_id = getIntent().getIntExtra("record_id", 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance does not get onCreate again, so the new id is taken here. The
        // following onResume then loads the record for that id.
        this.record_id = intent.getIntExtra("record_id", 0);
    }

    @Override
    public void onResume() {
        // The record is requested on every resume. Coming back from CancelActivity or
        // JubaoActivity therefore refetches it and rebuilds the visible actions.
        super.onResume();
        param.put("account_type", "volunteer");
        param.put("escort_id", record_id);
        HttpUtils.escortItem(param);
    }

    /**
     * By the EventBus naming convention, this handler runs on the main thread when an
     * EscortItemResult is posted.
     */
    public void onEventMainThread(EscortItemResult result) {
        // Every optional view is hidden first, so a reload cannot leave buttons from an earlier
        // status visible. The branches below re-show only what the new record allows.
        jjbscBut.setVisibility(View.GONE);
        qrptBut.setVisibility(View.GONE);
        phoneview.setVisibility(View.GONE);
        qxptBut.setVisibility(View.GONE);
        ywcBut.setVisibility(View.GONE);
        fenxiang_but.setVisibility(View.GONE);
        ckpjview.setVisibility(View.GONE);
        delBut.setVisibility(View.GONE);
        jb_but.setVisibility(View.GONE);
        txtHint.setVisibility(View.GONE);
        if (result.issuc()) {
            recordInfo = result.data;
            if (recordInfo != null) {
                nc.setText(recordInfo.apply_user_name);
                if (recordInfo.apply_user_avatar != null) {
                    Picasso.with(this).load(recordInfo.apply_user_avatar).into(profileImage);
                }
                // A gender of 1 selects the first label and any other value the second. The adult
                // flag is mapped the same way, with 1 giving the first label.
                xb.setText(recordInfo.apply_user_gender == 1 ? "男" : "女");
                is18.setText(recordInfo.apply_user_is_adult == 1 ? "是" : "否");
                cfd.setText(recordInfo.start_input);
                mdd.setText(recordInfo.end_input);
                time.setText(recordInfo.apply_date + " " + recordInfo.apply_time);
                note.setText(recordInfo.note);
                phone.setText(recordInfo.apply_user_mobile);

                outAim.setText(recordInfo.escort_purpose);
                outTime.setText(recordInfo.estimated_time);

                // The report button depends only on is_complained being 0, whatever the status is.
                if (recordInfo.is_complained == 0) {
                    jb_but.setVisibility(View.VISIBLE);
                }
                // Status 1 offers ignore and confirm; 2 offers cancel and complete plus the phone
                // row; 3 offers share and an optional rating; -2 only changes the title. Any other
                // status leaves all actions hidden and the title unchanged.
                if (recordInfo.status == 1) {
                    title.setText("已审核");
                    showViewByCXPT();
                    jjbscBut.setVisibility(View.VISIBLE);
                    qrptBut.setVisibility(View.VISIBLE);
                } else if (recordInfo.status == 2) {
                    title.setText("已确认");
                    showViewByCXPT();
                    phoneview.setVisibility(View.VISIBLE);
                    qxptBut.setVisibility(View.VISIBLE);
                    ywcBut.setVisibility(View.VISIBLE);
                } else if (recordInfo.status == 3) {
                    showViewByCXPT();
                    title.setText("已完成");
                    phoneview.setVisibility(View.VISIBLE);
                    fenxiang_but.setVisibility(View.VISIBLE);
                    // A score of 0 keeps the rating view hidden. Scores 1, 2 and 3 choose the
                    // label and icon; for example, 2 shows 满意 with manyi_icon_normal. Any other
                    // nonzero score shows the view with only the comment set.
                    if (recordInfo.helper_score != 0) {
                        ckpjview.setVisibility(View.VISIBLE);
                        if (recordInfo.helper_score == 1) {
                            text.setText("不满意");
                            img.setImageResource(R.drawable.bmanyi_icon_normal);
                        } else if (recordInfo.helper_score == 2) {
                            text.setText("满意");
                            img.setImageResource(R.drawable.manyi_icon_normal);
                        } else if (recordInfo.helper_score == 3) {
                            text.setText("非常满意");
                            img.setImageResource(R.drawable.fcmy_icon_normal);
                        }
                        con.setText(recordInfo.helper_comment);
                    }
                } else if (recordInfo.status == -2) {
                    title.setText("已取消");
                }
            }
        }
    }

    /**
     * This is reached only from the status branches, after recordInfo has been checked non-null.
     * When assistance_type is "1", it replaces the applicant name and phone shown with realname
     * and mobile and reveals the hint and phone row. Otherwise it changes nothing.
     */
    private void showViewByCXPT() {
        if (recordInfo.assistance_type.equals("1")) {
            nc.setText(recordInfo.realname);
            phone.setText(recordInfo.mobile);
            txtHint.setVisibility(View.VISIBLE);
            phoneview.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.fenxiang_but)
    public void shareClick() {
        // This needs a sticky UserInfoResult already held by the bus. Without one, or with null
        // data, the click does nothing; otherwise stat_totality is inserted into the share title.
        UserInfoResult result = bus.getStickyEvent(UserInfoResult.class);
        if (result != null && result.data != null) {
            Intent intent = new Intent(this, ShareActivity.class);
            // SINGLE_TOP reuses a ShareActivity already at the top of the stack instead of
            // starting another one on top of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("title",
                    "我通过『我是你的眼』帮助盲人解决了" + result.data.stat_totality + "个问题，你也可以参与进来");
            intent.putExtra("url", "http://www.share-app.example");
            startActivity(intent);
        }
    }

    /**
     * Confirm, complete, ignore and delete each send assistance_type 1, an update_status string
     * and record_id through HttpUtils.status, and the reply comes back as an UpdateResult. Confirm
     * sends volunteer_confirm.
     */
    @OnClick(R.id.qrpt_but)
    public void qrptClick() {
        showProgress("正在确认陪同...");
        param.put("assistance_type", 1);
        param.put("update_status", "volunteer_confirm");
        param.put("record_id", record_id);
        HttpUtils.status(param);
    }

    @OnClick(R.id.ywc_but)
    public void ywcClick() {
        // The progress text is shown until a reply arrives; the status value sent is
        // volunteer_complete.
        showProgress("正在完成陪同...");
        param.put("assistance_type", 1);
        param.put("update_status", "volunteer_complete");
        param.put("record_id", record_id);
        HttpUtils.status(param);
    }

    @OnClick(R.id.jb_but)
    public void jbClick() {
        Intent intent = new Intent(this, JubaoActivity.class);
        intent.putExtra("record_id", record_id);
        // type_id is sent as 1 with the record id, so the report screen receives both values.
        intent.putExtra("type_id", 1);
        startActivity(intent);
    }

    @OnClick(R.id.qxpt_but)
    public void qxptClick() {
        Intent intent = new Intent(this, CancelActivity.class);
        // NO_HISTORY removes CancelActivity from the stack once the user leaves it, so pressing
        // back later does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("record_id", record_id);
        startActivity(intent);
    }

    @OnClick(R.id.jjbsc_but)
    public void jjbscClick() {
        showProgress("正在忽略并删除陪同...");
        param.put("assistance_type", 1);
        param.put("update_status", "volunteer_ignore");
        param.put("record_id", record_id);
        HttpUtils.status(param);
    }

    @OnClick(R.id.del_but)
    public void delClick() {
        // This sends the same volunteer_ignore status as jjbscClick; only the progress text
        // differs.
        showProgress("正在删除陪同...");
        param.put("assistance_type", 1);
        param.put("update_status", "volunteer_ignore");
        param.put("record_id", record_id);
        HttpUtils.status(param);
    }

    /**
     * This one handler serves all four status updates. The server message is always toasted, and
     * the screen closes only on success, so after a failure the user stays on the record.
     */
    public void onEventMainThread(UpdateResult result) {
        showToast(result.message);
        if (result.issuc()) {
            finish();
        }
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }

}
