/*
 * Activity styled as a dialog: a title, a close image that finishes it, and a container that a
 * subclass fills through setContentLayout. It implements BaseDialogInterface, but only
 * setDialogTitle does anything here. The button callbacks and setters are empty, so a subclass
 * must override them to use them. onCreate must run first, because it sets the layout and looks up
 * the views that the other methods write to.
 */
package com.miremex.haitao.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.Interface.BaseDialogInterface;

public class BaseDialogActivity extends Activity implements BaseDialogInterface{


    private TextView title_tv;
    private LinearLayout contentview_layout;
    private ImageView close_iv;

    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_basedialog);

        initViewID();
        setListener();

    }

    /**
     * Besides looking up the views, this wires the close image, so the dialog can always be closed
     * even when a subclass adds no listeners.
     */
    private void initViewID()
    {
        title_tv = (TextView)findViewById(R.id.title_basedialog);
        contentview_layout = (LinearLayout)findViewById(R.id.contentView_basedialog);
        close_iv = (ImageView)findViewById(R.id.close_iv_basedialog);

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 添加contentlayout
     */
    public void setContentLayout(int resId)
    {
        // Inflated with no parent and then given fill-parent params so it fills the container.
        // Each call appends another view, and contentView keeps the latest one.
        LayoutInflater factory = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = factory.inflate(resId, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        contentView.setLayoutParams(params);

        if (contentview_layout != null)
        {
            contentview_layout.addView(contentView);
        }
    }

    private void setListener()
    {

    }



    /**
     * These interface methods do nothing in this class. A subclass overrides whichever ones its
     * dialog needs.
     */
    @Override
    public void ClickLeftButton(View view) {

    }

    @Override
    public void ClickRightButton(View view) {

    }

    @Override
    public void hideButton() {

    }

    @Override
    public void setDialogTitle(String title)
    {
        // Needs onCreate to have run, since title_tv is only set in initViewID.
        title_tv.setText(title);
    }

    @Override
    public void setLeftButtonTitle(String title) {


    }

    @Override
    public void setRightButtonTitle(String title) {

    }
}
