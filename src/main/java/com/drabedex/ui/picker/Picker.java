/*
 * Custom View that draws a wheel of adapter items, laid out in a row (orientation 0) or a column
 * (any other value), around a selected position. Touch drags call scrollHorizontal or
 * scrollVertical. These offset the content with scrollTo and step the position when the drag
 * passes one cell. Releasing the touch posts fling or settle messages to a ScrollHandler, which
 * calls back into this class. updateLayout turns position and view size into the visible slice of
 * items that draw paints between the back and front drawables. The cell size it stores sets the
 * drag threshold.
 */
package com.drabedex.ui.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

public class Picker extends View
{
    private Paint lightPaint;
    private Paint darkPaint;
    /**
     * Cell size from the last updateLayout; a drag of one full cell moves the position by one.
     */
    private float cellWidth;
    private float cellHeight;
    private Drawable frontDrawable;
    private Drawable backDrawable;

    /**
     * Set only around this class's own scrollTo calls; awakenScrollBars returns it.
     */
    private boolean programmaticScroll;
    /**
     * Last touch point, and the drag sums since DOWN or since the last cell step.
     */
    int lastX;
    int lastY;
    int totalDx;
    int totalDy;
    private VelocityTracker velocityTracker;
    private PickerAdapter adapter;
    /**
     * Visible slice of adapter items, rebuilt by updateLayout; it is empty until then, so draw
     * paints no items.
     */
    private PickerItem[] items;
    private String[] labels = new String[5];

    PickerObserver positionListener;
    int notifiedPosition;
    int position;

    /**
     * Message codes posted to it: 1 is a horizontal fling, 3 a horizontal settle, 2 a vertical
     * fling and 4 a vertical settle.
     */
    private Handler handler = new ScrollHandler(this);

    private int orientation;
    private int visibleCount;

    public Picker(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        programmaticScroll = false;
        items = new PickerItem[0];
        // Starting at -1 makes the first position report differ from it.
        notifiedPosition = -1;
        position = 0;
        visibleCount = 5;

        // Orientation comes from attribute index 1 (default 0) and the visible count from index 0
        // (default 3, replacing the 5 set above). The drawables are picked to match the
        // orientation.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.pickerAttrs);
        orientation = typedArray.getInt(1, 0);
        if (orientation == 0)
        {
            frontDrawable = getResources().getDrawable(DrawableIds.horizontalFront);
            backDrawable = getResources().getDrawable(DrawableIds.horizontalBack);
        }
        else
        {
            frontDrawable = getResources().getDrawable(DrawableIds.verticalFront);
            backDrawable = getResources().getDrawable(DrawableIds.verticalBack);
        }
        visibleCount = typedArray.getInt(0, 3);
        typedArray.recycle();

        // Paints for the two separator lines drawn beside each item in draw.
        darkPaint = new Paint();
        darkPaint.setColor(0xFF808080);
        lightPaint = new Paint();
        lightPaint.setColor(0xFFF0F0F0);
    }

    /**
     * Replaces a pending horizontal fling with a settle message 20 ms later.
     */
    final void scheduleHorizontalSettle()
    {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(3, 20);
    }

    /**
     * Moves the selection by step, swapping the items' selected flags and rebuilding the slice;
     * nothing happens when the index stays the same. The scroll methods skip this at either end of
     * the adapter.
     */
    private void shiftPosition(int step)
    {
        int newPosition = step + position;

        if(position < 0)
            position = 0;
        else if(position > adapter.getCount())
            position = adapter.getCount()-1;

        if(newPosition != position)
        {
            adapter.getItem(position).setSelected(false);
            adapter.getItem(newPosition).setSelected(true);

            position = newPosition;
            updateLayout();
        }
    }

    /**
     * Vertical counterpart: drops a pending vertical fling and posts a settle 20 ms later.
     */
    final void scheduleVerticalSettle()
    {
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(4, 20);
    }

    /**
     * Сообщить слушателю об изменении позиции
     * @param picker Пикер
     */
    static void callPositionChangedListener(Picker picker)
    {
        Log.i("Picker", "callPositionChangedListener : " + picker.position);
        // The position is recorded only when a listener is set and the value changed, so repeated
        // settles at one position pass this check once.
        if(picker.positionListener != null && picker.notifiedPosition != picker.position)
        {
            picker.notifiedPosition = picker.position;
        }
    }

    /**
     * Called by the scroll handler once the wheel has come to rest.
     */
    final void onScrollSettled()
    {
        callPositionChangedListener(this);
    }

