/*
 * Lets the user pick one picture from the device's photo groups and upload it. onCreate checks the
 * storage or media permission and then loads the groups on an io thread with results delivered on
 * the main thread. setGroups stores the list and updateView puts either an empty message or an
 * ImageFragment grid into R.id.container, and showGroupFragment toggles an ImageGroupFragment list
 * over it. The fragments report back through PhotoSelectListener: a chosen group goes to
 * onGroupSelected and a tapped photo path goes to setImageTag. uploadImage decodes a path and
 * sends it to the server behind a progress dialog, and onDestroy disposes any pending load or
 * upload.
 */
package prinonia.chat.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import api.ChatApiClient;

import com.common.BaseNoActionBarActivity;
import com.common.app.UserInfoRegister;
import com.common.utils.SpannableUtils;
import com.core.bean.UpdateLoadImgBean;
import com.bramerel.ArrayValidator;

import prinonia.nc.chat.R;
import prinonia.nc.chat.utils.PhotoGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 图片选择页
 */

public class ImageActivity extends BaseNoActionBarActivity implements PhotoSelectListener {
    /**
     * Only results carrying this code are handled in onRequestPermissionsResult, where they either
     * start loading or close the screen.
     */
    public static final int REQUEST_PERMISSIONS_CODE = 0xf1;
    public static final String EXTRA_IMAGE_SERVER_URL = "result_extra_image_server_url";
    public static final String EXTRA_IMAGE_WIDTH = "result_extra_image_width";
    public static final String EXTRA_IMAGE_HEIGHT = "result_extra_image_height";
    /**
     * Both disposables are disposed and set back to null in onDestroy, so no stream result reaches
     * this activity after it is torn down.
     */
    Disposable loadSubscription;
    Disposable uploadSubscription;

    /**
     * Setting the field back to null matters because onCreate only starts a load while
     * loadSubscription is null.
     */
    final void cancelLoad() {
        if (loadSubscription != null) {
            loadSubscription.dispose();
            loadSubscription = null;
        }
    }

