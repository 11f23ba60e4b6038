// Stand-in for the China Mobile game-billing SDK entry point (cn.cmgame.billing.api.GameInterface).
// Nothing is ever sold: every bill answers unpaid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {
	private static final String TAG = "GameInterface";

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object extra);
	}

	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp");
	}

	/**
	 * Answers result code 2 (not paid) for the given bill. The answer is given on the UI thread,
	 * because the callback shows a toast; billing may be asked from the native game's thread.
	 * The two flags and cpParam are unused.
	 */
	public static void doBilling(Context context, boolean flag1, boolean flag2, final String billingIndex,
			String cpParam, final IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex + ": not paid");
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.onResult(2, billingIndex, null);
			}
		});
	}

	public static void viewMoreGames(Context context) {
		Log.i(TAG, "viewMoreGames: no more games to show");
	}

	/**
	 * Asks the player to confirm the exit on the UI thread: OK calls onConfirmExit, Cancel calls
	 * onCancelExit.
	 */
	public static void exit(final Context context, final GameExitCallback callback) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context)
					.setMessage("确定退出游戏？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.onConfirmExit();
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.onCancelExit();
						}
					})
					.show();
			}
		});
	}

	public static boolean isMusicEnabled() {
		return true;
	}
}
