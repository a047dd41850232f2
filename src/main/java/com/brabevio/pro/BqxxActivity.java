/*
 * Collects the rest of the user's profile before they reach the main screen. Each onResume
 * requests the user record through HttpUtils.user. The UserInfoResult event then fills the labels
 * and keeps the record and area, and this reload is how edits made in the editor screens opened
 * from each row show up. submit checks that three labels are non-empty and then sends is_improved
 * through HttpUtils.userUpdate. A successful UpdateResult stores is_improved locally and moves to
 * the main screen in a fresh task.
 */
package com.brabevio.pro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevio.model.UserInfo;
import com.brabevio.net.HttpUtils;
import com.brabevio.result.UpdateResult;
import com.brabevio.result.UserInfoResult;
import com.brabevio.utils.ConfigUtils;

public class BqxxActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bqxx);
        ButterKnife.bind(this);

        title.setText("补全信息");
        backBut.setVisibility(View.VISIBLE);
    }

    @Bind(R.id.main)
    LinearLayout main;
    @Override
    public void onResume() {
        super.onResume();
        // Runs again each time an editor screen closes, so the labels refresh from the server.
        HttpUtils.user(param);
    }
    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.jgdm)
    TextView jgdm;
    @Bind(R.id.jgdm_but)
    LinearLayout jgdmBut;
    @OnClick(R.id.jgdm_but)
    public void jgdmClick(){
        Intent intent = new Intent(this, JgdmUpdateActivity.class);
        // data is null until the first user reply arrives, and association may be absent; in
        // either case the editor opens without a text extra.
        if(data!=null&&data.association!=null) {
            intent.putExtra("text", data.association.association_code);
        }
        startActivity(intent);
    }
    @Bind(R.id.xb_but)
    LinearLayout xbBut;
    @OnClick(R.id.xb_but)
    public void xbClick(){
        String text = xb.getText().toString();
        Intent intent = new Intent(this, XbUpdateActivity.class);
        intent.putExtra("text", text);
        startActivity(intent);
    }
    @Bind(R.id.xb)
    TextView xb;
    @Bind(R.id.is18_but)
    LinearLayout is18But;
    @Bind(R.id.is18)
    TextView is18;
    @OnClick(R.id.is18_but)
    public void is18Click(){
        String text = is18.getText().toString();
        Intent intent = new Intent(this, Is_auditUpdateActivity.class);
        intent.putExtra("text", text);
        startActivity(intent);
    }
    @Bind(R.id.fwlx)
    TextView fwlx;
    @Bind(R.id.fwlx_but)
    LinearLayout fwlxBut;
    @OnClick(R.id.fwlx_but)
    public void toService(){
        Intent intent = new Intent(this, ServiceActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.back_but)
    public void back(){
        onBackPressed();
    }
    public UserInfo data;
    @Bind(R.id.txt_area)
    TextView txtArea;
    public void onEventMainThread(UserInfoResult userInfoResult) {
        if(userInfoResult.issuc()&&userInfoResult.data!=null){
            data = userInfoResult.data;
            // Tokens are saved only when rongyun_account is present; name is saved on every
            // successful reply.
            if(data!=null&&data.rongyun_account!=null){
                ConfigUtils.put("rongcloud_token",data.rongyun_account.rongcloud_token);
                ConfigUtils.put("rtc_token",data.rongyun_account.rtc_token);
            }
            ConfigUtils.put("name",data.name);
            // A value of 1 picks the first label; any other value, 0 included, picks the second,
            // so these two labels are never empty after a reply.
            xb.setText(data.gender == 1 ? "男" : "女");
            is18.setText(data.is_adult == 1 ? "是" : "否");
            mProvince = userInfoResult.data.province;
            mCity = userInfoResult.data.city;
            mDistrict = userInfoResult.data.district;
            String location = mProvince + mCity + mDistrict;
            txtArea.setText(location);
            // Each enabled service adds its label plus a trailing space. For example, photograph
            // and escort on with video off gives two labels. All three off leaves fwlx empty,
            // which submit rejects.
            if(data.user_service!=null){
                String pzstr = "";
                if(data.user_service.photograph_service==1){
                    pzstr = "拍照协助 ";
                }
                String spstr = "";
                if(data.user_service.video_service==1){
                    spstr = "视频协助 ";
                }
                String cxstr = "";
                if(data.user_service.escort_service==1){
                    cxstr = "出行陪同 ";
                }
                fwlx.setText(pzstr + spstr + cxstr);
            }
            if(data.association!=null){
                jgdm.setText(data.association.association_name);
            }
        }
    }
    public void onEventMainThread(UpdateResult updateResult) {
        if(updateResult.issuc()){
            // Stores the same value 1 that submit sent, before toMain clears the task.
            ConfigUtils.put("is_improved", 1);
            toMain();
        }
    }
    @OnClick(R.id.submit_but)
    public void submit(){
        String xbstr = xb.getText().toString();
        String i18 = is18.getText().toString();
        String fw = fwlx.getText().toString();
        // The checks run in order and stop at the first empty label, so each tap shows at most one
        // toast.
        if("".equals(xbstr)){
            showToast("性别还没有设置");
        }else if("".equals(i18)){
            showToast("是否年满18周岁没有设置");
        }else if("".equals(fw)){
            showToast("需要至少开启一个服务");
        }else{
            // Only is_improved is added here; the labels are checked but not sent.
            param.put("is_improved",1);
            HttpUtils.userUpdate(param);
        }
    }
    @Bind(R.id.lin_area)
    LinearLayout linArea;
    @OnClick(R.id.lin_area)
    public void areaClick(){
        // The current area is passed as extras so the editor starts from it; after it saves,
        // onResume reloads the new values.
        Intent intent = new Intent(this, AreaUpdateActivity.class);
        intent.putExtra("mProvince",mProvince);
        intent.putExtra("mCity",mCity);
        intent.putExtra("mDistrict",mDistrict);
        startActivity(intent);
    }
    private String mProvince, mCity, mDistrict;
}
