/*
 * Blurs a bitmap with a two-pass box blur. blur() copies the pixels into an int array, runs
 * boxPass along every row into a scratch array, then along every column back into the first array,
 * and builds a new ARGB_8888 bitmap. Each pass averages all four 8-bit channels over 2*radius+1
 * pixels, and clamp repeats edge pixels beyond the borders.
 */
package lib.taxi.app.android.helper;

import android.graphics.Bitmap;

import lib.taxi.base.log.DefaultLogger;
import lib.taxi.base.log.Logger;

public final class BitmapUtils {
    public static final Logger logger = new DefaultLogger("BitmapUtils");

    public static Bitmap blur(Bitmap source, int radius) {
        int width = source.getWidth(), height = source.getHeight();
        // boxPass reads pixels ahead of and behind the one it writes, so it must never write into
        // the array it reads. The arrays swap roles between passes, so the result ends up in
        // pixels.
        int[] pixels = new int[width * height], scratch = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // With a radius of 0 or less, both passes are skipped and the output is an unblurred copy.
        if (radius > 0) {
            boxPass(pixels, scratch, width, height, radius, 1, width);
            boxPass(scratch, pixels, height, width, radius, width, 1);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    // Blurs each of `lines` lines of `len` pixels; step moves along a line, lineStep between lines.
    public static void boxPass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        // Example with radius 1 (window 3) on channel values 10, 20, 30. The first sum is
        // 10+10+20=40, giving 13. Adding 30 and removing 10 gives 60, which gives 20. Adding 30
        // and removing 10 again gives 80, which gives 26, the average of 20, 30 and 30.
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long sumAlpha = 0, sumRed = 0, sumGreen = 0, sumBlue = 0;
            // Fills the sums for the window centred on pixel 0; indices below 0 clamp to pixel 0.
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[base + clamp(i, len) * step];
                // The >>> shift keeps alpha unsigned; >> would carry the sign bit into the sum.
                sumAlpha += pixel >>> 24;
                sumRed += (pixel >> 16) & 0xff;
                sumGreen += (pixel >> 8) & 0xff;
                sumBlue += pixel & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division truncates each channel's average.
                out[base + i * step] = (int) (sumAlpha / window) << 24 | (int) (sumRed / window) << 16
                        | (int) (sumGreen / window) << 8 | (int) (sumBlue / window);
                // Slides the window by one pixel. Once pixel i is written, the pixel entering at
                // i+radius+1 is added and the one leaving at i-radius is removed, so the sums fit
                // pixel i+1.
                int add = in[base + clamp(i + radius + 1, len) * step], rem = in[base + clamp(i - radius, len) * step];
                sumAlpha += (add >>> 24) - (rem >>> 24);
                sumRed += ((add >> 16) & 0xff) - ((rem >> 16) & 0xff);
                sumGreen += ((add >> 8) & 0xff) - ((rem >> 8) & 0xff);
                sumBlue += (add & 0xff) - (rem & 0xff);
            }
        }
    }

    public static int clamp(int i, int len) {
        // Keeps any index within 0..len-1, even when the radius exceeds the line length.
        return i < 0 ? 0 : Math.min(i, len - 1);
    }
}
