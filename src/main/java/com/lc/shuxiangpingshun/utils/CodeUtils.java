/*
 * Produces image captchas. createBitmap picks a fresh four-character code from digits and both
 * letter cases, stores it in the shared instance, and draws it on a 200x80 bitmap with random
 * colours, offsets and weight, plus three random lines. getCode returns whatever the last
 * createBitmap stored, so input must be compared after drawing; before any draw it is null.
 */
package com.lc.shuxiangpingshun.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：每次createBitmap生成新的随机码，getCode返回最后一次的码
 */
public class CodeUtils {

    private static final char[] CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LINE_NUMBER = 3;

    private static CodeUtils instance;

    private final Random random = new Random();
    private String code;

    /**
     * One lazily created instance holds the latest code for every caller.
     */
    public static CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(50);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // Example: glyph i=2 starts at an x from 105 to 114 (15 + 2*45 + 0..9), with its
            // baseline at a y from 55 to 69.
            canvas.drawText(String.valueOf(code.charAt(i)), 15 + i * 45 + random.nextInt(10), 55 + random.nextInt(15), paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Channels stay below 200, so no glyph or line is drawn near the white background.
        return Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200));
    }
}
