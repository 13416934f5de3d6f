package com.zenrivio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.resources.R;

/**
 * MenuBar is an inline menu with items and optional dividers.
 * <p/>
 * Menu items are added between <code>beginPrepareMenu()</code> and
 * <code>endPrepareMenu()</code> by calling <code>prepareMenu(MenuItem)</code>.
 */
public class MenuBar extends LinearLayout implements View.OnClickListener {

    /**
     * Flag for menu item divider at the very beginning of the menu.
     */
    public static final int SHOW_DIVIDER_BEGINNING = 0x00000001;

    /**
     * Flag for menu item divider between the menu items in middle of the menu.
     */
    public static final int SHOW_DIVIDER_MIDDLE = 0x00000002;

    /**
     * Flag for menu item divider at the very end of the menu.
     */
    public static final int SHOW_DIVIDER_END = 0x00000004;

    /**
     * Bit set of the SHOW_DIVIDER_* flags. Defaults to 0, so no dividers are shown unless the
     * layout sets itemShowDividers.
     */
    private int dividerFlags;
    private int itemLayoutId;
    private Context context = null;
    private Drawable dividerDrawable = null;
    private View beginningDivider = null;
    private View endDivider = null;
    private int menuGeneration = 0;
    private OnMenuClickListener menuClickListener = null;

    /**
     * Constructor.
     * @param context Context in which the widget is used.
     * @param attrs Attributes.
     */
    public MenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Constructor.
     * @param context Context in which the widget is used.
     * @param attrs Attributes.
     * @param defStyle Style definition.
     */
    public MenuBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes are read with a null namespace, so the layout must give them without a
        // prefix.
        itemLayoutId = attrs.getAttributeResourceValue(null, "itemLayout", R.layout.menubar_item_horizontal);
        dividerFlags = attrs.getAttributeIntValue(null, "itemShowDividers", 0);

