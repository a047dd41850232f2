package com.brabevio.fragment;

import android.support.v4.app.Fragment;

import com.brabevio.pro.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the fragments, like BaseActivity: bus registration is bounded by onStart/onStop, and
 * param is the request map shared by subclasses.
 */
public class BaseFragment extends Fragment {
    public EventBus bus = EventBus.getDefault();
    public Map<String, Object> param = new HashMap<>();

    @Override
    public void onStart() {
        bus.register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    /**
     * 跳转登录，由所在的 BaseActivity 完成
     */
    public void toLogin() {
        ((BaseActivity) getActivity()).toLogin();
    }
}
