/*
 * Shows the nearby screen layout and exits only on a second back press within three seconds of the
 * first.
 */
package com.evteren.home;

import android.os.Bundle;

import com.evteren.jieyoulian.R;
import com.evteren.util.ToastUtils;

public class NearbyActivity extends JzjBaseActivity {
	private long lastBackPressTime;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.near_layout);
    }

	@Override
	public void onBackPressed() {
		// Any exception raised while handling the press is printed and swallowed.
		try {
			if ((lastBackPressTime + 3 * 1000) > (System.currentTimeMillis())) {
				super.onBackPressed();
			} else {
				ToastUtils.show(this, R.string.exit_app);
				lastBackPressTime = System.currentTimeMillis();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