    /**
     * dScroll is the negated drag sum from onTouchEvent, so a positive value means the next item.
     * Going back from the first item, or forward from the last, snaps the content to offset 0 and
     * returns false. Otherwise a drag of at least one cell steps the position and restarts the
     * offset. With cellWidth 56, dScroll 60 moves to position+1 and scrolls to 0, while dScroll 30
     * only scrolls by 30.
     */
    final boolean scrollHorizontal(int dScroll)
    {
        float rowWidth = cellWidth;
        if((position == 0 && dScroll < 0) || (position == adapter.getCount() - 1 && dScroll > 0))
        {
            programmaticScroll = true;
            scrollTo(0, 0);
            programmaticScroll = false;
            invalidate();
        }
        else
        {
            int dx = dScroll;
            if(dx >= rowWidth)
            {
                // The drag sum restarts so the next MOVE measures from the new cell.
                totalDx = 0;
                shiftPosition(1);
                dx = 0;
            }
            else if(dx <= -rowWidth)
            {
                totalDx = 0;
                shiftPosition(-1);
                dx = 0;
            }
            // View.scrollTo posts its own invalidate only when awakenScrollBars returns false;
            // with the flag set, the explicit invalidate below does the redraw.
            programmaticScroll = true;
            scrollTo(dx, 0);
            programmaticScroll = false;
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Builds the visible slice around position: half the visible count plus one items on each
     * side, trimmed at the ends. With visibleCount 5 (half 2) and 24 items, position 10 gives
     * startPos 3, endPos 3 and items 7..13. Position 0 gives items 0..3, and position 23 gives
     * items 20..23. Nothing happens until an adapter is set and the view has a size, which is why
     * onLayout calls it again.
     */
    private void updateLayout()
    {
        int width = getWidth();
        int height = getHeight();
        if(adapter == null || width == 0 || height == 0)
            return;

        // получает количество шагов
        int stepsCount = adapter.getCount();
        // от начального позиции
        int startPos = 0;
        // до конечной позиции
        int endPos = 0;
        // половина числа видимых элементов
        int actualCount = (int) (visibleCount * 0.5F);

        // The extra item beyond the half on each side fills the gap while the content is scrolled
        // by part of a cell.
        startPos = actualCount +1;
        // если до начала шкалы не хватает элементов, то уменьшаем обзор
        if(position - startPos < 0)
            startPos += position - startPos;

        endPos = actualCount +1;
        // если до конца шкалы не хватает элементов, то уменьшаем обзор
        if(position + endPos >= stepsCount)
            endPos = endPos -(position + endPos - stepsCount) - 1;

        // получем указатель шага
        int index = position - startPos;
        // получем количество элементов
        int lastPos = (endPos + position - index) + 1;
        // создаем массив для элементов
        PickerItem[] newItems = new PickerItem[lastPos];
        // ширина ячейки
        float rowWidth = (width -4);
        // высота
        float rowHeight = (height -4);
        // координата x
        float left = 2.0F;
        // координата y
        float top = 0;

        // для горизонтального
        if(orientation == 0)
        {
            // делим ширину на видимое количество
            rowWidth = rowWidth/visibleCount - 4F;
            // вычисляем x координату элемента слева
            left = 2.0F + (actualCount - startPos)* rowWidth;
            // y координата
            top = 2.0F;
        }
        else
        {
            // Vertical cells split the height evenly. The first one is offset so that slot
            // actualCount holds the selected item; with startPos 3 and half 2, it starts one cell
            // above the top.
            rowHeight = rowHeight/visibleCount;
            top = (actualCount - startPos) * rowHeight;
        }
        // цикл для каждого видимого элемента
        for(int i = 0; i < lastPos; i++)
        {
            // Cells are laid end to end from the first offset. Horizontally, with width 304 and
            // visibleCount 5, each cell is 300/5 - 4 = 56 wide. At position 10 the first cell
            // starts at 2 - 56 = -54, which puts item 10 at 114.
            newItems[i] = adapter.getItem(index);
            // устнавливаем координаты
            newItems[i].setBounds(left, top, (left + rowWidth), (top+rowHeight));
            // для хоризонтального увеличиваем x координату
            if(orientation == 0)
                left += rowWidth;
            else
            // иначе увеличиваем y координату
                top += rowHeight;
            // инкремент шага
            ++index;
        }

        // устанавливаем
        items = newItems;
        // These sizes become the drag thresholds for scrollHorizontal and scrollVertical.
        cellHeight = rowHeight;
        cellWidth = rowWidth;
    }

    /**
     * Same steps as scrollHorizontal on the y axis, with cellHeight as the threshold.
     */
    final synchronized boolean scrollVertical(int dScroll)
    {
        float rowHeight = cellHeight;
        if((position == 0 && dScroll < 0) || (position == adapter.getCount() - 1 && dScroll > 0))
        {
            programmaticScroll = true;
            scrollTo(0, 0);
            programmaticScroll = false;
            invalidate();
        }
        else
        {
            int dy = dScroll;
            if(dy >= rowHeight)
            {
                totalDy = 0;
                shiftPosition(1);
                dy = 0;
            }
            else if(dy <= -rowHeight)
            {
                totalDy = 0;
                shiftPosition(-1);
                dy = 0;
            }
            programmaticScroll = true;
            scrollTo(0, dy);
            programmaticScroll = false;
            invalidate();

            return true;
        }

        return false;
    }

    /**
     * Drops pending fling and settle messages of both orientations.
     */
    private void cancelMessages()
    {
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    public final int getPosition()
    {
        return position;
    }

    /**
     * Rebuilds the slice and redraws. Before the first layout updateLayout returns early, and
     * onLayout builds the slice later.
     */
    public final void setPosition(int position)
    {
        this.position = position;
        updateLayout();
        invalidate();
    }

    /**
	 * Установить изображения.
	 * @param frontResourceId Ресурс переднего изображения
	 * @param backResourceId Ресурс фона
	 */
    public final void setDrawables(int frontResourceId, int backResourceId)
    {
        frontDrawable = getResources().getDrawable(frontResourceId);
        backDrawable = getResources().getDrawable(backResourceId);
    }

    /**
	 * Установить адаптор.
	 * @param adapter Адаптер
	 */
    public final void setAdapter(PickerAdapter adapter)
    {
        // The slice is not rebuilt here; a following setPosition or layout pass does that.
        this.adapter = adapter;
    }

    @Override
    protected boolean awakenScrollBars()
    {
        return programmaticScroll;
    }

    /**
     * No child views are drawn; draw paints everything.
     */
    @Override
    protected void dispatchDraw(Canvas canvas){}

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);

        int xShift = getScrollX();
        int yShift = getScrollY();
        // The parent has already shifted the canvas by the scroll offset; translating back by it
        // keeps the drawables fixed while the items move.
        if(backDrawable != null)
        {
            if((xShift | yShift) == 0)
                backDrawable.draw(canvas);
            else
            {
                canvas.translate(xShift, yShift);
                backDrawable.draw(canvas);
                canvas.translate(-xShift, -yShift);
            }
        }

        if(orientation == 0)
        {
            int offsetX = getScrollX();
            float middle = getWidth() * 0.5F;

            for(PickerItem item : items)
            {
                // Each item draws in its own coordinates, so the canvas moves to its corner and
                // back afterwards.
                canvas.translate(item.left, item.top);
                item.draw(canvas);

                // The item's centre minus the scroll offset gives its on-screen centre. Items
                // before the middle get the light line first and the rest get the dark line first,
                // so the order flips at the selection.
                if(middle - (item.getCenterX() - offsetX) > 0.0F)
                {
                    canvas.drawLine(0.0F, item.top + 4F,            0.0F, item.bottom - 4F, lightPaint);
                    canvas.drawLine(1.0F, item.top + 4F,            1.0F, item.bottom - 4F, darkPaint);
                }
                else
                {
                    canvas.drawLine(0.0F, item.top + 4F,            0.0F, item.bottom - 4F, darkPaint);
                    canvas.drawLine(1.0F, item.top + 4F,            1.0F, item.bottom - 4F, lightPaint);
                }

                canvas.translate(-item.left, -item.top);
            }

        }
        else
        {
            int offsetY = getScrollY();
            float middle = getHeight() * 0.5F;
            for(PickerItem item : items)
            {
                canvas.translate(item.left, item.top);
                item.draw(canvas);

                if(middle - (item.getCenterY() - offsetY) > 0.0F)
                {
                    canvas.drawLine(4F + item.left,   0.0F, item.right - 4F,  0.0F, lightPaint);
                    canvas.drawLine(4F + item.left,   1.0F, item.right - 4F,  1.0F, darkPaint);

                }
                else
                {
                    canvas.drawLine(4F + item.left,   0.0F, item.right - 4F,  0.0F, darkPaint);
                    canvas.drawLine(4F + item.left,   1.0F, item.right - 4F,  1.0F, lightPaint);
                }

                canvas.translate(-item.left, -item.top);
            }
        }

        // Without a front drawable, drawing ends after the items.
        if(frontDrawable == null)
            return;

        if((xShift | yShift) == 0)
            frontDrawable.draw(canvas);
        else
        {
            canvas.translate(xShift, yShift);
            frontDrawable.draw(canvas);
            canvas.translate(-xShift, -yShift);
        }
    }

    /**
     * A vertical wheel needs visibleCount rows of the tallest among the first visibleCount items:
     * heights 20, 24 and 22 with visibleCount 3 give 72. A horizontal wheel needs the first item's
     * height. The front drawable's minimum height is the floor, and the adapter must hold at least
     * visibleCount items.
     */
    @Override
    protected int getSuggestedMinimumHeight()
    {
        int panelHeight = frontDrawable.getMinimumHeight();

        int itemsHeight = 0;
        if(adapter != null)
        {
            if(orientation == 1)
            {
                for(int i = 0; i < visibleCount; i++)
                    itemsHeight = Math.max(itemsHeight, adapter.getItem(i).getPreferredHeight());

                itemsHeight = visibleCount * itemsHeight;
            }
            else
                itemsHeight = adapter.getItem(0).getPreferredHeight();

        }

        return Math.max(panelHeight, itemsHeight);
    }

    /**
     * A horizontal wheel takes the widest of the last visibleCount items times visibleCount; a
     * vertical one takes the first item's width. The front drawable's minimum width is the floor.
     */
    @Override
    protected int getSuggestedMinimumWidth()
    {
        int panelWidth = frontDrawable.getMinimumWidth();
        int itemsWidth = 0;
        if(adapter != null)
        {
            if(orientation == 0)
            {
                int n = adapter.getCount();
                for(int index = n - visibleCount; index < n; ++index)
                    itemsWidth = Math.max(itemsWidth, adapter.getItem(index).getPreferredWidth());

                itemsWidth *= visibleCount;
            }
            else
                itemsWidth = adapter.getItem(0).getPreferredWidth();

        }

        return Math.max(panelWidth, itemsWidth);
    }
    /**
     * Sizes both drawables to the view and builds the slice now that width and height are known.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        backDrawable.setBounds(0, 0, getWidth(), getHeight());
        frontDrawable.setBounds(0, 0, getWidth(), getHeight());
        updateLayout();
    }


    /**
     * The measure specs are ignored; the view always asks for its suggested minimum size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }

    /**
     * Returns true for every action, so the view keeps receiving the gesture after DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int newX = (int)event.getX();
        int newY = (int)event.getY();
        // DOWN: the drag origin is reset and any fling or settle for this orientation is
        // cancelled.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            lastX = newX;
            lastY = newY;
            totalDx = 0;
            totalDy = 0;

            if(velocityTracker == null)
                velocityTracker = VelocityTracker.obtain();
            else
                velocityTracker.clear();

            velocityTracker.addMovement(event);

            if(orientation == 0)
            {
                handler.removeMessages(1);
                handler.removeMessages(3);
            }
            else
            {
                handler.removeMessages(4);
                handler.removeMessages(2);
            }
        }
        else if(event.getAction() == MotionEvent.ACTION_UP)
        {
            // UP: speeds over 10 px/s start a fling clamped to ±3000 px/s, and slower
            // ones just settle.
            lastX = 0;
            lastY = 0;
            if(orientation == 0)
            {
                // computeCurrentVelocity(1000) gives the speed in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                if(Math.abs(velocity) > 10.0F)
                {
                    handler.removeMessages(3);

                    // The message carries the clamped speed plus the release time as both start
                    // and last time, and it replaces any pending settle. For example, -4500 px/s
                    // is sent as -3000.
                    Message message = new Message();
                    message.what = 1;
                    message.getData().putFloat("speed", velocity > 0.0F ? Math.min(velocity, 3000.0F) : Math.max(velocity, -3000.0F));
                    message.getData().putLong("startTime", SystemClock.uptimeMillis());
                    message.getData().putLong("lastTime", SystemClock.uptimeMillis());
                    handler.sendMessageDelayed(message, 20);
                }
                else
                    scheduleHorizontalSettle();
            }
            else
            {
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                if(Math.abs(velocity) > 10.0F)
                {
                    handler.removeMessages(4);

                    Message message = new Message();
                    message.what = 2;
                    message.getData().putFloat("speed", velocity > 0.0F ? Math.min(velocity, 3000.0F) : Math.max(velocity, -3000.0F));
                    message.getData().putLong("startTime", SystemClock.uptimeMillis());
                    message.getData().putLong("lastTime", SystemClock.uptimeMillis());
                    handler.sendMessageDelayed(message, 20);
                }
                else
                    scheduleVerticalSettle();
            }
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            // MOVE: movement adds up across events, and the scroll uses the negated
            // total so content follows the finger.
            velocityTracker.addMovement(event);
            // A finger moving from x 100 to 130 gives totalDx 30 and scrollHorizontal(-30), so the
            // previous item slides into view.
            totalDx += newX - lastX;
            totalDy += newY - lastY;
            if(orientation == 0)
                scrollHorizontal(-totalDx);
            else
                scrollVertical(-totalDy);

            lastY = newY;
            lastX = newX;
        }
        else if(event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // CANCEL: the tracker is released and obtained again on the next DOWN.
            velocityTracker.recycle();
            velocityTracker = null;
        }
        return true;
    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);
        // Gaining or losing focus stops any pending fling or settle.
        cancelMessages();
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        // Visibility changes also cancel pending scroll messages.
        cancelMessages();
    }
}
