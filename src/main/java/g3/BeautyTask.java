/*
 * Renders beauty levels on a worker thread that sleeps until setLevel signals a change. It then
 * processes the newest level and posts the bitmap to the view's thread. Levels set faster than
 * they can be rendered are merged, so only the latest pending one is drawn. apply either whitens
 * by blending each channel toward 255 or blurs with two one-dimensional box passes. It always
 * writes into a new bitmap, so the original stays untouched. Interrupting the thread while it
 * waits ends it.
 */
package g3;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Beauty task of the beauty screen: once started, each level set is applied to the original picture
 * off the main thread and the result is shown in the view. A level above 0 whitens (up to 250), a
 * level below 0 smooths (blur radius up to 10 at -100), 0 shows the original.
 */
public class BeautyTask extends Thread {
    public ImageView view;
    public Bitmap original;
    public int level;
    public boolean changed;

    public BeautyTask(ImageView view, Bitmap original) {
        this.view = view;
        this.original = original;
        // As a daemon, the waiting loop never keeps the process alive on its own.
        setDaemon(true);
    }

    public synchronized void setLevel(int level) {
        this.level = level;
        this.changed = true;
        // Wakes the worker; a level set while it is rendering is picked up on the next loop.
        notifyAll();
    }

    @Override
    public void run() {
        while (true) {
            int current;
            synchronized (this) {
                while (!changed) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // Clearing the flag and copying the level inside the lock pairs the two, so any
                // later setLevel triggers another pass.
                changed = false;
                current = level;
            }
            if (original == null) {
                continue;
            }
            final Bitmap result = apply(original, current);
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setImageBitmap(result);
                }
            });
        }
    }

    public static Bitmap apply(Bitmap src, int level) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        if (level > 0) {
            // For example, level 100 gives an amount of 0.2, so red 100 becomes 100 + (int)(155 ×
            // 0.2) = 131. Level 250 or more gives 0.5.
            float amount = Math.min(level, 250) / 500f;
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                r += (int) ((255 - r) * amount);
                g += (int) ((255 - g) * amount);
                b += (int) ((255 - b) * amount);
                px[i] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
            }
        } else if (level < 0) {
            // For example, -100 gives radius 10 and -35 gives 3, while -5 gives 0, which is raised
            // to 1.
            int radius = Math.max(1, Math.min(-level, 100) / 10);
            px = blur(blur(px, w, h, radius, 1, w), w, h, radius, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Box blur along one direction: step is the distance between neighbours, line between lines.
     */
    public static int[] blur(int[] px, int w, int h, int radius, int step, int line) {
        int[] out = new int[px.length];
        int length = step == 1 ? w : h;
        int lines = step == 1 ? h : w;
        for (int l = 0; l < lines; l++) {
            int base = l * line;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only real neighbours, so with
                // radius 2 the first pixel averages 3 values, not 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = px[base + k * step];
                    // The unsigned shift keeps alpha in the range 0 to 255; a signed shift would
                    // make opaque alpha negative.
                    a += (c >>> 24);
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }
}
