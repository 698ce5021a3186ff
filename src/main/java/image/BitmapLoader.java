package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files into bitmaps.
 */
public class BitmapLoader {

    private static final BitmapLoader INSTANCE = new BitmapLoader();

    public static BitmapLoader getInstance() {
        return INSTANCE;
    }

    /** @return the decoded file, or null when it is missing or not an image */
    public Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
