// Stand-in for the StartApp ad SDK, which no registry here serves: it keeps the calls the app
// makes and shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public enum AdMode { OFFERWALL }

	public StartAppAd(Context context) {
	}

	public void loadAd(AdMode adMode) {
	}

	public void onBackPressed() {
	}
}
