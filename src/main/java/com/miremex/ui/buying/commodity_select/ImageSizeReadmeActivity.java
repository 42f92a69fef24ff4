/*
 * Shows one of three bundled images in a zoomable PhotoView. onCreate binds the views, reads the
 * integer extra size_readme and maps 1, 2 or 3 to a drawable, with any other value calling
 * T.showShort instead. Both the back label and a tap on the photo close the screen through
 * finishPage.
 */
package com.miremex.ui.buying.commodity_select;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.base.e_base.BaseActivity;
import com.miremex.haitao.R;
import com.miremex.util.T;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageSizeReadmeActivity extends BaseActivity {

    @InjectView(R.id.iv_size_readme)
    PhotoView ivSizeReadme;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    /**
     * Shared by both listeners so they close the screen the same way.
     */
    private void finishPage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_size_readme);
        ButterKnife.inject(this);

        // -1 remains when the intent has no extras and falls to the default branch; Bundle.getInt
        // also returns 0 for a missing key, which lands there too.
        int flagSizeReadmeType = -1;
        Bundle bundle = getIntent()
                .getExtras();
        if (bundle != null) {
            flagSizeReadmeType = bundle.getInt("size_readme");
        }

        switch (flagSizeReadmeType){
            case 1:
                ivSizeReadme.setImageResource(R.drawable.size_childshoes);
                break;
            case 2:
                ivSizeReadme.setImageResource(R.drawable.size_manshoes);
                break;
            case 3:
                ivSizeReadme.setImageResource(R.drawable.size_womenshoes);
                break;
            default:
                T.showShort(ImageSizeReadmeActivity.this, "数据格式错误");
                break;
        }

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        // A tap on the photo itself also closes the screen, like the back label.
        ivSizeReadme.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finishPage();
            }
        });

    }
}
