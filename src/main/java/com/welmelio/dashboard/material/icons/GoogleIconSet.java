/*
 * Holds an ordered array of drawable resource ids, built once per instance and read through a
 * public field. Some ids are shared with other sets in this package, such as games with the games
 * set, and googleslides, googlepdf, snapseed, androidwear, fit and inbox with the launcher set, so
 * one drawable can belong to more than one set.
 */
package com.welmelio.dashboard.material.icons;

import com.torritec.flatty.iconpack.R;

public class GoogleIconSet {
	
	/**
	 * Public and not final; a caller that changes it affects only this instance, since each
	 * constructor call makes a new array.
	 */
	public int[] drawableIds;
	
	public GoogleIconSet() {
		drawableIds = new int[] {
								R.drawable.gmail, R.drawable.gmailtwo, R.drawable.gmailthree, R.drawable.gmailfour, R.drawable.gmailfive,
								R.drawable.gplusphotos, R.drawable.games, R.drawable.earth, R.drawable.translate, R.drawable.chromecast,
								R.drawable.chromeremotedesktop, R.drawable.chrometophone, R.drawable.chrome, R.drawable.calendar, R.drawable.googledocs,
								R.drawable.googlesheets, R.drawable.gwallet, R.drawable.googleslides, R.drawable.googlesearch, R.drawable.googlekeyboard,
								R.drawable.gvoice, R.drawable.googlecamera, R.drawable.googlerewards, R.drawable.keep, R.drawable.youtube,
								R.drawable.adm, R.drawable.googlepdf, R.drawable.snapseed, R.drawable.goggles, R.drawable.googleauthenticator,
								R.drawable.newsweather, R.drawable.drive, R.drawable.plus, R.drawable.plus2, R.drawable.mytracks,
								R.drawable.gmusic, R.drawable.androidify, R.drawable.gbook, R.drawable.maps, R.drawable.mapsengine,
								R.drawable.gmovie, R.drawable.hangouts, R.drawable.googleanalytics, R.drawable.zagat, R.drawable.googleio,
								R.drawable.myglass, R.drawable.androidsysteminfo, R.drawable.android, R.drawable.androidtwo, R.drawable.places,
								R.drawable.skymap, R.drawable.youtubetwo, R.drawable.playstore, R.drawable.playstoretwo, R.drawable.playstorethree,
								R.drawable.playstorefour, R.drawable.playstorefive, R.drawable.playstoresix, R.drawable.androidwear, R.drawable.fit, R.drawable.inbox
							};
    }
	
}
