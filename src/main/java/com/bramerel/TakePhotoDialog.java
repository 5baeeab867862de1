/*
 * Shows a bottom sheet with camera, album and cancel choices and turns the chosen photo into a
 * square bitmap. A click checks the needed permission and, if it is held, opens the camera or
 * picker at once; otherwise onRequestPermissionsResult runs the same open once the grant arrives.
 * onActivityResult then takes the camera's extras bitmap or decodes the picked Uri at a reduced
 * sample size. It crops the result to its centre square no wider than MAX_SIZE and hands it to
 * deliver. Request codes tell the two flows apart in both callbacks.
 */
package com.bramerel;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.common.utils.ToastManager;
import com.nc.user.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a photo from the camera or the album, asking for the permission first, and hands a square
 * bitmap to the parent fragment (or else the activity) through one of the two listeners below.
 */
public class TakePhotoDialog extends DialogFragment implements View.OnClickListener
{

    /**
     * Implemented by the profile screen.
     */
    public interface OnPhotoResultListener
    {
        void onPhotoResult(Bitmap bitmap);
    }

    /**
     * Implemented by the mine tab.
     */
    public interface OnPhotoListener
    {
        void onPhotoSelected(Bitmap bitmap);
    }

    /**
     * These codes keep this dialog's results apart from others that reach the same callbacks;
     * anything else only goes to super.
     */
    static final int REQUEST_CAMERA = 0x31;
    static final int REQUEST_ALBUM = 0x32;
    static final int PERMISSION_CAMERA = 0x33;
    static final int PERMISSION_ALBUM = 0x34;

    /**
     * Longest side of the delivered bitmap.
     */
    static final int MAX_SIZE = 720;

    /**
     * The framework needs this empty public constructor to recreate the fragment.
     */
    public TakePhotoDialog()
    {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dlg_take_photo, container, false);
        view.findViewById(R.id.take_photo_camera).setOnClickListener(this);
        view.findViewById(R.id.take_photo_album).setOnClickListener(this);
        view.findViewById(R.id.take_photo_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null)
        {
            // Done in onStart, when the dialog window exists: full width, content height, anchored
            // to the bottom, with a transparent window so only the inflated layout shows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.take_photo_camera)
        {
            if (hasPermission(Manifest.permission.CAMERA))
            {
                openCamera();
            }
            else
            {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
            }
        }
        else if (id == R.id.take_photo_album)
        {
            // Reading the gallery needs the storage permission before Android 13.
            if (Build.VERSION.SDK_INT >= 33 || hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE))
            {
                openAlbum();
            }
            else
            {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_ALBUM);
            }
        }
        else
        {
            // Any other clicked view, here the cancel button, just closes the dialog.
            dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_CAMERA && requestCode != PERMISSION_ALBUM)
        {
            return;
        }
        // A refusal ends the flow with a toast, and the open is not retried.
        if (!ArrayValidator.isAllValid(grantResults))
        {
            ToastManager.show(requestCode == PERMISSION_CAMERA ? "没有相机权限" : "没有读取相册的权限");
            return;
        }
        if (requestCode == PERMISSION_CAMERA)
        {
            openCamera();
        }
        else
        {
            openAlbum();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)
        {
            return;
        }
        // Cancelled picks and results without an Intent are dropped without a message.
        if (resultCode != Activity.RESULT_OK || data == null)
        {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA)
        {
            // Without EXTRA_OUTPUT the camera returns a small bitmap in the extras.
            Bundle extras = data.getExtras();
            Object photo = extras == null ? null : extras.get("data");
            if (photo instanceof Bitmap)
            {
                bitmap = (Bitmap) photo;
            }
        }
        else if (data.getData() != null)
        {
            bitmap = decode(data.getData());
        }
        if (bitmap == null)
        {
            ToastManager.show("获取图片失败");
            return;
        }
        deliver(squareOf(bitmap));
        // dismissAllowingStateLoss closes the dialog without throwing if its state has already
        // been saved.
        dismissAllowingStateLoss();
    }

    private boolean hasPermission(String permission)
    {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void openCamera()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        start(intent, REQUEST_CAMERA, "没有可用的相机");
    }

    private void openAlbum()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Falls back to ACTION_GET_CONTENT when no app handles ACTION_PICK on image URIs; start
        // checks again and shows a toast if nothing handles that either.
        if (intent.resolveActivity(requireContext().getPackageManager()) == null)
        {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        start(intent, REQUEST_ALBUM, "没有可用的相册");
    }

    private void start(Intent intent, int requestCode, String missing)
    {
        // Starting an Intent that nothing resolves would throw ActivityNotFoundException, so the
        // missing text is shown instead.
        if (intent.resolveActivity(requireContext().getPackageManager()) == null)
        {
            ToastManager.show(missing);
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes a picked image, scaled down by powers of two to at most about MAX_SIZE.
     */
    private Bitmap decode(Uri uri)
    {
        ContentResolver resolver = requireContext().getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the image size, not its pixels, so a second stream has to be
        // opened for the real decode.
        bounds.inJustDecodeBounds = true;
        if (!decodeInto(resolver, uri, bounds))
        {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles while one more halving would still leave a side of at least
        // MAX_SIZE. For 4000x3000, halving to 2000 and then 1000 still reaches 720, but 500 and
        // 375 do not, so inSampleSize ends at 4 and the decode is 1000x750.
        while (bounds.outWidth / (options.inSampleSize * 2) >= MAX_SIZE || bounds.outHeight / (options.inSampleSize * 2) >= MAX_SIZE)
        {
            options.inSampleSize *= 2;
        }
        InputStream in = null;
        try
        {
            in = resolver.openInputStream(uri);
            // decodeStream gives null for data it cannot decode, and onActivityResult reports that
            // as a failure.
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        }
        catch (IOException | SecurityException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            close(in);
        }
    }

    private static boolean decodeInto(ContentResolver resolver, Uri uri, BitmapFactory.Options bounds)
    {
        InputStream in = null;
        try
        {
            in = resolver.openInputStream(uri);
            if (in == null)
            {
                return false;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            // Sizes that are not positive mean the stream held no decodable image.
            return bounds.outWidth > 0 && bounds.outHeight > 0;
        }
        catch (IOException | SecurityException e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            close(in);
        }
    }

    private static void close(InputStream in)
    {
        if (in != null)
        {
            try
            {
                // A failure on close is ignored, because the result has already been decided.
                in.close();
            }
            catch (IOException ignored)
            {
            }
        }
    }

    /**
     * The centre square of the bitmap, at most MAX_SIZE wide.
     */
    static Bitmap squareOf(Bitmap bitmap)
    {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For 1000x750 the side is 750 and the crop starts at (125, 0); the 750 square is then
        // scaled down to 720x720.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        if (size > MAX_SIZE)
        {
            square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
        }
        return square;
    }

    private void deliver(Bitmap bitmap)
    {
        Fragment parent = getParentFragment();
        // The parent fragment is chosen even when it implements neither listener; the bitmap is
        // then dropped and the activity is never tried.
        Object target = parent != null ? parent : getActivity();
        if (target instanceof OnPhotoResultListener)
        {
            ((OnPhotoResultListener) target).onPhotoResult(bitmap);
        }
        else if (target instanceof OnPhotoListener)
        {
            ((OnPhotoListener) target).onPhotoSelected(bitmap);
        }
    }
}
