/*
 * Dialog that shows a QR code built on the device with ZXing. onCreateView inflates the layout.
 * onViewCreated then reads two stored values, joins them into the invite link and encodes it as a
 * 220dp square. If encoding fails, the image view keeps whatever the layout gives it.
 */
package com.ralvivan.driverschool.view.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.utils.DensityUtil;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

/**
 * Face-to-face invite: a QR code of the same invite link the share sheets send
 * (shareurl + "?invite_code=" + the coach's invite code), for the invitee to scan.
 */
public class SweepDiaFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sweep_dia_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView qrImg = (ImageView) view.findViewById(R.id.sweep_qr_img);
        // Both parts are read when the view is created, so the code reflects the values stored at
        // that moment.
        String link = SharedPreferencesUtil.getInstance().getString("shareurl") + "?invite_code="
                + SharedPreferencesUtil.getInstance().getString("invite_code");
        // The size is converted from dp to pixels, so the code has the same physical size at any
        // screen density.
        Bitmap bitmap = createQRCode(link, DensityUtil.dip2px(getActivity(), 220));
        if (bitmap != null) {
            qrImg.setImageBitmap(bitmap);
        }
    }

    /**
     * Black-on-white QR code of size x size pixels; null when the text cannot be encoded.
     */
    private static Bitmap createQRCode(String text, int size) {
        try {
            // The matrix can be larger than requested when the code needs more modules, so its
            // width and height are read back from it.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: pixel (x, y) goes to index y * width + x, which matches
                    // the stride of width passed to setPixels.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // The caller skips setting the image when it gets null.
            return null;
        }
    }
}
