/*
 * Draws a two-column table of text rows straight onto a canvas, with no child views. setTableItem
 * stores the TableItem and its row count and asks for a new layout. onMeasure then builds one
 * width per column from each cell's unwrapped text width plus cellPadding, narrows or widens those
 * widths to fit the width spec, and wraps every cell to find the height. onDraw reuses those same
 * widths, so nothing is drawn until a measure pass with rows has run.
 */
package com.evsario.card_components.tableitem

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.evsario.data.ussdmenu.RowItem
import com.evsario.data.ussdmenu.TableItem
import resources.R
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class TableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    companion object

    private var table: TableItem? = null
    /**
     * Starts at 0 because table is still null here; only setTableItem gives it a real count.
     */
    private var rowCount: Int = table?.getItemCount() ?: 0
    private val columnCount: Int = 2
    /**
     * Pixel width per column, written in onMeasure and read by getTotalHeight and onDraw; empty
     * until the first measure that has rows.
     */
    private var columnWidths = intArrayOf()
    /**
     * Column that takes any width change in onMeasure; while it is 0, column 0 both gives up and
     * absorbs width.
     */
    private var focusColumn: Int = 0

    private val titlePaint: TextPaint
    private val valuePaint: TextPaint

    /**
     * Both paints get the same text size, so the line-height offset in onDraw works out to 0; only
     * typeface and colour differ.
     */
    init {
        val textSize = context.resources.getDimensionPixelSize(R.dimen.table_text_size).toFloat()

        val boldTypeface = ResourcesCompat.getFont(context, R.font.secondary_font)
        val regularTypeface = ResourcesCompat.getFont(context, R.font.primary_font)

        titlePaint = TextPaint().apply {
            typeface = boldTypeface
            isAntiAlias = true
            this.textSize = textSize
            color = ContextCompat.getColor(context, R.color.table_label_text)
        }
        valuePaint = TextPaint().apply {
            typeface = regularTypeface
            isAntiAlias = true
            this.textSize = textSize
            color = Color.BLACK
        }
    }

    /**
     * Width of the widest wrapped line, used to push right-aligned text against its column's right
     * edge.
     */
    private fun maxLineWidth(layout: StaticLayout): Float {
        var maxWidth = 0F
        for (i in 0 until layout.lineCount) {
            maxWidth = max(maxWidth, layout.getLineWidth(i))
        }
        return maxWidth
    }

    private fun columnAlign(column: Int): Paint.Align {
        return when (column) {
            1, 2 -> Paint.Align.RIGHT
            else -> Paint.Align.LEFT
        }
    }

    private var cellPadding: Int = 0

    /**
     * Relayout is requested only when the padding actually changes.
     */
    fun setCellPadding(padding: Int) {
        if (cellPadding != padding) {
            cellPadding = padding
            requestLayout()
            invalidate()
        }
    }

    /**
     * Each column gets its widest non-blank cell, rounded up, plus cellPadding except on the last
     * column; with padding 16, label widths 40.3 and 55 give max(41+16, 55+16) = 71.
     */
    private fun computeColumnWidths() {
        columnWidths = IntArray(columnCount)
        for (row in 0 until rowCount) {
            for (column in 0 until columnCount) {
                val paint = paintForColumn(column)
                val text = cellText(row, column)
                if (!text.isBlank()) {
                    val desiredWidth = Layout.getDesiredWidth(text, paint).toDouble()
                    val withPad = if (column < columnCount - 1) cellPadding else 0
                    columnWidths[column] = max(columnWidths[column], ceil(desiredWidth).toInt() + withPad)
                }
            }
        }
    }

    // Takes the overflow out of the preferred column first, then out of the other columns in order
    private fun shrinkColumnWidths(desiredWidth: Int, currentWidth: Int) {
        // A focus of 0 or past the last column both fall back to column 0.
        val focusIsOutOfBounds = focusColumn == 0 || focusColumn >= columnCount
        val preferredColumn = if (focusIsOutOfBounds) 0 else focusColumn
        // Widths [71, 120] squeezed from 191 to 150 leave column 0 at 71 - 41 = 30.
        columnWidths[preferredColumn] -= currentWidth - desiredWidth

        if (columnWidths[preferredColumn] < 0) {
            var extraWidth = -columnWidths[preferredColumn]

            // Squeezed to 50 instead, column 0 would reach -70: it is set to 0 and the remaining
            // 70 comes from column 1, leaving [0, 50].
            for (column in columnWidths.indices) {
                if (column == preferredColumn) {
                    columnWidths[column] = 0
                    continue
                }
                if (extraWidth <= columnWidths[column]) {
                    columnWidths[column] -= extraWidth
                    return
                }
                extraWidth -= columnWidths[column]
                columnWidths[column] = 0
            }
        }
    }

    private fun paintForColumn(column: Int): TextPaint {
        return if (column == 1) valuePaint else titlePaint
    }

    /**
     * Tallest single-line height among the column paints, taken from text size rather than font
     * metrics.
     */
    private fun getMaxRowLineHeight(): Int {
        var maxHeight = 0
        for (column in 0 until columnCount) {
            maxHeight = max(maxHeight, textLineHeight(paintForColumn(column)))
        }
        return maxHeight
    }

    private fun textLineHeight(textPaint: TextPaint?): Int {
        if (textPaint == null) {
            return 0
        }
        return ceil(textPaint.textSize.toDouble()).toInt()
    }

    private fun getSumWidth(): Int {
        var sum = paddingLeft + paddingRight
        for (width in columnWidths) {
            sum += width
        }
        return sum
    }

    private fun getTotalHeight(): Int {
        var totalHeight = paddingTop + paddingBottom

        for (row in 0 until rowCount) {
            var maxCelHeight = 0

            for (column in 0 until columnCount) {
                val paint = paintForColumn(column)
                val text = cellText(row, column)
                // Padding is held back only on non-last columns, and only while the column is
                // wider than it, so a column shrunk below the padding never gets a negative wrap
                // width.
                val padding = if (column < columnCount - 1) {
                    if (columnWidths[column] > cellPadding) {
                        cellPadding
                    } else {
                        0
                    }
                } else {
                    0
                }

                val layout = StaticLayout(
                    text,
                    paint,
                    columnWidths[column] - padding,
                    Layout.Alignment.ALIGN_NORMAL,
                    1F,
                    0F,
                    true
                )
                // Every row except the last adds cellPadding below its tallest wrapped cell.
                maxCelHeight = max(maxCelHeight, layout.height + if (row < rowCount - 1) cellPadding else 0)
            }
            totalHeight += maxCelHeight
        }
        return totalHeight
    }

    /**
     * Column 0 is the row's first field; column 1 joins fields two and three with a space when
     * both are non-blank, such as "12.50" and "EUR" giving "12.50 EUR", and otherwise shows field
     * two alone. Rows that are not RowItem, and blank results, become an empty string.
     */
    fun cellText(row: Int, column: Int): String {
        val text = when (column) {
            0 -> {
                (table?.getItem(row) as? RowItem)?.getColumn1()
            }
            1 -> {
                val column3 = (table?.getItem(row) as? RowItem)?.getColumn3()
                val column2 = (table?.getItem(row) as? RowItem)?.getColumn2()

                if (!column3.isNullOrBlank() && !column2.isNullOrBlank()) {
                    "$column2 $column3"
                } else {
                    column2
                }
            }
            else -> {
                null
            }
        }

        if (!text.isNullOrBlank()) {
            return text.toString()
        }

        return ""
    }

    fun setTableItem(table: TableItem) {
        this.table = table
        rowCount = table.getItemCount()
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Also stops drawing when columnWidths is still empty because no measure has run yet.
        if (rowCount <= 0 || columnWidths.isEmpty()) {
            return
        }

        var y = paddingTop
        for (row in 0 until rowCount) {
            var x = paddingLeft
            // The tallest single-line height is the same for every row, yet it is recomputed for
            // each one.
            val maxRowLineHeight = getMaxRowLineHeight()
            var maxCelHeight = 0

            for (column in 0 until columnCount) {
                val text = cellText(row, column)
                val paint = paintForColumn(column)
                val padding = if (column < columnCount - 1) {
                    if (columnWidths[column] > cellPadding) {
                        cellPadding
                    } else {
                        0
                    }
                } else {
                    0
                }

                val width = columnWidths[column] - padding
                // Moves text in a smaller paint down so its first line shares a baseline with the
                // larger paint.
                val diffLineHeight = maxRowLineHeight - textLineHeight(paint)

                val layout = StaticLayout(
                    text,
                    paint,
                    width,
                    Layout.Alignment.ALIGN_NORMAL,
                    1F,
                    0F,
                    true
                )

                // Unlike getTotalHeight, every row here, the last included, advances by
                // cellPadding.
                maxCelHeight = max(maxCelHeight, layout.height + cellPadding)

                canvas.save()
                canvas.translate(
                    when (columnAlign(column)) {
                        Paint.Align.CENTER -> x + columnWidths[column] / 2
                        // Right alignment ends the widest line at the column's width minus its
                        // padding, so the value sits flush against the column's right edge.
                        Paint.Align.RIGHT -> x + columnWidths[column] - padding - maxLineWidth(layout)
                        else -> x
                    }.toFloat(), y + diffLineHeight.toFloat()
                )
                layout.draw(canvas)
                canvas.restore()
                x += columnWidths[column]
            }
            y += maxCelHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // With no rows the default View sizing is used and columnWidths keep whatever they held
        // before.
        if (rowCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        computeColumnWidths()

        // AT_MOST keeps the natural width when it fits, otherwise it squeezes the columns to the
        // limit.
        when (widthMode) {
            MeasureSpec.AT_MOST -> {
                val desiredWidth = getSumWidth()
                widthSize = min(widthSize, desiredWidth)
                if (desiredWidth > widthSize) {
                    shrinkColumnWidths(widthSize, desiredWidth)
                }
            }

            MeasureSpec.EXACTLY -> {
                val desiredWidth = getSumWidth()
                if (desiredWidth > widthSize) {
                    shrinkColumnWidths(widthSize, desiredWidth)
                } else if (desiredWidth < widthSize) {
                    // When focusColumn is a valid index that column takes all the slack, otherwise
                    // column 0 does; widths [71, 120] in an exact 300 with no padding become [180,
                    // 120].
                    val focusIsOutOfBounds = focusColumn < columnWidths.size
                    val preferredColumn = if (focusIsOutOfBounds) focusColumn else 0

                    columnWidths[preferredColumn] += (widthSize - desiredWidth)
                }
            }
            // With no constraint, the view reports the sum of the natural column widths plus its
            // horizontal padding.
            MeasureSpec.UNSPECIFIED -> {
                widthSize = getSumWidth()
            }
        }

        // An EXACTLY height keeps the given size, while AT_MOST and UNSPECIFIED use the wrapped
        // table height, with AT_MOST capping it at the limit.
        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                val desiredHeight = getTotalHeight()
                heightSize = min(heightSize, desiredHeight)
            }
            MeasureSpec.UNSPECIFIED -> {
                heightSize = getTotalHeight()
            }
        }

        setMeasuredDimension(widthSize, heightSize)
    }
}
