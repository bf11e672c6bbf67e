/*
 * Makes an activity's status bar translucent on KitKat and later. When given a color, it also
 * moves the toolbar or a parent layout down by the status bar height and tints both system bars.
 * Every path casts the Context to Activity, and on older versions the constructors only store it.
 */
package com.sellavex.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.sellavex.pushupschallenge.R;

public class SetupToolbar {

	private SystemBarTintManager tintManager;
	Context con;

	public SetupToolbar(Context con) {
		this.con = con;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
	}

	/**
	 * Tries the toolbar, then llParent, then rlParent, and offsets only the first one found. The
	 * casts expect the toolbar to sit in a LinearLayout and the parents in a FrameLayout.
	 */
	public SetupToolbar(Context con, int color) {
		this.con = con;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			setTranslucentStatus(true);

			Toolbar toolbar = (Toolbar) ((Activity) con).findViewById(R.id.my_awesome_toolbar);
			if (toolbar != null) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
				layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
				toolbar.setLayoutParams(layoutParams);
			} else {
				LinearLayout llParent = (LinearLayout) ((Activity) con).findViewById(R.id.llParent);
				if (llParent != null) {
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llParent.getLayoutParams();
					layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
					llParent.setLayoutParams(layoutParams);
				} else {
					RelativeLayout rlParent = (RelativeLayout) ((Activity) con).findViewById(R.id.rlParent);
					if (rlParent != null) {
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlParent.getLayoutParams();
						layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
						rlParent.setLayoutParams(layoutParams);
					}
				}
			}

			// The same int is first given to both bars as a resource ID, then to the navigation
			// bar as a raw color, which replaces that bar's tint.
			tintManager = new SystemBarTintManager((Activity) con);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setTintResource(color);
			tintManager.setNavigationBarTintColor(color);
		}
	}

	/**
	 * Sets or clears only the translucent-status bit and keeps the other window flags. The
	 * attributes must be written back for the change to apply.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = ((Activity) con).getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);

	}

	/**
	 * Gives 0 when the platform has no status_bar_height dimension, so the margin then adds
	 * nothing.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = con.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = con.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

}
