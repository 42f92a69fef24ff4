package com.miremex.base.e_base;

import android.support.v4.app.Fragment;

/**
 * Fragment of a main tab whose content is built when the host shows the tab: the host calls
 * onDisplay each time the tab is chosen.
 */
public abstract class LazyFragment extends Fragment {

    /**
     * 页面被切换显示时调用
     */
    public void onDisplay() {
    }
}
