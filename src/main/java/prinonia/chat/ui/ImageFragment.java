/*
 * Shows the photos of one PhotoGroup in a grid and reports the tapped photo's path to the host.
 * The group is kept as a Parcelable in the arguments bundle, so both getGroup and onViewCreated
 * read it from there. setGroup rewrites those arguments and refreshes the adapter when the view
 * exists. The host must implement PhotoSelectListener, and the listener is set on attach and
 * cleared on detach.
 */
package prinonia.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.common.BaseFragment;

import prinonia.nc.chat.R;
import prinonia.nc.chat.adapter.SelectImageAdapter;
import prinonia.nc.chat.utils.PhotoGroup;

public class ImageFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String ARGS_IMAGE_GROUP = "image_image_group";

    public static Bundle newArguments(PhotoGroup group) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_IMAGE_GROUP, group);
        return args;
    }

    /**
     * The adapter only exists after onViewCreated, so the view check keeps this from touching a
     * null adapter. Without a view, the new arguments are used when the view is next built.
     */
    public void setGroup(PhotoGroup group) {
        setArguments(newArguments(group));
        if (getView() != null) {
            adapter.setPhotos(group == null ? null : group.photos, true);
        }
    }

    /**
     * Returns null if no group was stored in the arguments.
     */
    PhotoGroup getGroup() {
        return (PhotoGroup) getArguments().getParcelable(ARGS_IMAGE_GROUP);
    }

    private GridView gridView;

    PhotoSelectListener listener;
    private SelectImageAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement PhotoSelectListener makes this cast throw
        // ClassCastException.
        listener = (PhotoSelectListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes. Its view is rebuilt from the arguments each
        // time, and onAttach sets the listener again.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_images, container, false);
    }

    @Override
    public void onDetach() {
        // Clearing the listener means a click after detach cannot reach the old activity.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A path is reported only when setSelectedPosition returns true. The listener check covers
        // taps that arrive while the fragment is detached.
        if (adapter.setSelectedPosition(position)) {
            PhotoGroup.PhotoFile photoFile = adapter.getItem(position);
            if (listener != null) {
                listener.setImageTag(photoFile.path);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = view.findViewById(R.id.gridview);
        PhotoGroup group = (PhotoGroup) getArguments().getParcelable(ARGS_IMAGE_GROUP);
        // A new adapter is built every time the view is created. A null group gives the adapter a
        // null list.
        gridView.setAdapter(adapter = new SelectImageAdapter(group == null ? null : group.photos));
        gridView.setOnItemClickListener(this);
    }
}
