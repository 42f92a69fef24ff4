/*
 * Collects an info item for the logged-in user, passing that user's id and name with the handler,
 * or shows the login dialog when nobody is logged in.
 */
package com.miremex.ui.info_detail;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;

public class InfoDetailUIHelper {
    public static void doStarInfo(Context context, int infoId, Handler handler){
        // A null context returns at once, with no request and no dialog.
        if(context==null){
            return;
        }
        UserDataUtil userDtUtil=new UserDataUtil(context);
        AppDataHelper appHelper=new AppDataHelper(context);
        if(userDtUtil.isLogin()){
            String userId= GlobalContext.getInstance().getUserinfo().getUserID();
            String userName= GlobalContext.getInstance().getUserinfo().getUserName();
            appHelper.setCollectInfo(infoId, userId, userName, handler);
        }else{
            // The cast means the context passed in must be an Activity whenever the user is logged
            // out.
            UIHelper.showLoginDialog((Activity)context);
        }
    }
}
