/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.audio.sound;

/** A loaded sound; sound output is a device, so playing does nothing. */
public class Sound {

	public void play() {
	}

	public void stop() {
	}
}
