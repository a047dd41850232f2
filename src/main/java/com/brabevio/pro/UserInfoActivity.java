/*
 * Shows the signed-in user's profile, lets the user replace the avatar, and opens separate edit
 * screens for the other fields. onCreate binds the layout and registers the crop handler. onResume
 * requests the profile with HttpUtils.user each time the screen comes back, so edits made
 * elsewhere show on return. A UserInfoResult fills the views, keeps the profile in data and the
 * area parts in fields, and copies several values into ConfigUtils. A cropped photo ends in
 * handler.onPhotoCropped, which uploads it. An UpdateResult then shows a message and, on success,
 * requests the profile again.
 */
package com.brabevio.pro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.brabevio.model.UserInfo;
import com.brabevio.net.HttpUtils;
import com.brabevio.result.UpdateResult;
import com.brabevio.result.UserInfoResult;
import com.brabevio.utils.ComUtils;
import com.brabevio.utils.ConfigUtils;
import com.brabevio.view.PhotoCropDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.hybridsquad.android.library.CropHandler;
import org.hybridsquad.android.library.CropHelper;
import org.hybridsquad.android.library.CropParams;

public class UserInfoActivity extends BaseActivity {
    @Bind(R.id.main)
    LinearLayout main;
    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.profile_image)
    CircleImageView profileImage;
    @Bind(R.id.tx_but)
    LinearLayout txBut;
    @Bind(R.id.jgdm)
    TextView jgdm;
    @Bind(R.id.jgdm_but)
    LinearLayout jgdmBut;
    @Bind(R.id.nc)
    TextView nc;
    @Bind(R.id.nc_but)
    LinearLayout ncBut;
    @Bind(R.id.xb_but)
    LinearLayout xbBut;
    @Bind(R.id.xb)
    TextView xb;
    @Bind(R.id.is18_but)
    LinearLayout is18But;
    @Bind(R.id.is18)
    TextView is18;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.phone_but)
    LinearLayout phoneBut;
    @Bind(R.id.qq)
    TextView qq;
    @Bind(R.id.qq_but)
    LinearLayout qqBut;
    @Bind(R.id.wx)
    TextView wx;
    @Bind(R.id.wx_but)
    LinearLayout wxBut;
    @Bind(R.id.fwlx)
    TextView fwlx;
    @Bind(R.id.fwlx_but)
    LinearLayout fwlxBut;
    @Bind(R.id.czmm_but)
    LinearLayout czmmBut;
    @Bind(R.id.txt_area)
    TextView txtArea;
    @Bind(R.id.lin_area)
    LinearLayout linArea;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.r_text)
    TextView rText;
    @Bind(R.id.jb_but)
    LinearLayout jbBut;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.imageView3)
    ImageView imageView3;
    @Bind(R.id.textView19)
    TextView textView19;
    @Bind(R.id.imageView8)
    ImageView imageView8;
    @Bind(R.id.textView18)
    TextView textView18;
    @Bind(R.id.imageView7)
    ImageView imageView7;
    @Bind(R.id.textView22)
    TextView textView22;
    @Bind(R.id.imageView9)
    ImageView imageView9;
    @Bind(R.id.textView24)
    TextView textView24;
    @Bind(R.id.imageView10)
    ImageView imageView10;
    @Bind(R.id.img_real_msg)
    ImageView imgRealMsg;
    @Bind(R.id.lin_real_msg)
    LinearLayout linRealMsg;
    @Bind(R.id.textView26)
    TextView textView26;
    @Bind(R.id.imageView11)
    ImageView imageView11;
    @Bind(R.id.textView31)
    TextView textView31;
    @Bind(R.id.imageView12)
    ImageView imageView12;
    @Bind(R.id.textView32)
    TextView textView32;
    @Bind(R.id.imageView13)
    ImageView imageView13;
    @Bind(R.id.textView33)
    TextView textView33;
    @Bind(R.id.imageView14)
    ImageView imageView14;
    @Bind(R.id.textView34)
    TextView textView34;
    @Bind(R.id.imageView15)
    ImageView imageView15;
    /**
     * The last profile received. It is null until the first successful result, a case jgdmClick
     * allows for.
     */
    public UserInfo data;
    /**
     * Shared with the crop library through handler.getCropParams, so the dialog and the result
     * handling use the same settings object.
     */
    public CropParams cropParams = new CropParams();
    /**
     * The area parts from the latest profile, kept so areaClick can pass them on. Before any
     * result arrives they are null and are sent that way.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Binding must follow setContentView, since the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Registering the handler here lets handleResult in onActivityResult reach onPhotoCropped
        // for this activity.
        CropHelper.getCropHelper().setHandler(handler);
        title.setText("用户信息");
        backBut.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return, including from the edit screens and the crop flow, so the views
        // are redrawn from fresh data. param is not declared here and comes from BaseActivity.
        HttpUtils.user(param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The crop library sees the result first, so a reply to an intent started through
        // handler.openIntent reaches the crop flow. The base class still receives every result
        // afterwards.
        CropHelper.getCropHelper().handleResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.jgdm_but)
    public void jgdmClick() {
        Intent intent = new Intent(this, JgdmUpdateActivity.class);
        // Sends the current association code only when a profile with an association is loaded;
        // otherwise the edit screen gets no text extra.
        if (data != null && data.association != null) {
            intent.putExtra("text", data.association.association_code);
        }
        startActivity(intent);
    }

    @OnClick(R.id.xb_but)
    public void xbClick() {
        // Passes the label as currently shown, so before the first profile arrives it sends
        // whatever text the layout holds. is18Click works the same way.
        String text = xb.getText().toString();
        Intent intent = new Intent(this, XbUpdateActivity.class);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    @OnClick(R.id.is18_but)
    public void is18Click() {
        String text = is18.getText().toString();
        Intent intent = new Intent(this, Is_auditUpdateActivity.class);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    @OnClick(R.id.czmm_but)
    public void toReset() {
        Intent intent = new Intent(this, ResetActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.phone_but)
    public void updatePhone() {
        Intent intent = new Intent(this, PhoneUpdateActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fwlx_but)
    public void toService() {
        Intent intent = new Intent(this, ServiceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tx_but)
    public void txClick() {
        // The dialog gets the same handler, so its camera or gallery intents go out through
        // openIntent and the cropped image comes back to onPhotoCropped.
        PhotoCropDialog photoCropDialog = new PhotoCropDialog(this, handler);
        photoCropDialog.show();
    }

    @OnClick(R.id.lin_area)
    public void areaClick() {
        Intent intent = new Intent(this, AreaUpdateActivity.class);
        intent.putExtra("mProvince", mProvince);
        intent.putExtra("mCity", mCity);
        intent.putExtra("mDistrict", mDistrict);
        startActivity(intent);
    }

    @OnClick(R.id.lin_real_msg)
    public void realMsgClick() {
        Intent intent = new Intent(this, CompletionActivity.class);
        intent.putExtra("iscanback", true);
        startActivity(intent);
    }
    /**
     * A failed result, or one without the user, changes nothing: the earlier profile, the views
     * and the stored values all stay.
     */
    public void onEventMainThread(UserInfoResult userInfoResult) {
        if (userInfoResult.issuc() && userInfoResult.data != null) {
            data = userInfoResult.data;
            if (data != null && data.rongyun_account != null) {
                ConfigUtils.put("rongcloud_token", data.rongyun_account.rongcloud_token);
                ConfigUtils.put("rtc_token", data.rongyun_account.rtc_token);
            }
            // Without an avatar URL, both the picture and the stored avatar keep their previous
            // values.
            if (data.avatar != null) {
                ConfigUtils.put("avatar",data.avatar);
                Picasso.with(this).load(data.avatar).into(profileImage);
            }
            nc.setText(data.name);
            ConfigUtils.put("name", data.name);
            // Only a value of 1 selects the first label; 0 or any other value shows the second.
            // is_adult follows the same rule on the next line.
            xb.setText(data.gender == 1 ? "男" : "女");
            is18.setText(data.is_adult == 1 ? "是" : "否");
            phone.setText(data.mobile);
            qq.setText(data.qq_number);
            wx.setText(data.wechat_number);
            mProvince = userInfoResult.data.province;
            mCity = userInfoResult.data.city;
            mDistrict = userInfoResult.data.district;
            // The parts are joined with no separator, so A, B and C become ABC.
            String area = mProvince + mCity + mDistrict;
            txtArea.setText(area);
            if(data.user_service!=null){
                // Each service flag equal to 1 adds its label plus a trailing space. For example,
                // photograph 1, video 0 and escort 1 give two labels, each followed by a space,
                // while all zero gives an empty string. With no user_service, the previous text
                // stays.
                String pzstr=data.user_service.photograph_service==1? "拍照协助 ":"";
                String spstr=data.user_service.video_service==1? "视频协助 ":"";
                String cxstr=data.user_service.escort_service==1? "出行陪同 ":"";
                fwlx.setText(pzstr+spstr+cxstr);
            }
            // The name is shown but the code is stored, the same code jgdmClick passes on. Having
            // no association clears both, so no earlier code lingers.
            if (data.association != null) {
                jgdm.setText(data.association.association_name);
                ConfigUtils.put("association", userInfoResult.data.association.association_code);
            } else {
                jgdm.setText("");
                ConfigUtils.put("association", "");
            }
            // login_type defaults to 0 when unset. Only that value shows the reset button, and
            // nothing here hides it again.
            if (ConfigUtils.get("login_type",0) == 0) {
                czmmBut.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bridges the crop library and this activity. It supplies the shared parameters and the
     * context, starts the library's intents for a result, and receives the finished image.
     */
    public CropHandler handler = new CropHandler() {
        @Override
        public CropParams getCropParams() {
            return cropParams;
        }

        @Override
        public void onPhotoCropped(Uri uri) {
            Bitmap bitmap = CropHelper.getCropHelper().decodeUriAsBitmap(uri);
            Map<String, Object> txparam = new HashMap<>();
            // The cropped bitmap is sent inline as Base64 text with a jpg extension, and the
            // progress message appears before the upload starts.
            txparam.put("avatar", ComUtils.bitmapToBase64(bitmap));
            txparam.put("avatar_extension", "jpg");
            showProgress("头像上传中...");
            HttpUtils.userUpdate(txparam);
        }

        @Override
        public Context getContext() {
            return UserInfoActivity.this;
        }

        @Override
        public void openIntent(Intent intent, int code) {
            startActivityForResult(intent, code);
        }
    };

    @OnClick(R.id.back_but)
    public void back() {
        onBackPressed();
    }

    /**
     * Follows any update, the avatar or otherwise. The server message is shown either way, and
     * only on success is the profile requested again, so the views and stored values catch up.
     */
    public void onEventMainThread(UpdateResult updateResult) {
        showToast(updateResult.message);
        if (updateResult.issuc()) {
            HttpUtils.user(param);
        }
    }
}
