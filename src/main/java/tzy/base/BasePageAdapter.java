/*
 * Adds paging to the list adapter. A PageInfo tracks the page size, the number of pages the items
 * fill, and whether another page can be fetched, and an optional SparseArray holds extra
 * Parcelable values beside the list. Refresh methods replace the items and append methods add to
 * them; each recomputes pageIndex and notifies the RecyclerView. The WithHasNext forms derive
 * hasNext by comparing the incoming count with pageSize, while the others store the caller's flag.
 * replaceItems is blocked, so every change goes through these paths.
 */
package tzy.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BasePageAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {
    public static final int DEFAULT_PAGE_SIZE = 10;
    public static final int START_PAGE = 1;
    /**
     * Extra values keyed by int and kept apart from items. In this class, only setExtras and
     * restore assign it.
     */
    SparseArray<? extends Parcelable> extras;
    protected PageInfo pageInfo;

    private void updatePageCount() {
        this.pageInfo.pageIndex = calcPageCount(this.items, this.pageInfo.pageSize);
    }

    void restore(List<T> items, PageInfo pInfo, @Nullable SparseArray<? extends Parcelable> extras) {
        this.items = items;
        this.pageInfo = pInfo;
        this.extras = extras;
        this.notifyDataSetChanged();
    }

    public void refreshArray(@Nullable T[] datas, boolean lastPage) {
        // The flag is stored as hasNext exactly as passed, so true keeps load-more available.
        this.pageInfo.hasNext = lastPage;
        this.items.clear();
        if(datas != null && datas.length > 0) {
            Collections.addAll(this.items, datas);
        }

        this.updatePageCount();
        this.notifyDataSetChanged();
    }

    protected void setPageSize(int pageSize) {
        this.pageInfo.pageSize = pageSize;
        this.updatePageCount();
    }

    public int getExtrasSize() {
        return this.extras == null?0:this.extras.size();
    }

    /**
     * One past the number of pages held: 20 items at page size 10 give pageIndex 2, so this
     * returns 3.
     */
    public int getCurrentPage() {
        return this.pageInfo.pageIndex + 1;
    }

    PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public int getPageSize() {
        return this.pageInfo.pageSize;
    }

    public boolean hasExtras() {
        return this.extras != null && this.extras.size() > 0;
    }

    boolean hasNextPage() {
        return this.pageInfo.hasNext;
    }

    /**
     * A null PageInfo falls back to the default page size of 10.
     */
    public BasePageAdapter(List<T> items, PageInfo pInfo) {
        super(items);
        if(pInfo == null) {
            this.pageInfo = new PageInfo(10);
        } else {
            this.pageInfo = pInfo;
        }

    }

    public BasePageAdapter() {
        this.pageInfo = new PageInfo(10);
    }

    public boolean refreshListWithHasNext(List<T> datas) {
        // A full page means more may follow. At page size 10, 10 or more items give true, 9 give
        // false, and null gives false.
        this.pageInfo.hasNext = datas != null && datas.size() >= this.pageInfo.pageSize;
        this.items.clear();
        if(datas != null && datas.size() > 0) {
            this.items.addAll(datas);
        }

        this.updatePageCount();
        this.notifyDataSetChanged();
        return this.pageInfo.hasNext;
    }

    public int getPageIndex() {
        return this.pageInfo.pageIndex;
    }

    /**
     * Blocked so the list never changes without pageInfo being updated; the refresh and append
     * methods are the way in.
     */
    @Override
    public void replaceItems(List<T> items) {
        throw new UnsupportedOperationException("invoke refreshDataArrayWithHasNextPage() or refreshDataListWithHasNextPage()");
    }

    void setExtras(@Nullable SparseArray<? extends Parcelable> extras) {
        this.extras = extras;
    }

    public void refreshList(List<T> data, boolean lastPage) {
        this.pageInfo.hasNext = lastPage;
        this.items.clear();
        if(data != null && data.size() > 0) {
            this.items.addAll(data);
        }

        this.updatePageCount();
        this.notifyDataSetChanged();
    }

    public void appendArray(@Nullable T[] array, boolean lastPage) {
        this.pageInfo.hasNext = lastPage;
        if(array != null && array.length > 0) {
            // The inserted range starts at the old size, so only the new rows are bound. A null or
            // empty array changes only hasNext.
            int oldSize = this.items.size();
            Collections.addAll(this.items, array);
            this.updatePageCount();
            this.notifyRangeInserted(oldSize, array.length);
        }

    }

    SparseArray<? extends Parcelable> getExtras() {
        return this.extras;
    }

    public boolean refreshArrayWithHasNext(T[] datas) {
        this.pageInfo.hasNext = datas != null && datas.length >= this.pageInfo.pageSize;
        this.items.clear();
        if(datas != null && datas.length > 0) {
            Collections.addAll(this.items, datas);
        }

        this.updatePageCount();
        this.notifyDataSetChanged();
        return this.pageInfo.hasNext;
    }

    public void appendList(List<T> datas, boolean lastPage) {
        this.pageInfo.hasNext = lastPage;
        if(datas != null && datas.size() > 0) {
            int oldSize = this.items.size();
            this.items.addAll(datas);
            this.updatePageCount();
            this.notifyRangeInserted(oldSize, datas.size());
        }

    }

    @Deprecated
    public void replaceItemAt(List<T> list, int index) {
        if(this.items.size() <= index) {
            return;
        }

        this.items.remove(index);
        // The replacement is taken from list at an index shifted by how much longer items is than
        // list after the removal. For example, 25 items, a list of 10 and index 22 leave 24 items,
        // so list.get(22 - 14), which is list.get(8), is used.
        int newIndex = index;
        if(this.items.size() > list.size()) {
            newIndex = index - (this.items.size() - list.size());
        }

        this.items.add(index, list.get(newIndex));
        this.notifyItemChanged(index);
    }

    public boolean appendListWithHasNext(List<T> datas) {
        // Null counts as more pages being available, so a failed load-more can be retried. An
        // empty list gives false and ends paging.
        this.pageInfo.hasNext = datas == null || datas.size() >= this.pageInfo.pageSize;
        if(datas != null && datas.size() > 0) {
            int oldSize = this.items.size();
            this.items.addAll(datas);
            this.updatePageCount();
            this.notifyRangeInserted(oldSize, datas.size());
        }

        return this.pageInfo.hasNext;
    }

    public void setItemAt(T data, int index) {
        // Null data, or an index at or past the end, is ignored without any notification.
        if(data == null) {
            return;
        }

        if(this.items.size() <= index) {
            return;
        }

        this.items.remove(index);
        this.items.add(index, data);
        this.notifyItemChanged(index);
    }

    public boolean removeItemAt(int index) {
        // List.remove throws for an index out of range. Otherwise the page count update and the
        // removal notice follow only when the removed element was non-null.
        if(this.items.remove(index) == null) {
            return false;
        }

        this.updatePageCount();
        this.notifyItemRemoved(index);
        return true;
    }

    // Number of pages needed for the items, rounded up.
    private static <T> int calcPageCount(@Nullable List<T> items, int pageSize) {
        // For example, 25 items at page size 10 give (25 + 9) / 10 = 3, and no items give 0.
        // pageSize must be positive, or this divides by zero.
        return ((items == null?0:items.size()) + (pageSize - 1)) / pageSize + 0;
    }

    public boolean appendArrayWithHasNext(@Nullable T[] datas) {
        this.pageInfo.hasNext = datas == null || datas.length >= this.pageInfo.pageSize;
        if(datas != null && datas.length > 0) {
            int oldSize = this.items.size();
            Collections.addAll(this.items, datas);
            this.updatePageCount();
            this.notifyRangeInserted(oldSize, datas.length);
        }

        return this.pageInfo.hasNext;
    }

    ArrayList<T> getItems() {
        return (ArrayList)this.items;
    }

    /**
     * Every append method reports its insertion through this hook, so a subclass can override it
     * to shift positions.
     */
    protected void notifyRangeInserted(int positionStart, int itemCount) {
        this.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final Parcelable getExtra(int key) {
        // Null when there are no extras or no value for the key.
        return (Parcelable)(this.extras == null?null:this.extras.get(key));
    }

    /**
     * Paging state handed out by getPageInfo and replaced by restore; it is Parcelable, so it can
     * travel in a Parcel or Bundle.
     */
    static class PageInfo implements Parcelable {
        public static final Parcelable.Creator<PageInfo> CREATOR = new PageInfoCreator();
        int pageSize;
        int pageIndex;
        boolean hasNext;

        PageInfo(int pageSize) {
            this.pageSize = pageSize;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor below: pageIndex, then hasNext as
            // one byte, then pageSize.
            dest.writeInt(this.pageIndex);
            dest.writeByte((byte)(this.hasNext?1:0));
            dest.writeInt(this.pageSize);
        }

        PageInfo(Parcel in) {
            this.pageIndex = in.readInt();
            this.hasNext = in.readByte() != 0;
            this.pageSize = in.readInt();
        }
    }
}
