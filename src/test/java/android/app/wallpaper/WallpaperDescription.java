package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which the
 * SDK 35 runtime lacks; without it WallpaperManager cannot load in the host.
 */
public final class WallpaperDescription {
}
