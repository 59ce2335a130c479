/*
 * Builds a dialog in code: a vertical white LinearLayout with the name above an ImageView showing
 * a QR bitmap that ZXing generates from qrAddress. createQRCode encodes the text as UTF-8 into a
 * QR_SIZE by QR_SIZE matrix and paints each module black or white. With no address, or when
 * encoding fails, the ImageView gets a null bitmap and only the name shows.
 */
package com.obnoro.backstagemanager.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * 按摩椅二维码弹窗: the chair's name above the QR code of its address. A tap outside closes it.
 */
public class QRCodeDialog {

    /**
     * Bitmap size in pixels, not dp, so the code appears smaller on denser screens.
     */
    private static final int QR_SIZE = 400;

    public void showDialog(Context context, String name, String qrAddress) {
        // Converts 16 dp to pixels; for example, a density of 2.0 gives 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText(name);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        layout.addView(title);
        ImageView image = new ImageView(context);
        image.setImageBitmap(createQRCode(qrAddress));
        layout.addView(image);
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, which Android enforces by throwing.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // 没有地址或无法编码时不显示二维码
    private Bitmap createQRCode(String text) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // A true cell is a dark module; the array is filled row by row, y * w + x.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
