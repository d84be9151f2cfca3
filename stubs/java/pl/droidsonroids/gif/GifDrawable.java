// Stand-in for the GIF library's drawable (its native decoder only loads on Android devices):
// shows the first frame of a GIF file.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(File file) throws IOException {
        // The picture stays still, while the library's GifDrawable decodes and plays every frame
        // of the GIF.
        super(null, firstFrame(file));
    }

    private static Bitmap firstFrame(File file) throws IOException {
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            if (in.read(header) != 4 || !"GIF8".equals(new String(header, StandardCharsets.US_ASCII))) {
                throw new IOException("not a GIF: " + file);
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        return bitmap;
    }
}
