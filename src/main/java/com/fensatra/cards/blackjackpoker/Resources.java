/*
 * Holds the game's shared graphics, fonts and sounds as static fields, so any scene can reach them
 * without passing references around. Each graphic is usually stored as a BitmapTextureAtlas, which
 * holds the pixel data, plus a texture region that marks the area to draw. Tiled regions hold
 * several same-sized frames, so one sprite can switch between states by frame index. Nothing is
 * assigned here: every field stays null until other code loads it, so any reader must run after
 * that loading.
 */
package com.fensatra.cards.blackjackpoker;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Resources {
	// Background
	public static BitmapTextureAtlas backgroundTextureAtlas;
	public static TextureRegion backgroundTextureRegion;

	//Bg_betplace
	public static BitmapTextureAtlas bgBetplaceTextureAtlas;
	public static TextureRegion bgBetplaceTextureRegion;

	//Bg_Title
	public static BitmapTextureAtlas bgTitleTextureAtlas;
	public static TextureRegion bgTitleTextureRegion;

	//Bg_rules
	public static BitmapTextureAtlas bgRulesTextureAtlas;
	public static TextureRegion bgRulesTextureRegion;

	//Bg_deck
	public static BitmapTextureAtlas bgDeckTextureAtlas;
	public static TextureRegion bgDeckTextureRegion;

	//Bg_chipstack
	public static BitmapTextureAtlas bgChipStackTextureAtlas;
	public static TextureRegion bgChipStackTextureRegion;

	// Splash
	public static BitmapTextureAtlas splashTextureAtlas;
	public static TextureRegion splashTextureRegion;

	//Player and dealer hand total
	public static Font playerCountFont;
	public static BitmapTextureAtlas playerCountTextureAtlas;

	public static Font dealerCountFont;
	public static BitmapTextureAtlas dealerCountTextureAtlas;

	// Cashbar count and betvalue text
	public static Font balanceValueFont;
	public static BitmapTextureAtlas balanceValueTextureAtlas;
	public static Font betValueFont;
	public static BitmapTextureAtlas betValueTextureAtlas;
	/**
	 * The array size and the index of each font are decided wherever the array is created.
	 */
	public static Font statisticsTextFont[];

	//Play buttons
	public static BitmapTextureAtlas playButtonsTextureAtlas;
	/**
	 * Arrays of tiled regions give several buttons that share one atlas each their own frames,
	 * such as separate normal and pressed images.
	 */
	public static TiledTextureRegion[] playButtonsTextureRegion;

	//Advice message
	public static BitmapTextureAtlas adviceMessageTextureAtlas;
	public static TiledTextureRegion adviceMessageTextureRegion;

	//Statistics row
	public static BitmapTextureAtlas statisticsRowTextureAtlas;
	public static TextureRegion[] statisticsRowTextureRegion;
	public static BitmapTextureAtlas[] statisticsTextTextureAtlas;

	//Settings text
	public static Font[] settingsTextFont;
	public static BitmapTextureAtlas[] settingsTextTextureAtlas;
	/**
	 * Declared under the settings heading, yet it is the only menu-buttons atlas field in this
	 * class.
	 */
	public static BitmapTextureAtlas menuButtonsTextureAtlas;

	//Small buttons
	public static BitmapTextureAtlas smallButtonsTextureAtlas;
	public static TiledTextureRegion[] smallButtonsTextureRegion;

	//Menu buttons and advice button
	public static TiledTextureRegion[] menuButtonsTextureRegion;
	public static BitmapTextureAtlas adviceButtonTextureAtlas;
	public static TiledTextureRegion adviceButtonTextureRegion;

	//Number of decks selector
	public static BitmapTextureAtlas numberOfDecksTextureAtlas;
	public static TextureRegion[] numberOfDecksTextureRegion;
	public static BitmapTextureAtlas numDecksSelectorTextureAtlas;
	public static TextureRegion numDecksSelectorTextureRegion;

	//Checkboxes
	public static BitmapTextureAtlas checkboxTextureAtlas;
	/**
	 * Tiled regions fit two-state controls such as checkboxes, one frame per state.
	 */
	public static TiledTextureRegion[] checkboxTextureRegion;

	//Chips
	public static BitmapTextureAtlas chipsTextureAtlas;
	public static TiledTextureRegion[] chipsTextureRegion;

	//Cards
	public static BitmapTextureAtlas cardsTextureAtlas;
	/**
	 * Plain regions fit cards, since each card is one fixed image selected by its array index.
	 */
	public static TextureRegion[] cardsTextureRegion;

	//Game result message
	public static BitmapTextureAtlas gameResultTextureAtlas;
	public static TiledTextureRegion gameResultTextureRegion;

	// Audio Sounds
	public static Sound chipEmptySound;
	public static Sound chipRemovingSound;
	public static Sound chipStackingSound;
	public static Sound cardDealingSound;
}
