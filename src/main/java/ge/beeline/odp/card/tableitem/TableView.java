/*
 * Custom view that draws a TableItem as a two-column text table. cellText builds each cell's text
 * from the row entries. measureColumns sizes each column to its widest text plus padding, and
 * onMeasure fits those widths to the width spec and sums the wrapped row heights. onDraw then lays
 * out each cell with StaticLayout at the fitted widths. setTableItem and setCellPadding change the
 * inputs and request a new layout and a redraw. Column 1 uses the bold black paint and is
 * right-aligned; column 0 uses the regular paint and is left-aligned.
 */
package ge.beeline.odp.card.tableitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evsario.data.ussdmenu.MenuItem;
import com.evsario.data.ussdmenu.RowItem;
import com.evsario.data.ussdmenu.TableItem;

import ge.beeline.odp.R;

import sg.h_2;

import ui.ShevronHelper;

import u0.f_2;

public final class TableView extends View {

    private TableItem table;

    private int cellPadding;
    private final TextPaint boldPaint;
    /**
     * The constructor always sets this to 0 because table is still null then; only setTableItem
     * gives it a real count.
     */
    private int rowCount;
    private final int columnCount;
    private final TextPaint regularPaint;

    /**
     * Never assigned in this class, so it stays 0 and column 0 is the one shrunk or widened.
     */
    private int cursorColumn;
    /**
     * Pixel width of each column, including cellPadding for every column but the last. It is empty
     * until the first measure, and onDraw checks for that.
     */
    private int[] columnWidths;

    /**
     * Column 0 is the RowItem's l(). Column 1 is m() alone, or m(), a space and n() when both are
     * non-null and h_2.r rejects both; for example, "x" and "y" give "x y". A missing table, a
     * non-RowItem entry, any other column or a result that h_2.r accepts all give "".
     */
    public final String cellText(int row, int column) {

        CharSequence result = null;
        switch (column) {
            case 0: {

                MenuItem item = table == null ? null : table.m(row);
                result = (item instanceof RowItem) ? ((RowItem)item).l() : null;
                break;
            }
            case 1: {

                MenuItem item1 = table == null ? null : table.m(row);
                CharSequence f = (item1 instanceof RowItem)?((RowItem)item1).n() : null;
                MenuItem item2 = table == null ? null : table.m(row);
                CharSequence l = (item2 instanceof RowItem)?((RowItem)item2).m() : null;
                result = l;
                if (f != null && !h_2.r(f) && l != null && !h_2.r(l))
                    result = l + " " + f;
                break;
            }

        }

        return (result == null || h_2.r(result))?"":result.toString();
    }

    /**
     * Both paints share one text size, so this comes out as that size rounded up.
     */
    private int getMaxRowLineHeight() {
        int height = 0;
        for(int i = 0; i < columnCount; i++) {

            height = Math.max(height, textHeight(paintFor(i)));
        }
        return height;
    }

