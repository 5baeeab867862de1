/*
 * Holds a list of items for a RecyclerView and forwards item clicks from its view holders to a
 * single OnItemClickListener. Holders built on BaseViewHolder register as click listeners on the
 * views they choose and report the clicked adapter position to the enclosing adapter.
 */
package tzy.base;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public BaseRecyclerAdapter.OnItemClickListener onItemClickListener;
    protected List<T> items;

    public BaseRecyclerAdapter(@Nullable List<T> items) {
        if(items == null) {
            this.items = new ArrayList<>();
        } else {
            // A supplied list is used as given, not copied, so outside changes to it show up here.
            this.items = items;
        }

    }

    public void replaceItems(@Nullable List<T> items) {
        this.items.clear();
        if(CollectionUtil.sizeOf(items) > 0) {
            this.items.addAll(items);
        }

        this.notifyDataSetChanged();
    }

    @Nullable
    public T getItem(int position) {
        // Returns null instead of throwing for a negative or too-large position.
        return this.items == null?null:(position >= 0 && position < this.items.size()?this.items.get(position):null);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public BaseRecyclerAdapter() {
        this.items = new ArrayList<>();
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void dispatchItemClick(View v, BaseRecyclerAdapter adapter, int position) {
        // The listener is read once into a local, so the null check and the call see the same
        // object.
        BaseRecyclerAdapter.OnItemClickListener listener = this.onItemClickListener;
        if(listener != null) {
            listener.onItemClick(v, adapter, position);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, BaseRecyclerAdapter adapter, int position);
    }

    /**
     * Inner rather than static, so onClick can reach the enclosing adapter. getAdapterPosition can
     * be RecyclerView.NO_POSITION for a holder that is no longer bound, and that value is passed
     * on as it is.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bindClickListener(View view) {
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            BaseRecyclerAdapter.this.dispatchItemClick(v, BaseRecyclerAdapter.this, this.getAdapterPosition());
        }
    }
}
