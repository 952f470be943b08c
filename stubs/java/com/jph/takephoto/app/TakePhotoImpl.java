// Stand-in for com.jph.takephoto.app.TakePhotoImpl (TakePhoto library): starts the system gallery
// pick or camera for result, then center-crops the picture to the CropOptions aspect into the
// caller's file, compresses a copy to the Luban limits, and reports takeSuccess / takeFail /
// takeCancel.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK_FROM_GALLERY = 1002;
    private static final int RC_PICK_FROM_CAPTURE = 1006;
    private static final int MAX_SIDE = 2048;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private PermissionManager.TPermissionType permissionType;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Told by TakePhotoInvocationHandler before each call: a pick waiting for permission does nothing. */
    public void permissionNotify(PermissionManager.TPermissionType type) {
        permissionType = type;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        if (PermissionManager.TPermissionType.WAIT.equals(permissionType)) {
            return;
        }
        this.outPutUri = outPutUri;
        cropOptions = options;
        start(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        if (PermissionManager.TPermissionType.WAIT.equals(permissionType)) {
            return;
        }
        this.outPutUri = outPutUri;
        cropOptions = options;
        Uri target = outPutUri;
        try { // the camera app may not open file Uris: share the file through the app's FileProvider
            target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(outPutUri.getPath()));
        } catch (RuntimeException e) { // no such provider, or the file is outside its paths
        }
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION),
                RC_PICK_FROM_CAPTURE);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here, whereas the library shows a progress dialog while
        // compressing when it is true.
        compressConfig = config;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("cropOptions", cropOptions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File original = new File(outPutUri.getPath());
        TImage image = new TImage(original.getPath());
        try {
            Uri source = requestCode == RC_PICK_FROM_CAPTURE ? outPutUri : data == null ? null : data.getData();
            if (source == null) {
                throw new IOException("no picture came back");
            }
            write(crop(decode(source)), 95, original);
            if (compressConfig != null) {
                image.setCompressPath(compress(original).getPath());
                if (!compressConfig.isEnableReserveRaw()) {
                    original.delete();
                }
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(image), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) { // no app for it, or a file Uri refused by the system
            listener.takeFail(TResult.of(new TImage(outPutUri.getPath())), e.getMessage());
        }
    }

    /** Decodes the picture, sampled down so its longer side is at most MAX_SIDE. */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        read(uri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = read(uri, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        return bitmap;
    }

    private Bitmap read(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath()) : activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** The largest centered part of the picture with the aspect ratio aspectX:aspectY. */
    private Bitmap crop(Bitmap source) {
        // The library opens a crop screen where the user chooses the area, but this stub crops the
        // centered part itself with no user input.
        int width = source.getWidth();
        int height = source.getHeight();
        int ax = cropOptions.getAspectX();
        int ay = cropOptions.getAspectY();
        if (ax <= 0 || ay <= 0) {
            return source;
        }
        int cropWidth = width;
        int cropHeight = height;
        if ((long) width * ay > (long) height * ax) {
            cropWidth = Math.max(1, height * ax / ay);
        } else {
            cropHeight = Math.max(1, width * ay / ax);
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /**
     * Scales the picture to fit maxWidth x maxHeight, then lowers the JPEG quality (down to 10) and
     * then the size until the file fits maxSize bytes. Written to the cache as compress_&lt;name&gt;.
     */
    private File compress(File original) throws IOException {
        LubanOptions limits = compressConfig.getLubanOptions();
        Bitmap bitmap = decode(Uri.fromFile(original));
        float scale = 1;
        if (limits.getMaxWidth() > 0) {
            scale = Math.min(scale, (float) limits.getMaxWidth() / bitmap.getWidth());
        }
        if (limits.getMaxHeight() > 0) {
            scale = Math.min(scale, (float) limits.getMaxHeight() / bitmap.getHeight());
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (true) {
            Bitmap sized = Bitmap.createScaledBitmap(bitmap, width, height, true);
            for (int quality = 90; ; quality -= 10) {
                bytes.reset();
                sized.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                if (fits(bytes, limits) || quality <= 10) {
                    break;
                }
            }
            if (fits(bytes, limits) || width < 16 || height < 16) {
                break;
            }
            width = width * 4 / 5;
            height = height * 4 / 5;
        }
        File out = new File(activity.getCacheDir(), "compress_" + original.getName());
        OutputStream os = new FileOutputStream(out);
        try {
            bytes.writeTo(os);
        } finally {
            os.close();
        }
        return out;
    }

    private static boolean fits(ByteArrayOutputStream bytes, LubanOptions limits) {
        return limits.getMaxSize() <= 0 || bytes.size() <= limits.getMaxSize();
    }

    private static void write(Bitmap bitmap, int quality, File file) throws IOException {
        file.getParentFile().mkdirs();
        OutputStream os = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } finally {
            os.close();
        }
    }
}
