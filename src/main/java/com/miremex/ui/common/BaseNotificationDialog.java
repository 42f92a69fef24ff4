/*
 * Shows a notification as a dialog with one picture that leads somewhere and one that closes it.
 * The four strings arrive through setArguments before the dialog is shown. onSaveInstanceState
 * writes them to the saved-state Bundle, and onCreate reads them back, so a recreated dialog still
 * has them. onCreateView then loads both pictures and wires the two taps.
 */
package com.miremex.ui.common;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miremex.haitao.R;
import com.miremex.util.nfts.ImageLoader;

/**
 * Notification dialog: a picture from mainImageUrl with a close button from closeImageUrl. A tap on
 * the picture hands infoUrl and title to goToView, which each dialog opens in its own way; the
 * close button only dismisses.
 */
public abstract class BaseNotificationDialog extends DialogFragment {

    protected String mainImageUrl;
    protected String closeImageUrl;
    protected String infoUrl;
    protected String title;

    /**
     * Overloads DialogFragment's Bundle-based setArguments and keeps the values only in fields.
     * Call it before the dialog is shown, or the fields stay null when onCreateView loads the
     * pictures.
     */
    public void setArguments(String mainImageUrl, String closeImageUrl, String infoUrl, String title) {
        this.mainImageUrl = mainImageUrl;
        this.closeImageUrl = closeImageUrl;
        this.infoUrl = infoUrl;
        this.title = title;
    }

    protected abstract void goToView(String infoUrl, String title);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the platform title bar, and R.style.dialog supplies the theme. Both
        // are set here in onCreate, before any view is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        // The Bundle is non-null only when the dialog is recreated, when the fields set by
        // setArguments were lost with the old instance. The keys must match the ones written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            mainImageUrl = savedInstanceState.getString("mainImageUrl");
            closeImageUrl = savedInstanceState.getString("closeImageUrl");
            infoUrl = savedInstanceState.getString("infoUrl");
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mainImageUrl", mainImageUrl);
        outState.putString("closeImageUrl", closeImageUrl);
        outState.putString("infoUrl", infoUrl);
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notification, container, false);
        ImageView main_iv = (ImageView) view.findViewById(R.id.main_iv_notification);
        ImageView close_iv = (ImageView) view.findViewById(R.id.close_iv_notification);
        ImageLoader.getImageLoader(getActivity()).loadImage(mainImageUrl, main_iv);
        // Without a close picture the dialog keeps its own close icon.
        if (!TextUtils.isEmpty(closeImageUrl))
            ImageLoader.getImageLoader(getActivity()).loadImage(closeImageUrl, close_iv);
        main_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToView(infoUrl, title);
            }
        });
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state-loss variant lets a tap that lands after the activity has saved its
                // state still close the dialog instead of throwing.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
