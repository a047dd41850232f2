/*
 * Lets the user change their province, city and district. The current values arrive as intent
 * extras and are shown joined in one text view. They are replaced when the bottom address-picker
 * popup is confirmed. submit puts the three values into the inherited param map and calls
 * HttpUtils.userUpdate. The reply arrives as an UpdateResult event on the main thread, which
 * toasts its message and closes the screen on success; picking an area alone changes only what is
 * shown.
 */
package com.brabevio.pro;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevio.net.HttpUtils;
import com.brabevio.result.UpdateResult;
import com.ywp.addresspickerlib.AddressPickerView;

public class AreaUpdateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_area);
        ButterKnife.bind(this);

        // These three fields feed both the shown text and the submit request; the picker callback
        // overwrites them.
        mProvince = getIntent().getStringExtra("mProvince");
        mCity = getIntent().getStringExtra("mCity");
        mDistrict = getIntent().getStringExtra("mDistrict");
        String location = mProvince + mCity + mDistrict;
        text.setText(location);
        backBut.setVisibility(View.VISIBLE);

        title.setText("更改所在地");
    }

    /**
     * Delivered through the EventBus registration made in BaseActivity.onStart, so it only arrives
     * while this screen is started; the message is toasted whether or not the update succeeded.
     */
    public void onEventMainThread(UpdateResult updateResult) {
        showToast(updateResult.message);
        if(updateResult.issuc()){
            finish();
        }
    }

    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.submit_but)
    LinearLayout submitBut;
    @Bind(R.id.back_but)
    LinearLayout backBut;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.lin_area)
    LinearLayout linArea;
    @OnClick(R.id.submit_but)
    public void submit(){
        // param is the map inherited from BaseActivity; the same keys are overwritten on each tap,
        // so a repeated submit sends the latest pick.
        param.put("province",mProvince);
        param.put("city",mCity);
        param.put("district",mDistrict);
        HttpUtils.userUpdate(param);
    }

    @OnClick(R.id.back_but)
    public void back() {
        this.onBackPressed();
    }

    @OnClick(R.id.lin_area)
    public void onAddressClick(){
        // The keyboard is hidden first so that it does not sit over the popup anchored at the
        // bottom.
        hideKeyboard();
        showAddressPickerPop();
    }
    private PopupWindow popupWindow;

    /**
     * 展示地址选择POP
     */
    private void showAddressPickerPop() {
        View popview = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        // A new popup is built on each tap and replaces the field, so onKeyDown only sees the
        // latest one.
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AddressPickerView apvAddress = (AddressPickerView) popview.findViewById(R.id.apvAddress);
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String area) {
                // Confirming updates the fields and the shown text; the dismiss that follows runs
                // the dismiss listener, which restores the window brightness.
                mProvince = province;
                mCity = city;
                mDistrict = area;
                String showLocationStr = mProvince + mCity + mDistrict;
                text.setText(showLocationStr);
                popupWindow.dismiss();
            }
            @Override
            public void onCancelClick() {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true); //获取焦点， activity原界面会失去焦点，无法响应
        popupWindow.setTouchable(true); //设置PopupWindow可触摸
        popupWindow.setOutsideTouchable(true); //设置PopupWindow外部区域是否可触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置PopupWindow弹出窗体的背景
        // Dims the whole activity window to 0.4 alpha. The dismiss listener resets it to 1, so
        // every way of closing the popup restores it: confirm, cancel, an outside touch or the
        // back key.
        backgroundAlpha(0.4f); //把背景变暗
        popupWindow.setAnimationStyle(R.style.pop_window_anim_style); //设置popwindow显示和消失的动画效果
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //popupWindow消失监听事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f); //把背景恢复亮度
            }
        });
    }
    private String mProvince, mCity, mDistrict;

    /**
     * 设置背景透明度
     * @param bgAlpha 背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * Back is consumed only to close a showing popup; every other key, back included, goes to
     * super, so back leaves the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//监听返回键
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
