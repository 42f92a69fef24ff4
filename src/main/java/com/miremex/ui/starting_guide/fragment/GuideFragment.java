package com.miremex.ui.starting_guide.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miremex.haitao.R;

/**
 * One page of the start guide: its picture on a background colour, and the hint to swipe on into
 * the app, shown with the visibility the page is made with (only the last page shows it).
 */
public class GuideFragment extends Fragment {

    private static final String ARG_IMAGE = "imageResID";
    private static final String ARG_ENTER_VISIBILITY = "enterVisibility";
    private static final String ARG_BG_COLOR = "bgColorResID";

    /**
     * enterVisibility goes straight to setVisibility, so pass View.VISIBLE, INVISIBLE or GONE. The
     * two ids must name an image and a background resource.
     */
    public static GuideFragment newInstance(int imageResID, int enterVisibility, int bgColorResID) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, imageResID);
        args.putInt(ARG_ENTER_VISIBILITY, enterVisibility);
        args.putInt(ARG_BG_COLOR, bgColorResID);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        // All three values come from the arguments, so a page must be made through newInstance.
        Bundle args = getArguments();
        view.setBackgroundResource(args.getInt(ARG_BG_COLOR));
        ((ImageView) view.findViewById(R.id.image_iv_guide)).setImageResource(args.getInt(ARG_IMAGE));
        view.findViewById(R.id.enter_tv_guide).setVisibility(args.getInt(ARG_ENTER_VISIBILITY));
        return view;
    }
}