    /**
     * Starts from the vertical padding and adds, for each row, its tallest wrapped cell. Every row
     * but the last also adds cellPadding below it.
     */
    private int getTotalHeight() {
        int totalHeight = getPaddingTop() + getPaddingBottom();

        for(int i = 0; i < rowCount; ++i) {
            int height = 0;
            for(int j = 0; j < columnCount; ++j) {
                // Padding is withheld from a column no wider than cellPadding, so the wrap width
                // cannot go negative after shrinkColumn.
                int padding = j < (columnCount - 1) && columnWidths[j] > cellPadding ? cellPadding : 0;
                StaticLayout layout = new StaticLayout(cellText(i, j), paintFor(j), columnWidths[j] - padding, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
                height = Math.max(height, layout.getHeight() + (i < (rowCount - 1) ? cellPadding : 0));
            }
            totalHeight += height;
        }
        return totalHeight;
    }

    private int getSumWidth() {
        int result = getPaddingLeft() + getPaddingRight();
        for(int columnWidth : columnWidths)
            result += columnWidth;
        return result;
    }

    private Paint.Align alignmentFor(int column) {
        switch(column) {
            case 0: return Paint.Align.LEFT;
            case 1: return Paint.Align.RIGHT;
            case 2: return Paint.Align.RIGHT;
            default: return Paint.Align.LEFT;
        }
    }

    /**
     * Widths restart at zero on each call. Each column takes its widest single-line text, rounded
     * up, plus cellPadding for every column but the last. Blank cells are skipped, so an all-blank
     * column stays 0. Example: texts 50.3 px and 72 px wide with padding 16 give the column 88.
     */
    private void measureColumns() {
        columnWidths = new int[columnCount];
        for(int i = 0; i < rowCount; ++i) {
            for(int j = 0; j < columnCount; ++j) {
                String text = cellText(i, j);
                if(h_2.r(text))
                    continue;
                double width = Layout.getDesiredWidth(text, paintFor(j));
                int padding = j < (columnCount - 1) ? this.cellPadding : 0;
                columnWidths[j] = Math.max(columnWidths[j], (int)Math.ceil(width) + padding);
            }
        }
    }

    private TextPaint paintFor(int columnIndex) {
        return (columnIndex == 1) ? boldPaint : regularPaint;
    }

    /**
     * Uses the text size, rounded up, rather than font metrics; a null paint counts as 0.
     */
    private int textHeight(TextPaint paint) {
        return paint == null ? 0 : (int)Math.ceil(paint.getTextSize());
    }

    // Takes the excess width from the cursor column first, then from the other columns in order.
    private void shrinkColumn(int maxWidth, int sumWidth) {
        // Column 0 is used when cursorColumn is 0 or out of range.
        int column = cursorColumn == 0 || cursorColumn >= columnCount ? 0 : cursorColumn;
        columnWidths[column] -= sumWidth - maxWidth;
        // If the cut makes the column negative, it is set to 0 and the overflow is taken from the
        // other columns in index order until it is covered. If every column reaches 0, the rest of
        // the excess is dropped. Example: widths [40, 100] with sum 140 and max 20 put column 0 at
        // -80; it becomes 0 and column 1 becomes 20.
        if(columnWidths[column] < 0) {
            int overflow = -columnWidths[column];
            for(int i = 0, len = columnWidths.length; i < len; ++i) {
                if(i == column) {
                    columnWidths[i] = 0;
                } else
                if(overflow <= columnWidths[i]) {
                    columnWidths[i] -= overflow;
                    break;
                } else {
                    overflow -= columnWidths[i];
                    columnWidths[i] = 0;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Nothing is drawn until there are rows and columns and a measure has filled columnWidths.
        if(columnCount <= 0 || rowCount <= 0 || columnWidths.length == 0)
            return;

        int y = getPaddingTop();
        for(int i = 0; i < rowCount; ++i) {
            int x = getPaddingLeft();
            int height = 0;
            // With both paints at one size, paddingTop below is always 0.
            int rowHeight = getMaxRowLineHeight();

            for(int j = 0; j < columnCount; ++j) {

                String text = cellText(i, j);
                TextPaint paint = paintFor(j);
                int padding = j < (columnCount - 1) && columnWidths[j] > cellPadding ? cellPadding : 0;
                int paddingTop = rowHeight - textHeight(paint);
                StaticLayout layout = new StaticLayout(text, paint, columnWidths[j] - padding, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);

                // A row's height is its tallest wrapped cell plus cellPadding. x moves by the full
                // column width, so each column's padding sits on its right.
                height = Math.max(height, layout.getHeight() + cellPadding);

                canvas.save();
                float left;
                switch (alignmentFor(j)) {
                    case RIGHT:
                        // Right-aligned text ends padding short of the column's right edge, using
                        // the width that ShevronHelper.layoutWidth reports for the layout.
                        left = columnWidths[j] + x - padding - ShevronHelper.INSTANCE.layoutWidth(layout);
                        break;
                    case CENTER:
                        left = columnWidths[j] / 2 + x;
                        break;
                    default:
                        left = x;
                        break;
                }
                canvas.translate(left, paddingTop + y);
                layout.draw(canvas);
                canvas.restore();
                x += columnWidths[j];
            }
            y += height;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With no rows or columns, View's default measure is used and the widths are not
        // recomputed.
        if(columnCount == 0 || rowCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureColumns();

        // AT_MOST caps the width at the content sum. For example, a spec of 300 and a sum of 360
        // give 300 and a 60 px cut, while a sum of 200 gives 200 and no cut.
        switch(specMode) {
            case MeasureSpec.AT_MOST:
                int sumWidth = getSumWidth();
                specWidth = Math.min(specWidth, sumWidth);
                if(sumWidth > specWidth)
                    shrinkColumn(specWidth, sumWidth);
                break;
            case MeasureSpec.UNSPECIFIED:
                specWidth = getSumWidth();
                break;
            // EXACTLY keeps the spec width, shrinking when the content is wider. When the content
            // is narrower, all the spare width goes to one column; for example, a spec of 300 and
            // a sum of 240 add 60 to column 0.
            case MeasureSpec.EXACTLY:
                sumWidth = getSumWidth();
                if(sumWidth > specWidth)
                    shrinkColumn(specWidth, sumWidth);
                else if(sumWidth < specWidth) {
                    int column = cursorColumn >= columnWidths.length ? 0 : cursorColumn;
                    columnWidths[column] += specWidth - sumWidth;
                }
                break;
        }

        // Under EXACTLY the spec height is kept as it is; the other modes use the content height,
        // capped under AT_MOST.
        switch(specHeightMode) {
            case MeasureSpec.AT_MOST:
                specHeight = Math.min(specHeight, getTotalHeight());
                break;
            case MeasureSpec.UNSPECIFIED:
                specHeight = getTotalHeight();
                break;
        }

        setMeasuredDimension(specWidth, specHeight);
    }

    /**
     * Only a changed value triggers a new layout and a redraw.
     */
    public final void setCellPadding(int padding) {
        if(this.cellPadding != padding) {
            cellPadding = padding;
            requestLayout();
            invalidate();
        }
    }

    /**
     * table must be non-null, since n() is called on it directly.
     */
    public final void setTableItem(TableItem table) {
        this.table = table;
        rowCount = table.n();
        requestLayout();
        invalidate();
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.rowCount = table == null ? 0 : table.n();

        // The column count is fixed at 2. Both paints take the sp_14 dimension as a pixel size,
        // with the regular paint in table_description color and the bold paint in black.
        columnCount = 2;
        float textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        Typeface regularTypeface = f_2.f(context, R.font.helvetica_roman);
        Typeface boldTypeface = f_2.f(context, R.font.helvetica_medium);

        regularPaint = new TextPaint();
        regularPaint.setTypeface(regularTypeface);
        regularPaint.setAntiAlias(true);
        regularPaint.setTextSize(textSize);
        regularPaint.setColor(ContextCompat.getColor(context, R.color.table_description));

        boldPaint = new TextPaint();
        boldPaint.setTypeface(boldTypeface);
        boldPaint.setAntiAlias(true);
        boldPaint.setTextSize(textSize);
        boldPaint.setColor(Color.BLACK);


        // An empty array makes onDraw return early until onMeasure fills it.
        columnWidths = new int[0];
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
