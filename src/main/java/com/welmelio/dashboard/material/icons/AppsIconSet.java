/*
 * Builds a fixed, ordered list of ten drawable resource ids and exposes it through a public field;
 * each instance holds its own new array.
 */
package com.welmelio.dashboard.material.icons;

import com.torritec.flatty.iconpack.R;

public class AppsIconSet {
	
	public int[] drawableIds;
	
	public AppsIconSet() {
		drawableIds = new int[] {

								R.drawable.apps, R.drawable.appstwo,
								R.drawable.appsthree, R.drawable.appsfour,
								R.drawable.appsfive, R.drawable.launcher,
								R.drawable.launchertwo, R.drawable.launcherthree,
								R.drawable.launcherfour, R.drawable.launcherfive,
							};
    }
	
}
