// Stand-in for the StartApp ad SDK's banner, which no registry here serves: an empty frame
// that shows no ad and takes no room.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
