/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/** The camera fills the whole view; Camera.convertSurfaceToSceneCoordinates does the mapping. */
public class FillResolutionPolicy {
}
