/*
 * Encodes content as a QR code into a square bitmap whose side is 200 dp in pixels, so the code
 * grows with screen density. When a logo is given, it is painted over the centre of a mutable copy
 * of that bitmap.
 */
package cn.telbevo.pstch.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes with a logo in the middle.
 */
public class ZxingUtils {

    private static final int SIZE_DP = 200;

    public static Bitmap createCode(Context context, String content, Bitmap logo) throws WriterException {
        int size = dp2px(context, SIZE_DP);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        // QRCodeWriter scales the matrix up to the requested size, so the matrix has exactly size
        // by size cells to read below, each module covering several pixels.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Row-major order: pixel (x, y) sits at y * size + x, the layout createBitmap
                // expects.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // The logo covers a fifth of the side: error correction H still reads the code.
            Bitmap code = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int logoSize = size / 5;
            // Centres the square: at size 600 px, logoSize is 120 and left is 240, so the logo
            // spans 240 to 360 on both axes.
            int left = (size - logoSize) / 2;
            new Canvas(code).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
            return code;
        }
        return bitmap;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, which becomes 5
        // rather than being truncated to 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
