package image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file: PNG when the name ends in ".png", else JPEG.
 */
public class ImageSaver {

    /**
     * @param quality 0-100 (PNG ignores it)
     * @return the file written, or null when writing failed
     */
    public static File saveBitmap(Bitmap bitmap, int quality, String dir, String fileName) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, out)) {
                return null;
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
