/*
 * Pull-down header for MyRefreshLayout that measures and places itself and animates a spinner
 * image. Its pull distance is its own measured height; during a drag onMove turns the spinner and
 * fades it in with the pull, and moves the header by the offset change. onRefreshStart sets the
 * spinner running, which freezes the drag-driven rotation and alpha until onFinish stops it.
 */
package tzy.refreshlayout.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.R;

import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.NestedScrollTarget;
import tzy.refreshlayout.RefreshHeader;

public class MyRefreshHeaderView extends LinearLayout implements RefreshHeader{

    /**
     * Drawn inside headerImage; the only part of the header that rotates and fades.
     */
    SpinnerDrawable spinner;
    ImageView headerImage;
    private static final int backgroundColor = 0xFFFAFAFA;
    public MyRefreshHeaderView(Context context) {
        super(context);
        initView();
    }

    public MyRefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public MyRefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }

    /**
     * Inflates the layout into this view so its views become children, then puts the spinner into
     * the image found there.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_refresh_header,this);
        headerImage = (ImageView) findViewById(R.id.refresh_header_image);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.refresh_icon);
        spinner = new SpinnerDrawable(getResources(),bitmap);
        headerImage.setImageDrawable(spinner);
        setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onMeasure(MyRefreshLayout refreshLayout, int offset, int extra) {
        // Exactly the refresh layout's inner width, so the header spans it between the paddings.
        int widthSpec = MeasureSpec.makeMeasureSpec(refreshLayout.getMeasuredWidth() - refreshLayout.getPaddingLeft() - refreshLayout.getPaddingRight(), MeasureSpec.EXACTLY);
        // AT_MOST lets the header wrap its content but never exceed the inner height of the
        // refresh layout.
        int heightSpec = MeasureSpec.makeMeasureSpec(refreshLayout.getMeasuredHeight() - refreshLayout.getPaddingTop() - refreshLayout.getPaddingBottom(), MeasureSpec.AT_MOST);
        measure(widthSpec, heightSpec);
        // True tells the refresh layout this header has measured itself.
        return true;
    }

    @Override
    public boolean onLayout(MyRefreshLayout refreshLayout, int offset, int extra, int dragExtra, int viewType, int layoutCount, int width, int height) {
        int l = refreshLayout.getPaddingLeft();
        // Places the header just above the top padding, shifted down by the pull; offset is
        // negative when pulled.
        int t = refreshLayout.getPaddingTop() - getMeasuredHeight() - offset;
        // E.g. top padding 0, height 100 and offset -40 give top -60 and bottom 40, so 40 pixels
        // show.
        layout(l,t,l+getMeasuredWidth(),t+getMeasuredHeight());
        return true;
    }

    /**
     * State changes need no handling; the spinner follows onMove, onRefreshStart and onFinish
     * instead.
     */
    @Override
    public void onStateChanged(int state, int offset, int target) {
    }

    /**
     * Called from onMove once movement settles with no refresh running; does nothing.
     */
    void onReset() {
    }


    /**
     * Called from onMove once movement settles during a refresh; does nothing.
     */
    void onRefresh() {
    }

    /**
     * E.g. height 100 gives target -100: releasing at -120 refreshes, at -80 does not.
     */
    @Override
    public boolean canRefresh(NestedScrollTarget scrollTarget, int offset, int target, int viewType) {
        // Refresh triggers only for view type 0 and when offset is at or below target, offsets
        // being negative while pulled down.
        return offset <= target && viewType == 0;
    }

    @Override
    public boolean onFinish(NestedScrollTarget scrollTarget, int target) {
        // Stopping resets rotation to zero; returning false leaves finishing to the refresh
        // layout.
        spinner.stop();
        return false;
    }

    @Override
    public void onMove(MyRefreshLayout refreshLayout, int offset, int extra, boolean isExecute, boolean abort) {
        // One full header height of pull gives one full turn, e.g. offset -100 with height 100
        // gives -360 degrees.
        float rotation =  (float)offset / getOverScrollDistance() * 360;
        // Offsets grow more negative as the header comes down, so -extra moves it the same way,
        // e.g. offset -40 to -60 gives extra -20 and moves it down 20.
        refreshLayout.offsetHeader(this,-extra);
        // While the spinner animates it owns rotation and alpha, so drag movement must not
        // overwrite them.
        if(!spinner.isRunning()){
            spinner.setRotation(rotation);
            // Alpha reaches 255 only after pulling twice the header height, e.g. offset -100 with
            // height 100 gives 127.
            int alpha = Math.min((int) ((float)(-offset) / getOverScrollDistance() / 2 * 255),255);
            spinner.setAlpha(alpha);
        }
        // Once movement settles, the hooks tell a return to rest from a refresh in progress.
        if(abort){
            if(!refreshLayout.isRefreshing()){
                onReset();
            }else{
                onRefresh();
            }
        }
    }

    @Override
    public void onRefreshStart(int offset, int extra, int target) {
        // From here on the spinner's own animation drives it, and onMove leaves rotation and alpha
        // alone until onFinish stops it.
        spinner.start();
    }

    @Override
    public int getOverScrollDistance() {
        // The pull distance equals the measured height, so it is zero before the first measure and
        // rotation would divide by zero.
        return getMeasuredHeight();
    }
}
