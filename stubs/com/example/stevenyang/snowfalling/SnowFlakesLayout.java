// Replacement for the snow-falling library's SnowFlakesLayout, written from the app's callers, not
// the maker's code: once snowing, adds a flake image every generate-timing milliseconds at a random
// size and x, lets it fall (curving and fading when enabled) and removes it at the bottom, until the
// whole-animate timing has passed since startSnowing.
package com.example.stevenyang.snowfalling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class SnowFlakesLayout extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final int FRAME = 40;
    private final Random random = new Random();
    private int wholeAnimateTiming;
    private int animateDuration;
    private int generateSnowTiming;
    private int minSize;
    private int maxSize;
    private int imageResourceID;
    private boolean randomCurving;
    private boolean alphaFade;
    private boolean snowing;
    private long startTime;

    private final Runnable generator = new Runnable() {
        @Override
        public void run() {
            if (SystemClock.uptimeMillis() - startTime >= wholeAnimateTiming) {
                snowing = false;
                return;
            }
            addFlake();
            handler.postDelayed(this, generateSnowTiming);
        }
    };

    public SnowFlakesLayout(Context context) {
        this(context, null);
    }

    public SnowFlakesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        wholeAnimateTiming = 10000;
        animateDuration = 5000;
        generateSnowTiming = 500;
        minSize = 10;
        maxSize = 40;
        imageResourceID = 0;
        randomCurving = false;
        alphaFade = false;
    }

    public void startSnowing() {
        startTime = SystemClock.uptimeMillis();
        if (!snowing) {
            snowing = true;
            handler.postDelayed(generator, generateSnowTiming);
        }
    }

    public void setWholeAnimateTiming(int ms) {
        wholeAnimateTiming = ms;
    }

    public void setAnimateDuration(int ms) {
        animateDuration = ms;
    }

    public void setGenerateSnowTiming(int ms) {
        generateSnowTiming = ms;
    }

    public void setRandomSnowSizeRange(int a, int b) {
        minSize = Math.min(a, b);
        maxSize = Math.max(a, b);
    }

    public void setImageResourceID(int id) {
        imageResourceID = id;
    }

    public void setEnableRandomCurving(boolean enable) {
        randomCurving = enable;
    }

    public void setEnableAlphaFade(boolean enable) {
        alphaFade = enable;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(generator);
        handler.removeCallbacks(faller);
        snowing = false;
    }

    private void addFlake() {
        if (imageResourceID == 0) {
            return;
        }
        int size = minSize + random.nextInt(maxSize - minSize + 1);
        ImageView flake = new ImageView(getContext());
        flake.setImageResource(imageResourceID);
        addView(flake, new LayoutParams(size, size));
        float startX = random.nextFloat() * Math.max(0, getWidth() - size);
        float drift = randomCurving ? (random.nextFloat() - 0.5f) * getWidth() / 4 : 0;
        flake.setTag(new double[]{SystemClock.uptimeMillis(), startX, drift, size});
        flake.setX(startX);
        flake.setTranslationY(-size);
        if (getChildCount() == 1) {
            handler.postDelayed(faller, FRAME);
        }
    }

    // Moves every flake along its fall from the main-thread handler, and removes it at the bottom.
    private final Runnable faller = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View flake = getChildAt(i);
                double[] f = (double[]) flake.getTag();
                float t = (now - (long) f[0]) / (float) animateDuration;
                if (t >= 1) {
                    removeViewAt(i);
                    continue;
                }
                flake.setTranslationY((float) (-f[3] + t * (getHeight() + f[3])));
                flake.setX((float) (f[1] + f[2] * Math.sin(t * Math.PI * 2)));
                flake.setAlpha(alphaFade ? 1 - t : 1);
            }
            if (getChildCount() > 0) {
                handler.postDelayed(this, FRAME);
            }
        }
    };
}
