/*
 * This test launches ShowQRActivity with a QRCodeBean extra and waits until the placeholder has
 * been replaced by the generated image. It then reads the image back with ZXing's QRCodeReader and
 * compares the decoded text with Gson's JSON of the same bean. The two must match exactly,
 * including field names and order.
 */
package com.telleren.palmcartreasure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telleren.palmcartreasure.model.QRCodeBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Show QR code: the QR code of the bean's JSON is drawn into iv_qr. */
public class ShowQRTest extends AppTestSupport {

    @Test
    public void theQrCodeOfTheBeansJsonIsShown() throws Exception {
        QRCodeBean bean = new QRCodeBean("5001", "9001", 1, "沪A12345", 1, "浦东停车场");
        ShowQRActivity activity = launch(ShowQRActivity.class,
                new Intent(app, ShowQRActivity.class).putExtra("QRCodeBean", bean));
        ImageView qr = activity.findViewById(R.id.iv_qr);
        // 300dp square, where the placeholder is 64px
        idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable && qr.getDrawable().getIntrinsicWidth() >= 300);

        // The ARGB pixels are copied into a luminance source, and HybridBinarizer reduces them to
        // black and white for the reader. If no code is found, decode throws and the test fails.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(new com.google.gson.Gson().toJson(bean), text);
    }
}
