// Replacement for the snow-falling library's SnowFlakesLayout, written from the app's callers, not
// the maker's code: once snowing, adds a flake image every generate-timing milliseconds at a random
// size and x, lets it fall (curving and fading when enabled) and removes it at the bottom, until the
// whole-animate timing has passed since startSnowing.
package com.example.stevenyang.snowfalling;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class SnowFlakesLayout extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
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
        snowing = false;
    }

    private void addFlake() {
        if (imageResourceID == 0) {
            return;
        }
        int size = minSize + random.nextInt(maxSize - minSize + 1);
        final ImageView flake = new ImageView(getContext());
        flake.setImageResource(imageResourceID);
        addView(flake, new LayoutParams(size, size));
        flake.setX(random.nextFloat() * Math.max(0, getWidth() - size));
        flake.setTranslationY(-size);
        final float drift = randomCurving ? (random.nextFloat() - 0.5f) * getWidth() / 4 : 0;
        final float startX = flake.getX();
        flake.animate().translationY(getHeight()).alpha(alphaFade ? 0f : 1f)
                .setDuration(animateDuration).setInterpolator(new LinearInterpolator())
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        flake.setX(startX + drift * (float) Math.sin(animation.getAnimatedFraction() * Math.PI * 2));
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(flake);
                    }
                });
    }
}
