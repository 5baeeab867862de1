/*
 * Image picker screen: scans the device's photos into groups on the io thread, then shows the
 * group list or one group's images as child fragments swapped by hide and show, and uploads the
 * chosen image. Data flows from onViewCreated through checkStoragePermission, loadPhotoGroups,
 * PhotoGroupLoader, PhotoGroupObserver and setPhotoGroups to refreshContent. setImageTag records
 * the image the browse button uploads. The instance is retained, so its fields outlive view
 * recreation, and the host must implement ImageSelectCallback.
 */
package prinonia.chat.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.BaseFragment;
import com.common.app.UserInfoRegister;
import com.common.utils.SpannableUtils;
import com.core.bean.UpdateLoadImgBean;

import api.ChatApiClient;

import com.bramerel.ArrayValidator;

import prinonia.nc.chat.R;
import prinonia.nc.chat.utils.PhotoGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片
 *
 */
public class ImageParentFragment extends BaseFragment implements PhotoSelectListener {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 241;
    /**
     * Null means no scan has finished yet, while an empty list means the scan found nothing;
     * refreshContent treats the two differently.
     */
    List<PhotoGroup> photoGroups;
    /**
     * Index into photoGroups of the shown group; -1 while there are none, and set to 0 by each
     * setPhotoGroups call with a non-empty list.
     */
    int selectedIndex = -1;
    TextView selectTextView;
    TextView browseTextView;
    TextView emptyTextView;
    View bottomBar;
    /**
     * Non-null while a scan runs; onViewCreated checks it so that recreating the view does not
     * start a second scan.
     */
    Disposable loadDisposable;
    ImageSelectCallback callback;
    ProgressDialog progressDialog;
    UserInfoRegister userInfoRegister;
    Disposable uploadDisposable;
    /**
     * Path set by setImageTag; the browse button does nothing while it is null.
     */
    String imageTag;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ImageSelectCallback throws ClassCastException here.
        callback = (ImageSelectCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps photoGroups, selectedIndex and running subscriptions across
        // configuration changes, so onViewCreated can redisplay instead of rescanning.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        userInfoRegister = new UserInfoRegister(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_image_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("选择图片");
        }
        bottomBar = view.findViewById(R.id.bottom_bar);
        selectTextView = view.findViewById(R.id.textview_image_select);
        selectTextView.setOnClickListener(v -> showGroupPage());
        browseTextView = view.findViewById(R.id.textview_image_browse);
        browseTextView.setOnClickListener(v -> {
            if (imageTag != null) {
                uploadImage(imageTag);
            }
        });
        emptyTextView = view.findViewById(R.id.message);
        // On first display, drops restored children, blanks the label and scans unless a scan is
        // running or permission is missing; after a request the scan starts from
        // onRequestPermissionsResult.
        if (photoGroups == null) {
            removeChildFragments();
            updateSelectText(null);
            if (loadDisposable == null && checkStoragePermission()) {
                loadPhotoGroups();
            }
        } else {
            refreshContent();
        }
    }

    private void updateSelectText(String text) {
        // Null or empty text clears the label; other text goes through
        // SpannableUtils.setSecondPartSize with the marker and size 20.
        if (TextUtils.isEmpty(text)) {
            selectTextView.setText(null);
        } else {
            SpannableUtils.setSecondPartSize(selectTextView, text, "◢", 20);
        }
    }

    /**
     * Returns false and fires the system request when image access is denied; the caller must not
     * scan in that case.
     */
    private boolean checkStoragePermission() {
        boolean hasPermission = true;
        // From Android 13 on the device's images are read under READ_MEDIA_IMAGES.
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int permission = ContextCompat.checkSelfPermission(getContext(), name);
        if (permission == PackageManager.PERMISSION_DENIED) {
            hasPermission = false;
            requestPermissions(new String[]{name}, PERMISSION_REQUEST_CODE);
        }
        return hasPermission;
    }

    /**
     * Disposing and nulling the handle lets a later onViewCreated start a new scan; with no scan
     * running the call does nothing.
     */
    final void cancelLoading() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
    }

    private void loadPhotoGroups() {
        Observable.create(new PhotoGroupLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhotoGroupObserver(this));
    }


    /**
     * Removes every non-null child in one transaction; commitNow applies it at once so the next
     * findFragmentByTag no longer finds them, and an empty transaction is not committed.
     */
    private void removeChildFragments() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.size() > 0) {
            FragmentTransaction childFragmentTransaction = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment childFragment = fragments.get(i);
                if (childFragment != null) {
                    childFragmentTransaction.remove(childFragment);
                }
            }
            if (!childFragmentTransaction.isEmpty()) {
                childFragmentTransaction.commitNow();
            }
        }
    }

    /**
     * Null groups leave the screen as it is; an empty list shows the empty view and removes the
     * children; otherwise an existing ImageFragment keeps its group, or one is added for
     * photoGroups.get(selectedIndex), which is group 0 right after a scan.
     */
    private void refreshContent() {
        if (photoGroups != null) {
            if (photoGroups.size() == 0) {
                showEmptyView(true);
                updateSelectText(null);
                removeChildFragments();
            } else {
                ImageFragment imageFragment = (ImageFragment) getChildFragmentManager().findFragmentByTag(ImageFragment.class.getName());
                if (imageFragment == null) {
                    showImageFragment(true, photoGroups.get(selectedIndex));
                } else {
                    showEmptyView(false);
                    PhotoGroup group = imageFragment.getGroup();
                    updateSelectText(group.name);
                }
            }
        }
    }

    /**
     * 将图片压缩为JPEG并作为表单上传
     *
     * @param bitmap 图片
     * @return 上传结果
     */
    Observable<UpdateLoadImgBean> uploadBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 keeps full JPEG quality and the whole file is built in memory; a false
        // return from compress throws instead of returning an Observable.
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
            throw new NullPointerException("compress failed!");
        }
        byte[] bytes = stream.toByteArray();
        // Sent as form field "image" with file name image.jpg, authorised with the token from
        // userInfoRegister.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", "image.jpg",
                RequestBody.create(MediaType.parse("image/jpg"), bytes));
        return ChatApiClient.getInstance().uploadImg(userInfoRegister.getAuthToken(), part);
    }

    void uploadImage(String path) {
        // The dialog shows on the calling main thread before the work starts; loading the bitmap
        // and uploading then run on io, and ImageUploadObserver receives the path with the result.
        getProgressDialog().show();
        Observable.just(path)
                .map(new LoadBitmapFunction(this))
                .flatMap(new UploadImageFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageUploadObserver(this, path));
    }

    /**
     * 上传的进度条
     *
     * @return 进度条
     */
    ProgressDialog getProgressDialog() {
        // Built once and reused; onDetach drops it, so the next call builds one for the new
        // context. Touches outside cannot cancel it, and a cancel from the back key goes to
        // ImageCancelListener.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("正在上传...");
            progressDialog.setOnCancelListener(new ImageCancelListener(this));
        }
        return progressDialog;
    }

    private void onPermissionDenied() {
        if (callback != null) {
            callback.onPermissionDenied();
        }
    }

    @Override
    public void showGroupPage() {
        showGroupFragment();
    }

    public void showGroupFragment() {
        // Toggles the two child pages in one transaction: a missing group page is added and the
        // images hidden; a hidden group page is shown and the images hidden; a visible group page
        // is hidden and the images shown.
        ImageGroupFragment imageGroupFragment = (ImageGroupFragment) getChildFragmentManager().findFragmentByTag(ImageGroupFragment.class.getName());
        ImageFragment imageFragment = (ImageFragment) getChildFragmentManager().findFragmentByTag(ImageFragment.class.getName());

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (imageGroupFragment == null) {
            imageGroupFragment = new ImageGroupFragment();
            // The raw cast requires photoGroups to be an ArrayList or null; any other list type
            // throws ClassCastException.
            imageGroupFragment.setArguments(ImageGroupFragment.newArguments((ArrayList) photoGroups, selectedIndex));
            transaction.add(R.id.container, imageGroupFragment, ImageGroupFragment.class.getName());
            if (imageFragment != null && !imageFragment.isHidden()) {
                transaction.hide(imageFragment);
            }
        } else {
            if (imageGroupFragment.isHidden()) {
                transaction.show(imageGroupFragment);
                if (imageFragment != null && !imageFragment.isHidden()) {
                    transaction.hide(imageFragment);
                }
            } else {
                transaction.hide(imageGroupFragment);
                if (imageFragment != null && imageFragment.isHidden()) {
                    transaction.show(imageFragment);
                }
            }
        }
        transaction.commit();
    }

    @Override
    public void onGroupSelected(int groupIndex, PhotoGroup group) {
        // The previous index tells showImageFragment whether the group changed: from 0, picking 2
        // gives true, while picking 0 again gives false and the page keeps its content.
        int loadGroupIndex = selectedIndex;
        selectedIndex = groupIndex;
        showImageFragment(groupIndex != loadGroupIndex, group);
    }

    private void showImageFragment(boolean groupChanged, PhotoGroup group) {
        // Hides a visible group page, then adds an ImageFragment for the group or shows a hidden
        // one; setGroup runs only when the group changed and the page was hidden.
        updateSelectText(group.name);

        ImageGroupFragment imageGroupFragment = (ImageGroupFragment) getChildFragmentManager().findFragmentByTag(ImageGroupFragment.class.getName());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (imageGroupFragment != null) {
            if (!imageGroupFragment.isHidden()) {
                transaction.hide(imageGroupFragment);
            }
        }

        ImageFragment imageFragment = (ImageFragment) getChildFragmentManager().findFragmentByTag(ImageFragment.class.getName());
        if (imageFragment == null) {
            imageFragment = new ImageFragment();
            imageFragment.setArguments(ImageFragment.newArguments(group));
            transaction.add(R.id.container, imageFragment, ImageFragment.class.getName());
        } else if (imageFragment.isHidden()) {
            transaction.show(imageFragment);
            if (groupChanged) {
                imageFragment.setGroup(group);
            }
        }
        // commitAllowingStateLoss does not throw if state was already saved, which this path can
        // reach when setPhotoGroups runs from the scan result.
        transaction.commitAllowingStateLoss();
    }

    void setPhotoGroups(List<PhotoGroup> photoGroups) {
        this.photoGroups = photoGroups;
        // Null and empty lists both set -1; with null, refreshContent then changes nothing on
        // screen.
        if (photoGroups == null || photoGroups.size() <= 0) {
            selectedIndex = -1;
        } else {
            selectedIndex = 0;
        }
        refreshContent();
    }

    private void showEmptyView(boolean show) {
        if (show) {
            emptyTextView.setText("暂无图片");
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setText(null);
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setImageTag(String tag) {
        this.imageTag = tag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Scans when ArrayValidator.isAllValid accepts the grant results; otherwise reports
            // the denial to the host.
            if (ArrayValidator.isAllValid(grantResults)) {
                loadPhotoGroups();
            } else {
                onPermissionDenied();
            }
        }
    }

    @Override
    public void onDestroy() {
        cancelLoading();
        getProgressDialog().dismiss();
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
            uploadDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Clearing the callback keeps later permission results from reaching the detached host,
        // and the dialog is dropped because it was built with that host's context.
        callback = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDetach();
    }
}
