/*
 * Replacement for the SwipeMenuListView library, which no registry serves: a small working
 * version written for this project, with the members that ManageCities calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows, swiped in the set direction by more than a quarter of the list's width,
 * show the menu that the SwipeMenuCreator built beside the row. Tapping an item calls the
 * listener with the row's position, its menu and the item's index, and closes the menu when the
 * listener returns false. Menus open and close at once, without animation.
 */
public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int direction = DIRECTION_LEFT;
    private float downX;
    private int downPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    /** Kept for the callers; menus here close without animation. */
    public void setCloseInterpolator(Interpolator interpolator) {
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        final BaseAdapter rows = new BaseAdapter() {
            public int getCount() {
                return adapter.getCount();
            }

            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            public View getView(int position, View view, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                // Rows are built anew on every call and the wrapped adapter always gets null as
                // its old view, so nothing is recycled; the library's list reuses the old row and
                // passes its content view on.
                row.addView(adapter.getView(position, null, row),
                        new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                // The menu always sits after the content, on the right, whatever direction is set;
                // the library puts it on the left for swipes to the right.
                row.addView(menuView(position), new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                return row;
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }
        });
        super.setAdapter(rows);
    }

    private View menuView(final int position) {
        final SwipeMenu menu = new SwipeMenu();
        if (menuCreator != null) {
            menuCreator.create(menu);
        }
        final LinearLayout menuView = new LinearLayout(getContext());
        menuView.setVisibility(GONE);
        for (int i = 0; i < menu.items.size(); i++) {
            final int index = i;
            SwipeMenuItem item = menu.items.get(i);
            ImageView itemView = new ImageView(getContext());
            itemView.setBackground(item.background);
            itemView.setImageResource(item.icon);
            itemView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (onMenuItemClickListener != null
                            && !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        menuView.setVisibility(GONE);
                    }
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        return menuView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION
                && (downX - ev.getX()) * direction > getWidth() / 4f) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewGroup row = (ViewGroup) getChildAt(i);
                row.getChildAt(1).setVisibility(
                        getFirstVisiblePosition() + i == downPosition ? VISIBLE : GONE);
            }
            // The swipe is no tap on the row.
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(ev);
    }
}
