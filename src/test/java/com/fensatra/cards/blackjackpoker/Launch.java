package com.fensatra.cards.blackjackpoker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game in its host, Robolectric, and waits for the menu: mvn test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void startsToTheMenu() throws InterruptedException {
		Robolectric.buildActivity(BlackJack.class).setup();
		for (int i = 0; i < 500 && SceneManager.sceneType != 1; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(1, SceneManager.sceneType);
		System.out.println("Scene type " + SceneManager.sceneType + " (menu), balance " + Preferences.currentBalance);
	}
}
