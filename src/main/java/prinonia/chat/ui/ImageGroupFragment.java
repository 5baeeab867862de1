/*
 * Shows the photo groups as a list, highlights the selected one, and forwards a tapped group with
 * its index to the host PhotoSelectListener. The list and the starting selection both come from
 * the arguments built by newArguments. The host is cast to the listener on attach, and the
 * listener is cleared on detach.
 */
package prinonia.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.BaseFragment;

import prinonia.nc.chat.R;
import prinonia.nc.chat.adapter.PhotoGroupAdapter;
import prinonia.nc.chat.utils.PhotoGroup;

import java.util.ArrayList;

public class ImageGroupFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String ARGS_IMAGE_GROUPS = "image_image_group";
    private static final String ARGS_SELECTED_POSITION = "args_image_groups_selected_position";

    /**
     * A selectedPosition of -1 means no group is highlighted.
     */
    public static Bundle newArguments(ArrayList<PhotoGroup> groups, int selectedPosition) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_IMAGE_GROUPS, groups);
        args.putInt(ARGS_SELECTED_POSITION, selectedPosition);
        return args;
    }

    PhotoSelectListener listener;
    private ListView listView;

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
        // The instance is kept across configuration changes, and onViewCreated rebuilds the list
        // from the arguments each time.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_image_group, container, false);
    }

    @Override
    public void onDetach() {
        // Cleared so that the fragment holds no reference to an activity it is no longer attached
        // to.
        listener = null;
        super.onDetach();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoGroupAdapter adapter = (PhotoGroupAdapter) parent.getAdapter();
        if (adapter != null) {
            // The highlight changes before the host is told, and the host may then hide this
            // fragment.
            adapter.setSelectedIndex(position);//改变选中集合
            // This expects the listener to be set, which holds between onAttach and onDetach.
            listener.onGroupSelected(position, (PhotoGroup) listView.getAdapter().getItem(position));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.listview);
        PhotoGroupAdapter adapter = new PhotoGroupAdapter(getArguments().getParcelableArrayList(ARGS_IMAGE_GROUPS));
        listView.setAdapter(adapter);
        // If no selection was stored, -1 is used and nothing is highlighted.
        adapter.setSelectedIndex(getArguments().getInt(ARGS_SELECTED_POSITION, -1));
        listView.setOnItemClickListener(this);
    }
}
