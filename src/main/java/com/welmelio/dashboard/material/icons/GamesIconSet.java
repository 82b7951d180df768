/*
 * Holds one ordered array of drawable resource ids, which the constructor fills once and callers
 * read through a public field. The ids run in roughly alphabetical order by resource name but not
 * strictly: puzzlecube precedes puddingmonsters, destiny sits after worldofwarcraft,
 * playstationapp follows xbox, and a short tail from apparatus to wartune comes after zookeepervs.
 * The array therefore cannot be searched as if sorted. Several ids also appear in other sets in
 * this package, for instance games in the Google set and destiny, hearthstone, triviacrack and
 * wartune in the launcher set.
 */
package com.welmelio.dashboard.material.icons;

import com.torritec.flatty.iconpack.R;

/**
 * Has no behaviour beyond its constructor, and each instance is independent because it holds its
 * own array.
 */
public class GamesIconSet {
	
	/**
	 * Public and not final, so callers may read, overwrite or replace it. Each construction
	 * allocates a new array, so such changes touch only that one instance. Its length is simply
	 * the number of literals listed, with no sentinel or padding.
	 */
	public int[] drawableIds;
	
	/**
	 * Does no loading or checking: it stores the int constants generated for each drawable in R,
	 * so a missing drawable shows up as a compile error here rather than at run time.
	 */
	public GamesIconSet() {
		// Position is the only key: index 0 is a101games and the last index is wartune. Adding an
		// entry in the middle moves every later entry up by one.
		drawableIds = new int[] {

								R.drawable.a101games, R.drawable.agentdash, R.drawable.airattackhd, R.drawable.aircontrol, R.drawable.airhockey, 
								R.drawable.alchemy, R.drawable.angrybirds, R.drawable.angrybirdsstarwarstwo, R.drawable.angryfriends, R.drawable.angryrio,
								R.drawable.angryseason, R.drawable.angryspace, R.drawable.angrystarwars, R.drawable.apalabrados, R.drawable.asphalt7, 
								R.drawable.badland, R.drawable.badlandtwo, R.drawable.badpiggies, R.drawable.basketballshoot, R.drawable.batmantdkr, 
								R.drawable.battleheart, R.drawable.bejeweledblitz, R.drawable.bejeweledtwo, R.drawable.bigoven, R.drawable.bikerrace, 
								R.drawable.blastmonkeys, R.drawable.blasttwo, R.drawable.blobs, R.drawable.bloodbrothers, R.drawable.bloondstd5, 
								R.drawable.bouncymouse, R.drawable.bowling, R.drawable.brave, R.drawable.bridgebasher, R.drawable.bubbleshoot, 
								R.drawable.burnrope, R.drawable.burnthecity, R.drawable.callofduty, R.drawable.canabalt, R.drawable.candycrush, 
								R.drawable.cartoonwars, R.drawable.chess, R.drawable.colorzen, R.drawable.compulsive, R.drawable.contractkiller, 
								R.drawable.crossword, R.drawable.cubot, R.drawable.cutrope, R.drawable.cutrope2, R.drawable.deadtrigger, 
								R.drawable.deadtriggertwo, R.drawable.deathdome, R.drawable.despicableme, R.drawable.dolphinjetpack, R.drawable.donttapthewhite, 
								R.drawable.doodlejump, R.drawable.dots, R.drawable.dragracing, R.drawable.drastic, 
								R.drawable.drawsomething, R.drawable.dreamleague, R.drawable.drop7, R.drawable.dumbwaystodie, R.drawable.edge, 
								R.drawable.evac, R.drawable.fifafourteen, R.drawable.flappybird, R.drawable.flappybirdtwo, R.drawable.flickextreme, 
								R.drawable.flickgolf, R.drawable.flickkick, R.drawable.fourpics, R.drawable.fruitninja, R.drawable.funrun, 
								R.drawable.games, R.drawable.gba, R.drawable.greedyspiders, R.drawable.gta3, R.drawable.gyro, 
								R.drawable.hangfriends, R.drawable.happystreet, R.drawable.hardgametwo, R.drawable.helpout, R.drawable.humblebundle, 
								R.drawable.intodead, R.drawable.jelly, R.drawable.jellydefense, R.drawable.jellyflop, R.drawable.jewels, 
								R.drawable.jour, R.drawable.joystick, R.drawable.juicecubes, R.drawable.jurassicparkbuilder, R.drawable.littlethings, 
								R.drawable.lyne, R.drawable.mahjong, R.drawable.manuganu, R.drawable.megajump, R.drawable.minecraft, 
								R.drawable.minecrafttwo, R.drawable.monstershooter, R.drawable.morontest, R.drawable.mouse, R.drawable.needforspeedmostwanted, 
								R.drawable.nes, R.drawable.nfl, R.drawable.ninjump, R.drawable.noogra, R.drawable.nova3, 
								R.drawable.nsixtyfour, R.drawable.osmos, R.drawable.pacman, R.drawable.papergalaxy, R.drawable.papertoss, 
								R.drawable.papertoss2, R.drawable.pewpewtwo, R.drawable.pinball, R.drawable.pixeldungeon, R.drawable.plague, 
								R.drawable.playstation, R.drawable.poker, R.drawable.pool, R.drawable.pou, R.drawable.ppsspp, 
								R.drawable.ppssppgold, R.drawable.puzzlecube, R.drawable.puddingmonsters, R.drawable.psremoteplay, R.drawable.pvz, 
								R.drawable.quizup, R.drawable.radiant, R.drawable.radiantdefense, R.drawable.realracing, R.drawable.shadowgun, 
								R.drawable.shadowguntwo, R.drawable.simsfree, R.drawable.sixguns, R.drawable.sliceit, R.drawable.smashhit, 
								R.drawable.solitaire, R.drawable.spelltower, R.drawable.spirit, R.drawable.spirits, R.drawable.splice, 
								R.drawable.ssg, R.drawable.ssgtwo, R.drawable.stairdismount, R.drawable.stardunk, R.drawable.steam, 
								R.drawable.stickmancliff, R.drawable.stupid, R.drawable.superhex, R.drawable.templerun, R.drawable.templerun2, 
								R.drawable.templerunoz, R.drawable.tenmillion, R.drawable.tennis, R.drawable.tetris, R.drawable.theyneedtobefed, 
								R.drawable.theyneedtobefedtwo, R.drawable.tinydeathstar, R.drawable.tinytower, R.drawable.tripletown, R.drawable.tupsu, 
								R.drawable.unblockme, R.drawable.uno, R.drawable.vector, R.drawable.vicecity, R.drawable.walkingdead, 
								R.drawable.whaletrail, R.drawable.wheresmyperry, R.drawable.wordfeud, R.drawable.wordfriend, R.drawable.wordsearch, 
								R.drawable.wmw, R.drawable.worldofgoo, R.drawable.worldofwarcraft, R.drawable.destiny, R.drawable.wreckit, 
								R.drawable.xbox, R.drawable.playstationapp, R.drawable.xconstruction, R.drawable.zombiesrun, R.drawable.zookeepervs,
								R.drawable.apparatus, R.drawable.hearthstone, R.drawable.triviacrack, R.drawable.wartune
							};
    }
	
}
