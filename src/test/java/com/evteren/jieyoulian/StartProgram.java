package com.evteren.jieyoulian;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evteren.jieyoulian.actiivty.GuideActivity;
import com.evteren.jieyoulian.actiivty.HintActivity;
import com.evteren.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the program on a fresh install, under Robolectric, with the server
 * replacement filled from stubs/server/data. Its user agrees to the first-run notice and pages
 * through the guide; it prints the screen the app then rests on and its text, and saves a picture
 * of it to target/screen.png. Not part of the test run (mvn test -Dtest=StartProgram).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void run() throws Exception {
        AppRunner runner = new AppRunner(Store.load(new File("stubs/server/data")));
        try {
            Activity screen = runner.launch();
            // a first run: agree to the notice and page through the guide, as its user does
            if (screen instanceof HintActivity) {
                System.out.println("Passed: " + screen.getClass().getName() + "\n" + AppRunner.text(screen));
                screen = runner.click(R.id.btn_confirm);
            }
            if (screen instanceof GuideActivity) {
                System.out.println("Passed: " + screen.getClass().getName());
                ((ViewPager) screen.findViewById(R.id.vp_guide)).setCurrentItem(2);
                screen = runner.click(R.id.btn_go);
            }
            System.out.println("Screen: " + screen.getClass().getName());
            System.out.println("Text:\n" + AppRunner.text(screen));
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getAbsolutePath());
        } finally {
            runner.stop();
        }
    }
}