    /**
     * subscribe(observer) returns nothing, so the load's Disposable only reaches the observer
     * through its onSubscribe and is not stored here.
     */
    private void loadPhotoGroups() {
        Observable.create(new PhotoGroupSource(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageActivityLoadObserver(this));
    }

    /**
     * Every non-null fragment is removed in one transaction. commitNow applies it at once, so
     * later findFragmentByTag calls find nothing. An empty transaction is not committed.
     */
    private void removeAllFragments() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList.size() > 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int index = 0; index < fragmentList.size(); index++) {
                Fragment fragment = fragmentList.get(index);
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            if (!transaction.isEmpty()) {
                transaction.commitNow();
            }
        }
    }

    /**
     * Null groups means nothing has loaded yet, so nothing changes. An empty list shows the empty
     * message, clears the label and removes all fragments. A non-empty list either creates the
     * grid for the selected group or, if a grid already exists, hides the message and restores the
     * label from that grid's own group.
     */
    private void updateView() {
        if (groups != null) {
            if (groups.size() == 0) {
                showEmptyMessage(true);
                setSelectText(null);
                removeAllFragments();
            } else {
                ImageFragment imageFragment = (ImageFragment) getSupportFragmentManager()
                        .findFragmentByTag(ImageFragment.class.getName());
                if (imageFragment == null) {
                    // This relies on selectedPosition being a valid index. setGroups sets it to 0
                    // for any non-empty list.
                    showImageFragment(true, groups.get(selectedPosition));
                } else {
                    showEmptyMessage(false);
                    setSelectText(imageFragment.getGroup().name);
                }
            }
        }
    }

    /**
     * A null or empty text clears the button. Otherwise the group name and "◢" are passed to
     * SpannableUtils with size 20.
     */
    private void setSelectText(String text) {
        if (TextUtils.isEmpty(text)) {
            selectButton.setText(null);
        } else {
            SpannableUtils.setSecondPartSize(selectButton, text, "◢", 20);
        }
    }

    /**
     * Returns true below Android M, where no runtime request is needed, and whenever the
     * permission is already held. Otherwise it asks for the permission and returns false, and
     * loading then waits for onRequestPermissionsResult.
     */
    private boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 13 on the device's images are read under READ_MEDIA_IMAGES.
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                String[] permissions = {permission};
                this.requestPermissions(permissions, REQUEST_PERMISSIONS_CODE);
                return false;
            }
        }
        return true;
    }

    TextView browseButton, messageView;
    TextView selectButton;
    View bottomBar;

    /**
     * The dialog is shown before the stream starts. Decoding and the flatMapped upload both run on
     * an io thread, and only the observer runs on the main thread.
     */
    void uploadImage(String url) {
        getProgressDialog().show();
        Observable.just(url)
                .map(new ImageDecodeFunction(this))
                .flatMap(new ImageUploadFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageActivityUploadObserver(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_image_parent;
    }

    List<PhotoGroup> groups;
    /**
     * -1 means no group is selected. setGroups sets it to 0 for a non-empty list and to -1
     * otherwise.
     */
    int selectedPosition = -1;
    ProgressDialog progressDialog;

    /**
     * Created on first use and reused after that. A touch outside does not dismiss it, but a
     * cancel such as the back key goes to ImageActivityCancelListener.
     */
    ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("正在上传...");
            progressDialog.setOnCancelListener(new ImageActivityCancelListener(this));
        }
        return progressDialog;
    }

    UserInfoRegister userInfoRegister;

    /**
     * Holds the last value passed to setImageTag, which ImageFragment sets to the tapped photo's
     * path.
     */
    String serverUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoRegister = new UserInfoRegister(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("选择图片");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        bottomBar = findViewById(R.id.bottom_bar);
        selectButton = findViewById(R.id.textview_image_select);
        selectButton.setOnClickListener(new ImageSubmitClickListener(this));
        browseButton = findViewById(R.id.textview_image_browse);
        browseButton.setOnClickListener(new ImageConfirmClickListener(this));
        messageView = findViewById(R.id.message);
        // super.onCreate may already have put back fragments from saved state. They are removed
        // while no groups are loaded, so no grid is left showing stale data.
        if (groups == null) {
            removeAllFragments();
            setSelectText(null);
            // A load starts only if none is pending and the permission is already held. Otherwise
            // onRequestPermissionsResult starts it once the permission is granted.
            if (loadSubscription == null) {
                if (checkStoragePermission()) {
                    loadPhotoGroups();
                }
            }
        } else {
            updateView();
        }
    }

    @Override
    protected void onDestroy() {
        // All of this runs before super.onDestroy. getProgressDialog creates a dialog here if none
        // existed, only to dismiss it.
        cancelLoad();
        getProgressDialog().dismiss();
        if (uploadSubscription != null) {
            uploadSubscription.dispose();
            uploadSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Without an accepted grant no images can be read, so the screen closes instead of
            // staying empty.
            if (ArrayValidator.isAllValid(grantResults)) {
                loadPhotoGroups();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow in the action bar behaves exactly like the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void showGroupPage() {
        showGroupFragment();
    }

    /**
     * The group list is toggled. If it is missing, it is added with the groups and current
     * selection and the grid is hidden. If it is hidden, it is shown and the grid is hidden. If it
     * is visible, it is hidden and a hidden grid is shown again, so two calls in a row return to
     * the grid.
     */
    public void showGroupFragment() {
        ImageGroupFragment imageGroupFragment = (ImageGroupFragment) getSupportFragmentManager()
                .findFragmentByTag(ImageGroupFragment.class.getName());
        ImageFragment imageFragment = (ImageFragment) getSupportFragmentManager()
                .findFragmentByTag(ImageFragment.class.getName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (imageGroupFragment == null) {
            imageGroupFragment = new ImageGroupFragment();
            // groups must really be an ArrayList here, or the cast throws ClassCastException.
            imageGroupFragment.setArguments(ImageGroupFragment.newArguments((ArrayList<PhotoGroup>) groups, selectedPosition));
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
        // commit is applied later, not at once, and throws if it is called after the activity's
        // state was saved.
        transaction.commit();
    }

    /**
     * The bitmap is compressed to an in-memory JPEG at quality 100. It is sent as the multipart
     * part "image" with the file name image.jpg and the type image/jpg, together with the stored
     * auth token. A failed compress throws to the caller before any request is made.
     */
    Observable<UpdateLoadImgBean> uploadBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if(!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)) {
            throw new NullPointerException("compress failed!");
        }
        byte[] bytes = baos.toByteArray();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), bytes);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("image", "image.jpg", requestBody);
        return ChatApiClient
                .getInstance()
                .uploadImage(userInfoRegister.getAuthToken(), imgFile);
    }

    /**
     * For example, a list of 3 groups sets selectedPosition to 0 and shows the first group. An
     * empty or null list sets it to -1, and for an empty list updateView shows "暂无图片".
     */
    void setGroups(List<PhotoGroup> groups) {
        this.groups = groups;
        selectedPosition = groups != null && groups.size() > 0 ? 0 : -1;
        updateView();
    }

    private void showEmptyMessage(boolean value) {
        if (value) {
            messageView.setText("暂无图片");
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setText(null);
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * The previous index is kept so that picking the group already shown, for example 2 then 2,
     * passes needUpdate false and the grid keeps its photos.
     */
    @Override
    public void onGroupSelected(int index, PhotoGroup group) {
        int preIndex = selectedPosition;
        selectedPosition = index;
        showImageFragment(index != preIndex, group);
    }

    /**
     * The label is updated first. A visible group list is hidden. A missing grid is created with
     * this group, and a hidden grid is shown and only gets the new group when needUpdate is true.
     * commitAllowingStateLoss does not throw if this runs after the state was saved.
     */
    private void showImageFragment(boolean needUpdate, PhotoGroup group) {
        setSelectText(group.name);
        ImageGroupFragment imageGroupFragment = (ImageGroupFragment) getSupportFragmentManager()
                .findFragmentByTag(ImageGroupFragment.class.getName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (imageGroupFragment != null && !imageGroupFragment.isHidden()) {
            transaction.hide(imageGroupFragment);
        }
        ImageFragment imageFragment = (ImageFragment) getSupportFragmentManager()
                .findFragmentByTag(ImageFragment.class.getName());
        if (imageFragment == null) {
            imageFragment = new ImageFragment();
            imageFragment.setArguments(ImageFragment.newArguments(group));
            transaction.add(R.id.container, imageFragment, ImageFragment.class.getName());
        } else if (imageFragment.isHidden()) {
            transaction.show(imageFragment);
            if (needUpdate) {
                imageFragment.setGroup(group);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only records the path. Nothing is uploaded until an upload is started separately.
     */
    @Override
    public void setImageTag(String url) {
        this.serverUrl = url;
    }
}
