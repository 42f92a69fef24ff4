/*
 * Counts returns from the detail page in preferences and decides when the rating prompt is due;
 * showPingfenDialog checks this, shows a three-button dialog and records the choice before calling
 * the listener. hasShownThisRun is static, so all instances share it until the process ends.
 */
package com.miremex.util.pingfen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.miremex.base.e_base.C;

/**
 * 评分提示：从详情页返回满 SHOW_AFTER_BACK_TIMES 次后，请用户去应用市场评分。评分或拒绝后不再提示，
 * 提建议后重新计数；每次运行最多提示一次。
 */
public class PingfenUtils {

	private static final int SHOW_AFTER_BACK_TIMES = 5;

	private static boolean hasShownThisRun = false;

	private Context mContext;
	private SharedPreferences sp;

	private PingfenUtils(Context context) {
		mContext = context;
		sp = context.getSharedPreferences(C.sp.FILE_Pingfen, Context.MODE_PRIVATE);
	}

	public static PingfenUtils newInstance(Context context) {
		return new PingfenUtils(context);
	}

	public void addInfoDetailBackTime() {
		// commit writes synchronously, so the next read sees the new count.
		sp.edit().putInt(C.sp.KEY_PING_FEN_INFO_DETAIL_BACK_TIME, getInfoDetailBackTime() + 1).commit();
	}

	private int getInfoDetailBackTime() {
		return sp.getInt(C.sp.KEY_PING_FEN_INFO_DETAIL_BACK_TIME, 0);
	}

	private boolean shouldShowPingfen() {
		// All four must hold: not yet shown this run, the prompt enabled (true when unset), not
		// yet rated or refused, and at least five returns counted.
		return !hasShownThisRun
				&& sp.getBoolean(C.sp.KEY_PING_FEN_ENABLE, true)
				&& !sp.getBoolean(C.sp.KEY_PING_FEN_ALREADY, false)
				&& getInfoDetailBackTime() >= SHOW_AFTER_BACK_TIMES;
	}

	/**
	 * Shows the prompt when it is due and tells the listener which button was pressed.
	 *
	 * @return whether the prompt is showing
	 */
	public boolean showPingfenDialog(final DialogOnClickListener listener) {
		if (!shouldShowPingfen()) {
			return false;
		}
		// This is set before showing, so the prompt appears only once per run whatever the user
		// picks.
		hasShownThisRun = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("给我们评个分吧");
		builder.setMessage("如果您喜欢我们，请到应用市场给我们评个分，您的鼓励是我们前进的动力！");
		builder.setPositiveButton("去评分", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sp.edit().putBoolean(C.sp.KEY_PING_FEN_ALREADY, true).commit();
				dialog.dismiss();
				listener.onClickPingfen();
			}
		});
		builder.setNeutralButton("提建议", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Resetting the count to zero makes the prompt due again after five more returns.
				sp.edit().putInt(C.sp.KEY_PING_FEN_INFO_DETAIL_BACK_TIME, 0).commit();
				dialog.dismiss();
				listener.onClickTijianyi();
			}
		});
		builder.setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A refusal is stored the same way as a rating, so neither is asked again.
				sp.edit().putBoolean(C.sp.KEY_PING_FEN_ALREADY, true).commit();
				dialog.dismiss();
				listener.onClickJujue();
			}
		});
		builder.create().show();
		return true;
	}

	public interface DialogOnClickListener {
		/**
		 * 拒绝
		 */
		void onClickJujue();

		/**
		 * 去评分
		 */
		void onClickPingfen();

		/**
		 * 提建议
		 */
		void onClickTijianyi();
	}
}
