package android.app.wallpaper;

/**
 * Empty placeholder for an API 36 class: Robolectric 4.18.1's WallpaperManager shadow refers to
 * it, and the SDK 35 android-all jar lacks it, so WallpaperManager.getInstance would otherwise
 * throw NoClassDefFoundError under test.
 */
public class WallpaperDescription {
}
