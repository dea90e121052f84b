package com.fensatra.cards.blackjackpoker;

import static org.junit.Assert.assertEquals;

import com.fensatra.cards.blackjackpoker.constants.SceneType;

import org.junit.Test;

/** Starts the game in its host, Robolectric, and waits for the menu: mvn test -Dtest=Launch */
public class Launch extends GameTestCase {

	@Test
	public void startsToTheMenu() {
		launch();
		assertEquals(SceneType.MENU_SCENE, SceneManager.sceneType);
		// The output lets a command-line run show that the menu was reached.
		System.out.println("Scene type " + SceneManager.sceneType + " (menu), balance " + Preferences.currentBalance);
	}
}
