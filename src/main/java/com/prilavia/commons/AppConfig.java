package com.prilavia.commons;

/**
 * Screen metrics used for sizing. MarryApplication stores the display size in screenWidth and
 * screenHeight at startup; the values below hold until then.
 */
public final class AppConfig {

	/** Display width in pixels. */
	public static int screenWidth = 480;

	/** Display height in pixels. */
	public static int screenHeight = 800;

	/** Height in pixels of a photo wall row in PhotoWallActivity (group header and picture). */
	public static int imageSize = 600;

	/** Memory budget of a BitmapCache in MB times 8 (16 gives 2 MB). */
	public static int maxItems = 16;
}
