/*
 * Stand-in for Amazon Associates' LinkService (not served): opens a product's page on the web
 * with an ACTION_VIEW intent.
 */
package com.amazon.device.associates;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LinkService {

    private final Context context;

    LinkService(Context context) {
        this.context = context;
    }

    public void openRetailPage(OpenProductPageRequest request) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.amazon.com/dp/" + Uri.encode(request.getProductId())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
