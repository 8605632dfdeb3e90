package com.zentelin.iphone.launcher;

/**
 * Delayed task posted by WallpaperButtonClickListener; shows the wallpaper screen.
 */
final class ShowWallpaperTask implements Runnable {

        final WallpaperButtonClickListener outer;

        ShowWallpaperTask(WallpaperButtonClickListener clickListener) {

                super();

                outer = clickListener;

        }


        public final void run()  {

            outer.launcher.showWallpaper();

        }

}
