/*
 * Renders the launcher to an image instead of checking anything. Robolectric sets up
 * TabHostActivity and the main looper is drained so queued work settles. The window's decor view
 * is then drawn into a bitmap and written out as target/start.png.
 */
package com.obrora.mymove;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, not a test: opens the launcher TabHostActivity in Robolectric and saves a
 * PNG of the screen it shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		TabHostActivity host = Robolectric.setupActivity(TabHostActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		View screen = host.getWindow().getDecorView();
		// Sizes the bitmap from the laid-out decor view, because createBitmap throws if either
		// side is zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality of 100 is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The launcher's screen is saved in " + file.getAbsolutePath());
	}
}