        int resid = attrs.getAttributeResourceValue(null, "itemDividerDrawable", 0);
        if (resid != 0) {
            dividerDrawable = context.getResources().getDrawable(resid);
        }
    }

    /**
     * The divider fills the cross axis of the bar and wraps along the main axis. Without a divider
     * drawable it stays an empty ImageView.
     */
    private View createDivider() {
        ImageView divider = new ImageView(context);
        if (LinearLayout.HORIZONTAL == this.getOrientation()) {
            divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
        } else {
            divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        }
        divider.setClickable(false);
        divider.setScaleType(ScaleType.FIT_XY);

        if (null != dividerDrawable) {
            divider.setImageDrawable(dividerDrawable);
        }
        return divider;
    }

    /**
     * The item view may itself be the icon (the title becomes its content description) or the
     * title. Otherwise both are looked up by id, and a missing one is skipped.
     */
    private static void bindMenuItem(View view, MenuItem item) {
        TextView title = null;
        ImageView icon = null;

        if (view instanceof ImageView) {
            icon = (ImageView) view;
        } else if (view instanceof TextView) {
            title = (TextView) view;
        } else {
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);
        }

        if (null != icon) {
            icon.setImageDrawable(item.getIcon());
            icon.setContentDescription(item.getTitle());
        }

        if (null != title) {
            title.setText(item.getTitle());
        }
    }

    /**
     * Marks the beginning of the menu preparation.
     */
    public void beginPrepareMenu() {
        // Items prepared after this point get the new generation stamped on them. Items that are
        // not prepared again keep the old value, and endPrepareMenu removes them.
        ++menuGeneration;

        // The edge dividers are created only once, for an empty bar. Child 0 and the last child
        // are always these dividers, and items sit between them.
        if (0 == this.getChildCount()) {
            // add dividers to the beginning and end of the (empty) menu.
            beginningDivider = createDivider();
            endDivider = createDivider();

            addView(beginningDivider);
            addView(endDivider);
        }
    }

    /**
     * Marks the end of the menu preparation.
     * Menu items that have not been set in the currently running menu generation,
     * will be removed from the menu.
     *
     * @return Returns the number of menu items available.
     */
    public int endPrepareMenu() {
        int itemCount = 0;

        // Index 0 and the last index are the edge dividers and are skipped. The child count is
        // read again on every pass because removals shrink it.
        for (int i = 1; i < this.getChildCount() - 1; ++i) {
            View child = this.getChildAt(i);
            Object tag = child.getTag();

            if ((null != tag) && (tag instanceof MenuItemHolder)) {
                MenuItemHolder holder = (MenuItemHolder) tag;

                if (holder.order != menuGeneration) {
                    // Removing a view shifts every later child down by one index.
                    this.removeViewAt(i);

                    if (0 != (dividerFlags & SHOW_DIVIDER_MIDDLE)) {
                        if (1 == i) {
                            // removing the item at the beginning.
                            if (this.getChildCount() > 2) {
                                this.removeViewAt(i);
                            }
                        } else {
                            // remove the divider used for the item.
                            this.removeViewAt(i - 1);
                        }
                    }

                    // examine the view that moved into this position next.
                    --i;
                } else {
                    ++itemCount;
                }
            }
        }

        // Edge dividers are hidden whenever no items remain, whatever the flags say.
        beginningDivider.setVisibility(((0 != itemCount) && (0 != (dividerFlags & SHOW_DIVIDER_BEGINNING))) ? View.VISIBLE : View.GONE);
        endDivider.setVisibility(((0 != itemCount) && (0 != (dividerFlags & SHOW_DIVIDER_END))) ? View.VISIBLE : View.GONE);

        return itemCount;
    }

    /**
     * Called when the user clicks the menu item.
     */
    @Override
    public void onClick(View v) {
        if (null != menuClickListener) {
            // Only item views register this listener, and each carries a MenuItemHolder tag.
            menuClickListener.onMenuItemClick(((MenuItemHolder) v.getTag()).menuItem);
        }
    }

    /**
     * Call for all relevant menu items in the current menu to add them in the order
     * of their wish to be added.
     * <p/>
     * The preparation must be framed by <code>beginPrepareMenu()</code> and <code>endPrepareMenu()</code>.
     */
    public void prepareMenu(MenuItem item) {
        // A disabled item is not stamped, so an existing view for it is removed by endPrepareMenu.
        if (!item.isEnabled()) {
            return;
        }

        // Find update/insert location - items are kept in ascending order.
        int location = 0;

        // This scans backwards from the last item and stops before the beginning divider. A
        // location of 0 means the item goes right after the beginning divider.
        for (int i = this.getChildCount() - 2; i > 0; --i) {
            View child = this.getChildAt(i);
            Object tag = child.getTag();

            if ((null != tag) && (tag instanceof MenuItemHolder)) {
                MenuItemHolder holder = (MenuItemHolder) tag;

                // A matching id is updated in place and keeps its position, even if its order
                // changed.
                if (holder.menuItem.getItemId() == item.getItemId()) {
                    // update and refresh.
                    holder.menuItem = item;
                    holder.order = menuGeneration;
                    bindMenuItem(child, item);
                    return;
                }

                // Equal orders are passed over. For example, with orders 1, 2, 2, a new item of
                // order 2 lands after the 1 and before both 2s.
                if (holder.menuItem.getOrder() < item.getOrder()) {
                    // new item order based.
                    location = i;
                    break;
                }
            }
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is not attached here, so it can be inserted at the computed index. This parent
        // still supplies its layout params.
        View itemView = inflater.inflate(itemLayoutId, this, false);
        itemView.setId(R.id.menu_notifications);
        itemView.setTag(new MenuItemHolder(item, menuGeneration));
        itemView.setOnClickListener(this);
        bindMenuItem(itemView, item);

        // add new item.
        this.addView(itemView, 1 + location);

        // An item at the front only needs a divider after it if another item follows. Any other
        // item gets a divider before it.
        if (0 != (dividerFlags & SHOW_DIVIDER_MIDDLE)) {
            if (0 == location) {
                if (this.getChildCount() > 3) {
                    // there is already another item after the beginning.
                    this.addView(createDivider(), 2 + location);
                }
            } else {
                // there is another item before - add divider before the new item.
                this.addView(createDivider(), 1 + location);
            }
        }
    }

    /**
     * Sets the menu click listener to be called when clicking a menu item.
     * @param listener The menu listener to add.
     */
    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    /**
     * Listener notified when a menu item of a {@link MenuBar} is clicked.
     */
    public interface OnMenuClickListener {
        /**
         * Receives the MenuItem most recently passed to prepareMenu for the clicked view.
         */
        void onMenuItemClick(MenuItem item);
    }
}
