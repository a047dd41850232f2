/*
 * Feeds a list of RecordInfo rows to an Android list view: callers fill it with addData or empty
 * it with clearData, and getView inflates cxjl_item, binds it through ViewHolder and fills it one
 * way for assistance_type "2", another for "3" and a third for any other value, then by status.
 * getView rewrites some record fields in place (apply_time, helper_comment, pre_helper_comment),
 * so later calls see the changed values. getstartid reads an id from the last row, and fullScreen
 * shows a tapped photo in a dialog.
 */
package com.brabevio.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.brabevio.model.RecordInfo;
import com.brabevio.pro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CxjlAdapter extends BaseAdapter {
    /**
     * Starts empty and only grows through addData, so rows stay in the order they were appended.
     */
    private List<RecordInfo> data = new ArrayList<>();
    private Activity context;

    public CxjlAdapter(Activity context) {
        this.context = context;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so call clearData first to reload from scratch; each call asks
     * the list to redraw.
     */
    public void addData(List<RecordInfo> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RecordInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cxjl_item, null);
        }
        // A new holder is built on every call, so the views are looked up again even when
        // convertView is reused.
        ViewHolder holder = new ViewHolder(convertView);
        RecordInfo recordInfo = getItem(position);
        Picasso.with(context).load(recordInfo.apply_user_avatar).into(holder.profileImage);

        // An 8-character apply_time is taken as time only and gets apply_date and a space in
        // front; because the record itself is changed, later getView calls for the row no longer
        // see length 8 and don't prefix it twice.
        if (recordInfo.apply_time != null && recordInfo.apply_time.length() == 8) {
            recordInfo.apply_time = recordInfo.apply_date + " " + recordInfo.apply_time;
        }
        // With a 10-character date, the combined text is 19 characters, so cutting to 16 drops the
        // last three characters of the time.
        if (recordInfo.apply_time != null && recordInfo.apply_time.length() > 16) {
            recordInfo.apply_time = recordInfo.apply_time.substring(0, 16);
        }
        if ("2".equals(recordInfo.assistance_type)) {
            holder.llAddress.setVisibility(View.INVISIBLE);
            holder.imageView5.setVisibility(View.GONE);
            holder.pzImage.setVisibility(View.GONE);
            if (recordInfo.status == 1 || recordInfo.status == 2) {
                holder.time.setText(recordInfo.apply_time);
            } else {
                // The duration in seconds comes from air_time, or from pre_air_time when air_time
                // is empty. Worked: 125 gives min 2 and second 5, shown as 2分5秒; 60 gives 1分; 45
                // gives 45秒; 0 adds nothing after the label.
                int airTime = TextUtils.isEmpty(recordInfo.air_time) ? Integer.parseInt(recordInfo.pre_air_time) : Integer.parseInt(recordInfo.air_time);
                int second = airTime % 60;
                int min = airTime / 60;
                holder.time.setText(recordInfo.apply_time + "    通话时长：" + (min > 0 ? min + "分" : "") + (second == 0 ? "" : second + "秒"));
            }
            holder.llComment.setVisibility(View.GONE);

            holder.xzlx.setText(Html.fromHtml("<font color='#222222'><bold>" + recordInfo.apply_user_name + "</bold></font>"
                    + "<font color='#999999'>请求</font><font color='#444444'>视频协助</font>"));
        } else if ("3".equals(recordInfo.assistance_type)) {
            // An empty helper_comment takes unsolved_comment, or 未评价 when that is empty too, so
            // the comment shown later for this type is not blank.
            if (TextUtils.isEmpty(recordInfo.helper_comment)) {
                if (!TextUtils.isEmpty(recordInfo.unsolved_comment)) {
                    recordInfo.helper_comment = recordInfo.unsolved_comment;
                } else
                    recordInfo.helper_comment = "未评价";
            }
            holder.llAddress.setVisibility(View.INVISIBLE);
            holder.time.setText(recordInfo.apply_time);
            holder.pzImage.setVisibility(View.VISIBLE);
            // pre_photo_url wins over photo_url when set; the same url feeds both the thumbnail
            // and the dialog opened on tap.
            String url = TextUtils.isEmpty(recordInfo.pre_photo_url) ? recordInfo.photo_url : recordInfo.pre_photo_url;
            Picasso.with(context).load(url).into(holder.pzImage);

            holder.xzlx.setText(Html.fromHtml("<font color='#222222'><bold>" + recordInfo.apply_user_name + "</bold></font>"

                    + "<font color='#999999'>请求</font><font color='#444444'>图片协助</font>"));
            holder.pzImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fullScreen(url);
                }
            });
        } else {
            holder.imageView5.setVisibility(View.GONE);
            holder.llAddress.setVisibility(View.VISIBLE);
            holder.imageView5.setVisibility(View.VISIBLE);
            holder.time.setText(recordInfo.apply_time);
            holder.pzImage.setVisibility(View.GONE);
            // Each route end prefers its pre_ input and falls back to start_input or end_input;
            // the two are joined with a dash.
            String start = TextUtils.isEmpty(recordInfo.pre_start_input) ? recordInfo.start_input : recordInfo.pre_start_input;
            String end = TextUtils.isEmpty(recordInfo.pre_end_input) ? recordInfo.end_input : recordInfo.pre_end_input;
            holder.address.setText(start + "-" + end);
            holder.xzlx.setText(Html.fromHtml("<font color='#222222'><bold>" + recordInfo.apply_user_name + "</bold></font>"

                    + "<font color='#999999'>请求</font><font color='#444444'>出行协助</font>"));
        }
        // Status 1 or 2 shows the qcl label and hides the comment row; any other status does the
        // reverse.
        if (recordInfo.status == 1 || recordInfo.status == 2) {
            holder.qcl.setVisibility(View.VISIBLE);
            // Only type "1" shows the text from getStatus(); the other types show 去处理.
            if (recordInfo.assistance_type.equals("1")) {
                holder.qcl.setText(recordInfo.getStatus());
            } else holder.qcl.setText("去处理");
            holder.llComment.setVisibility(View.GONE);


        } else {
            holder.llComment.setVisibility(View.VISIBLE);
            holder.qcl.setVisibility(View.GONE);


            // When both comment fields are empty the placeholder goes into pre_helper_comment,
            // which the next statement prefers.
            if (TextUtils.isEmpty(recordInfo.pre_helper_comment) && TextUtils.isEmpty(recordInfo.helper_comment)) {
                recordInfo.pre_helper_comment = "未评价";
            }

            holder.comment.setText(TextUtils.isEmpty(recordInfo.pre_helper_comment) ? recordInfo.helper_comment : recordInfo.pre_helper_comment);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.imageView5)
        ImageView imageView5;
        @Bind(R.id.profile_image)
        CircleImageView profileImage;
        @Bind(R.id.xzlx)
        TextView xzlx;
        @Bind(R.id.qcl)
        TextView qcl;
        @Bind(R.id.ll_address)
        ViewGroup llAddress;
        @Bind(R.id.ll_comment)
        ViewGroup llComment;
        @Bind(R.id.comment)
        TextView comment;
        @Bind(R.id.pz_image)
        ImageView pzImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reads from the last row, the one most recently appended by addData; type picks among
     * assistance_id, photograph_id, video_id and escort_id. An empty list or any other type gives
     * 0.
     */
    public int getstartid(String type) {
        if (getCount() > 0) {
            RecordInfo request = getItem(getCount() - 1);
            if ("history".equals(type)) {
                return request.assistance_id;
            }
            if ("photograph".equals(type)) {
                return request.photograph_id;
            }
            if ("video".equals(type)) {
                return request.video_id;
            }
            if ("escort".equals(type)) {
                return request.escort_id;
            }
        }
        return 0;
    }

    /**
     * Inflates tp_image as a PhotoView, loads url into it with Picasso and shows it in a dialog;
     * the Close handler is empty, so clicking the button only dismisses the dialog.
     */
    public void fullScreen(String url) {
        try {
            PhotoView imageView = (PhotoView) LayoutInflater.from(context).inflate(R.layout.tp_image, null);
            Picasso.with(context).load(url).into(imageView);
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(imageView)
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });


            builder.show();
        } catch (Exception e) {
        }

    }
}
