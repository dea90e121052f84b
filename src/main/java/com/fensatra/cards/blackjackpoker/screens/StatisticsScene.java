/*
 * Shows a ten-row statistics table read from Preferences, plus a back button to the menu. The
 * constructor loads statistics and calls setStatisticsRow once per row with even indices 0–18.
 * Each call picks the row image, the title and value fonts, and the stats slot it fills. onResume
 * later rewrites those value texts in the same row order and right-aligns them again. Extra camera
 * height (residue, beyond 650 px) moves the table down by 54% of it and the button by 70%.
 */
package com.fensatra.cards.blackjackpoker.screens;

import com.fensatra.cards.blackjackpoker.BlackJack;
import com.fensatra.cards.blackjackpoker.Preferences;
import com.fensatra.cards.blackjackpoker.Resources;
import com.fensatra.cards.blackjackpoker.SceneManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class StatisticsScene extends Scene {
	
	private ChangeableText[] stats;
	
	public StatisticsScene() {
		
		// One ChangeableText per row, filled at slot index/2 by setStatisticsRow.
		stats = new ChangeableText[10];
		int residue = BlackJack.self.cameraHeight - 575 - 75;
		float tableYPosition = residue*0.54F;
        float buttonYPosition = 500+residue*0.7F;

        Preferences.loadStatistics();
		
		setBackground(new SpriteBackground(new Sprite(0,0,BlackJack.self.cameraWidth,BlackJack.self.cameraHeight,Resources.backgroundTextureRegion)));
		
		// Row order here must match the order of the array in onResume, since both address stats
		// by row position.
		setStatisticsRow(0,"Games Played",String.valueOf(Preferences.getGamesPlayed()),tableYPosition);
		setStatisticsRow(2,"Games Won",String.valueOf(Preferences.gamesWon),tableYPosition+50);
		setStatisticsRow(4,"Games Lost",String.valueOf(Preferences.gamesLost),tableYPosition+100);
		setStatisticsRow(6,"Games Pushed",String.valueOf(Preferences.gamesPushed),tableYPosition+150);
		setStatisticsRow(8,"Player Blackjacks",String.valueOf(Preferences.playerBlackjacks),tableYPosition+200);
		setStatisticsRow(10,"Dealer Blackjacks",String.valueOf(Preferences.dealerBlackjacks),tableYPosition+250);
		// String.format without a Locale uses the device default, so the decimal separator may
		// differ by region.
		setStatisticsRow(12,"Balance",String.format("%.1f",Preferences.currentBalance),tableYPosition+300);
		setStatisticsRow(14,"Max Balance",String.format("%.1f",Preferences.maximalBalance),tableYPosition+350);
		setStatisticsRow(16,"Average Bet", String.format("%.1f",Preferences.getAverageBet()),tableYPosition+400);
		setStatisticsRow(18,"Average Profit",String.format("%.1f",Preferences.getAverageProfit()),tableYPosition+450);
		
		TiledSprite backButton = new TiledSprite(71,buttonYPosition,Resources.menuButtonsTextureRegion[4]) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight()) {
					if (pTouchEvent.isActionDown()) {
						setCurrentTileIndex(1);
					} else if (pTouchEvent.isActionUp()) {
						setCurrentTileIndex(0);
						SceneManager.setMenuScene(false);
					}
				} else {
                    setCurrentTileIndex(0);
                }
				
				return true;
			}	
		};
		backButton.setCullingEnabled(true);
		attachChild(backButton);
		registerTouchArea(backButton);
		
		this.setTouchAreaBindingEnabled(true);
	}
	
	/**
	 * index must be even. index/2 picks the row image and stats slot, while index and index+1 pick
	 * the title and value fonts, so 20 fonts and 10 row regions are needed. For example, index 6
	 * uses row 3 with fonts 6 and 7.
	 */
	public void setStatisticsRow(int index, String name, String value, float yPosition) {
		
		Sprite row = new Sprite(50,yPosition,Resources.statisticsRowTextureRegion[index/2]);
		attachChild(row);
		
		Text title = new Text(60,yPosition+10,Resources.statisticsTextFont[index],name);
		attachChild(title);
		
		// Room for 20 characters, since onResume may show a longer value than the first one.
		stats[index/2] = new ChangeableText(0,yPosition+10,Resources.statisticsTextFont[index+1],value,20);
		// Right-aligns the value so it ends at x=420. For example, a 60 px wide text is placed at
		// x=360.
		stats[index/2].setPosition(420-stats[index/2].getWidth(),stats[index/2].getY());
		stats[index/2].setCullingEnabled(true);
		attachChild(stats[index/2]);
	}
	
	public void onResume() {
		
		// Element i refreshes stats[i], following the row order of the constructor. Games played
		// is summed here from won, lost and pushed.
		String[] statisticsToShow = {String.valueOf(Preferences.gamesWon + Preferences.gamesLost + Preferences.gamesPushed),
					String.valueOf(Preferences.gamesWon),
					String.valueOf(Preferences.gamesLost), 
					String.valueOf(Preferences.gamesPushed),
					String.valueOf(Preferences.playerBlackjacks),
					String.valueOf(Preferences.dealerBlackjacks),
					String.format("%.1f",Preferences.currentBalance),
					String.format("%.1f",Preferences.maximalBalance),
					String.format("%.1f",Preferences.getAverageBet()),
					String.format("%.1f",Preferences.getAverageProfit())
					};		
		
		for (int i = 0; i < statisticsToShow.length; i++) {
				stats[i].setText(statisticsToShow[i]);
				// The width changes with the new text, so the right alignment at x=420 is
				// recomputed.
				stats[i].setPosition(420-stats[i].getWidth(),stats[i].getY());
		}			
	}
}
