/*
 * Stand-in for the AdWhirl ad banner: the ad service is not rebuilt here. This plain view keeps
 * the interface it is handed and shows nothing.
 */
package com.adwhirl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout {

	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	/**
	 * Stored only, whereas AdWhirl itself calls adWhirlGeneric for generic ads.
	 */
	private AdWhirlInterface adWhirlInterface;

	public AdWhirlLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		this.adWhirlInterface = adWhirlInterface;
	}
}
