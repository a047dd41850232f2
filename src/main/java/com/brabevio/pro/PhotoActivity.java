/*
 * Screen where a volunteer answers a photo-assistance request identified by record_id. When
 * started with needed_confirm, it first reports the volunteer's confirmation to the server. Each
 * onResume fetches the photo and note; the PhotoResult handler fills in the note and loads the
 * image through Picasso into target. The volunteer can then submit an answer, mark the request
 * unsolved or open JubaoActivity. Each status change goes through HttpUtils.status with
 * assistance_type 3 and comes back as an UpdateResult.
 */
package com.brabevio.pro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.brabevio.model.MsgInfo;
import com.brabevio.net.HttpUtils;
import com.brabevio.result.PhotoResult;
import com.brabevio.result.UpdateResult;
import com.brabevio.result.UserInfoResult;
import com.brabevio.view.PhotoDialog;

public class PhotoActivity extends BaseActivity {
    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.note)
    TextView note;
    @Bind(R.id.photoimg)
    ImageView photoimg;
    @Bind(R.id.awtext)
    EditText awtext;
    @Bind(R.id.jb_but)
    LinearLayout jb_but;
    @Bind(R.id.cancel_but)
    LinearLayout cancel_but;
    @Bind(R.id.submit_but)
    LinearLayout submitBut;

    int record_id;
    boolean needed_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        title.setText("拍照协助");
        backBut.setVisibility(View.VISIBLE);
        // A missing extra leaves record_id at 0 and needed_confirm false, so no confirmation is
        // sent.
        record_id = getIntent().getIntExtra("record_id", 0);
        needed_confirm = getIntent().getBooleanExtra("needed_confirm", false);
        if (needed_confirm) {
            // param is the map held by BaseActivity. Clearing it first keeps keys from an earlier
            // request out of this one.
            param.clear();
            param.put("assistance_type", 3);
            param.put("update_status", "volunteer_confirm");
            param.put("record_id", record_id);
            showProgress("正在提确认拍照协助...");
            HttpUtils.status(param);
        }
    }

    @Override
    public void onEventMainThread(MsgInfo msgInfo) {
        showNf(this, msgInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to the screen, for example from
        // JubaoActivity, so the photo is requested each time the screen comes to the front.
        param.put("photograph_id", record_id);
        param.put("account_type", "volunteer");
        HttpUtils.photograph(param);
    }

    public void onEventMainThread(PhotoResult photoResult) {
        if (photoResult.issuc()) {
            note.setText(photoResult.data.note);
            Picasso.with(this).load(photoResult.data.photo_url).into(target);
            // The report, unsolved and answer buttons are only made visible here, after a
            // successful photo reply.
            jb_but.setVisibility(View.VISIBLE);
            cancel_but.setVisibility(View.VISIBLE);
            submitBut.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.photoimg)
    public void photoimg() {
        // pbitmap stays null until onBitmapLoaded runs, so taps before the load, or after a failed
        // one, do nothing.
        if (pbitmap != null) new PhotoDialog(PhotoActivity.this, pbitmap).show(Gravity.CENTER, 1f);
    }

    @OnClick(R.id.submit_but)
    public void submit() {
        String answer = awtext.getText().toString();
        if (TextUtils.isEmpty(answer))
            showToast("回答内容不能为空");
        else {
            param.clear();
            param.put("assistance_type", 3);
            param.put("update_status", "volunteer_answer");
            param.put("record_id", record_id);
            param.put("answer", answer);
            showProgress("正在提交解答...");
            HttpUtils.status(param);
        }
    }

    @OnClick(R.id.cancel_but)
    public void cancel() {
        // Unlike submit, this shows no progress indicator, and the reply goes to the UpdateResult
        // handler below.
        param.clear();
        param.put("assistance_type", 3);
        param.put("update_status", "volunteer_unsolved");
        param.put("record_id", record_id);
        HttpUtils.status(param);
    }

    @OnClick(R.id.jb_but)
    public void jbClick() {
        Intent it = new Intent(this, JubaoActivity.class);
        it.putExtra("record_id", record_id);
        it.putExtra("type_id", 3);
        startActivity(it);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateResult updateResult) {
        if (updateResult.issuc()) {
            // When isConfirm is set, only the progress is closed and the screen stays open for
            // answering. Any other success shows the server message in a dialog that back and
            // outside touches cannot dismiss, so one of its two buttons must be chosen.
            if (updateResult.isConfirm)
                closeProgress();
            else
                new AlertDialog.Builder(this)
                        .setMessage(updateResult.message)
                        .setPositiveButton(R.string.share, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                UserInfoResult uir = bus.getStickyEvent(UserInfoResult.class);
                                // Without a sticky UserInfoResult holding the user, the share
                                // button only dismisses the dialog and the screen stays open.
                                if (uir != null && uir.data != null) {
                                    Intent share = new Intent(PhotoActivity.this, ShareActivity.class);
                                    // SINGLE_TOP reuses a ShareActivity already at the top of the
                                    // task instead of stacking a second one. The share text embeds
                                    // stat_totality from the sticky user info.
                                    share.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    String tip = "我通过『我是你的眼』帮助盲人解决了" + uir.data.stat_totality + "个问题，你也可以参与进来";
                                    share.putExtra("title", tip);
                                    share.putExtra("url", "http://www.app.example");
                                    startActivity(share);
                                    finish();
                                }
                            }
                        })
                        .setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
        } else {
            // A failed update of any kind, including the confirmation, shows the server message
            // and closes the screen.
            showToast(updateResult.message);
            finish();
        }
    }

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }

    private Bitmap pbitmap;
    /**
     * Picasso keeps only a weak reference to a Target, so this field holds target strongly to keep
     * it alive until the bitmap arrives. The loaded bitmap is also kept in pbitmap for
     * PhotoDialog.
     */
    public Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            pbitmap = bitmap;
            photoimg.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };
}
