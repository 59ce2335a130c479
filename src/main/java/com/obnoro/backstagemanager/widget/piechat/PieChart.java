/*
 * Draws a pie or ring chart from one PieData in onDraw. It sums the entry values and draws the
 * legend first, so that its width can be reserved, then fits a content rectangle with
 * ViewPortHandler. It then sizes the radius and draws the slices as arcs, the tinted ring and
 * hole, the values and the centre text. The setters only store settings: setData, highlightValues
 * and each animation frame call invalidate, and the other setters take effect at the next redraw.
 * animateY moves mPhase from 0 to 1, and mPhase scales every slice's sweep. valueText turns each
 * value into a percent when asked and formats it with the data's PercentFormatter.
 */
package com.obnoro.backstagemanager.widget.piechat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A pie (or ring, with a hole) of the slices of one PieDataSet, with a centre text, the values
 * of the slices and an optional legend. It takes no touch: the rows that hold it switch touch off.
 */
public class PieChart extends View {

    /** A part of the chart that can be switched off. */
    public static class Component {
        boolean mEnabled = true;

        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }
    }

    /**
     * Pixels per dp. Every size given in dp (offsets, value text size, slice space, selection
     * shift, line gap) is multiplied by it at draw time.
     */
    private final float mDensity = getResources().getDisplayMetrics().density;
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Component mDescription = new Component();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCenterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Left, top, right and bottom in dp, in that order. onDraw scales them by mDensity.
     */
    private final float[] mOffsets = new float[4];
    /**
     * Entries are matched by identity, since PieEntry does not override equals: a new entry with
     * the same value is not highlighted.
     */
    private final Set<PieEntry> mHighlighted = new HashSet<>();
    private PieData mData;
    private CharSequence mCenterText;
    private boolean mUsePercentValues, mDrawHole = true, mDrawCenterText = true;
    private int mHoleColor = Color.WHITE, mTransparentCircleColor = Color.WHITE, mTransparentCircleAlpha = 100;
    /**
     * Angles run clockwise from 3 o'clock, so 270 starts the first slice at 12 o'clock. A phase of
     * 1 draws the full sweeps.
     */
    private float mHoleRadius = 50f, mTransparentCircleRadius = 55f, mRotationAngle = 270f, mPhase = 1f;
    /**
     * Written by onDraw and read by drawValues, so drawValues has to run after onDraw sets them in
     * the same frame.
     */
    private float mCenterX, mCenterY, mRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The centre text is 12 dp, converted to pixels once here.
        mCenterPaint.setTextSize(12f * mDensity);
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    /** Highlights these entries (their slices stand out by the selection shift); null clears. */
    public void highlightValues(PieEntry[] entries) {
        mHighlighted.clear();
        // A HashSet keeps a repeated entry only once.
        if (entries != null) mHighlighted.addAll(Arrays.asList(entries));
        invalidate();
    }

    /** Values are drawn as their percent of the total. */
    public void setUsePercentValues(boolean usePercent) {
        // There is no invalidate here, so the change shows at the next redraw.
        mUsePercentValues = usePercent;
    }

    /** No description text is ever set here, so there is nothing for it to draw. */
    public Component getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** This and the three touch settings below: the chart takes no touch, so they change nothing. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Offsets around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsets[0] = left;
        mOffsets[1] = top;
        mOffsets[2] = right;
        mOffsets[3] = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterPaint.setTypeface(typeface);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public void setDrawCenterText(boolean draw) {
        mDrawCenterText = draw;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** In percent of the radius; the ring between the hole and it is tinted. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    /** The entries here carry no labels, so there are none to draw either way. */
    public void setDrawEntryLabels(boolean draw) {
    }

    /** Angle of the first slice's start in degrees, clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** Grows the slices from zero to their angles over the duration. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The eased fraction is stored as the phase, and every sweep is multiplied by it.
                // At 0.5, a slice that is a quarter of the total sweeps 45 degrees instead of 90.
                mPhase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float total() {
        float total = 0f;
        // A total of 0 makes every sweep and percent 0 further on, instead of dividing by zero.
        for (PieEntry e : mData.mDataSet.mEntries) total += e.mValue;
        return total;
    }

    private String valueText(float value, float total) {
        // With percents on, value 25 of total 200 gives 12.5, which the formatter writes as "12.5
        // %". Without a formatter, String.valueOf gives "12.5".
        float v = mUsePercentValues ? (total == 0f ? 0f : value / total * 100f) : value;
        return mData.mFormatter != null ? mData.mFormatter.getFormattedValue(v) : String.valueOf(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data or no entries, nothing at all is drawn, the legend included.
        if (mData == null || mData.mDataSet.mEntries.isEmpty()) return;
        PieDataSet set = mData.mDataSet;
        List<PieEntry> entries = set.mEntries;
        float total = total(), d = mDensity;
        mValuePaint.setTextSize(mData.mValueTextSize * d);
        // The legend is drawn before the viewport is set because its returned width becomes an
        // extra side offset.
        float legend = mLegend.mEnabled ? drawLegend(canvas, total) : 0f;
        // A legend drawn inside reserves no room, so it overlaps the chart area.
        if (mLegend.mDrawInside) legend = 0f;
        boolean right = mLegend.mHorizontal == Legend.LegendHorizontalAlignment.RIGHT;
        // The legend width goes to the right inset when the legend is right-aligned and to the
        // left inset otherwise. For example, 5 dp offsets at density 2 with a 60 px legend on the
        // left give a 70 px left inset.
        mViewPortHandler.restrainViewPort(mOffsets[0] * d + (right ? 0f : legend), mOffsets[1] * d,
                mOffsets[2] * d + (right ? legend : 0f), mOffsets[3] * d, getWidth(), getHeight());
        RectF c = mViewPortHandler.mContentRect;
        boolean outside = set.mValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float shift = set.mSelectionShift * d;
        mCenterX = c.centerX();
        mCenterY = c.centerY();
        // Half the shorter side, minus the selection shift, so a highlighted slice grown by the
        // shift still fits. With outside values, the radius is also divided by 1 + part-one length
        // so that the outward line ends inside. For example, 400×300 content with a 36 px shift
        // gives 150 - 36 = 114, and 114 / 1.3 ≈ 87.7.
        mRadius = Math.max(0f, Math.min(c.width(), c.height()) / 2f - shift) / (outside ? 1f + set.mLinePart1Length : 1f);
        if (outside) {
            float text = 0f;
            for (PieEntry e : entries) text = Math.max(text, mValuePaint.measureText(valueText(e.mValue, total)));
            // This is the radius at which the line reach r·(1+p1+p2), plus the widest value and a
            // 4 dp gap, fits in half the width. For example, width 400, text 60 and density 2 give
            // (200 - 60 - 8) / 1.7 ≈ 77.6, which then wins over 87.7.
            float fit = (c.width() / 2f - text - 4f * d) / (1f + set.mLinePart1Length + set.mLinePart2Length);
            mRadius = Math.max(0f, Math.min(mRadius, fit));
        }
        // A percent of the radius: 50 of a radius of 80 gives a hole of 40.
        float hole = mDrawHole ? mRadius * mHoleRadius / 100f : 0f;
        // Turns the slice space, an arc length in px at the outer edge, into degrees (s / r
        // radians). For example, 4 px at radius 80 gives 0.05 rad ≈ 2.86°. A single slice gets no
        // gap.
        float gap = entries.size() > 1 && mRadius > 0f ? (float) Math.toDegrees(set.mSliceSpace * d / mRadius) : 0f;
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0f ? 0f : entries.get(i).mValue / total * 360f * mPhase;
            // A highlighted slice stands out by being drawn with a radius larger by the shift.
            float r = mHighlighted.contains(entries.get(i)) ? mRadius + shift : mRadius;
            mOval.set(mCenterX - r, mCenterY - r, mCenterX + r, mCenterY + r);
            mPaint.setColor(set.getColor(i));
            // Each wedge starts half a gap late and ends half a gap early, so a gap is split over
            // both sides. The angle still advances by the full sweep, so gaps never add up.
            // Math.max keeps a slice thinner than the gap from getting a negative sweep.
            canvas.drawArc(mOval, angle + gap / 2f, Math.max(0f, sweep - gap), true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            // The tinted circle comes before the hole, so only the band between the hole and
            // mTransparentCircleRadius stays tinted.
            mPaint.setColor(mTransparentCircleColor);
            // The alpha is set after setColor, because setColor replaces the alpha. The next
            // setColor then brings the hole back to its own colour's alpha.
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, hole, mPaint);
        }
        // The values come after the hole, so labels on the ring are not painted over.
        drawValues(canvas, total, hole, outside);
        if (mDrawCenterText && mCenterText != null && mCenterText.length() > 0) {
            // 1.41 ≈ √2: the side of a square inscribed in a circle of that radius. A hole of 40
            // gives a text width of 56 px, and the text is wrapped to it.
            int width = (int) (hole > 0f ? hole * 1.41f : mRadius * 1.41f);
            // Nothing is left to draw after the centre text, so returning here skips only the
            // text.
            if (width <= 0) return;
            StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), mCenterPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            // The layout's top-left corner is placed so that the text block is centred on the
            // chart centre.
            canvas.translate(mCenterX - width / 2f, mCenterY - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /** Each value at the middle of its slice's ring, or outside at the end of a two-part line. */
    private void drawValues(Canvas canvas, float total, float hole, boolean outside) {
        PieDataSet set = mData.mDataSet;
        // The angle walk repeats onDraw's walk, so each mid angle matches its slice. The gap is
        // split evenly, so it does not move the middle of a slice.
        float angle = mRotationAngle, lineGap = 4f * mDensity;
        // ascent is negative. Subtracting half of ascent + descent from y centres the glyphs
        // vertically on the point.
        float textOffset = (mValuePaint.ascent() + mValuePaint.descent()) / 2f;
        mPaint.setColor(set.mValueLineColor);
        mPaint.setStrokeWidth(mDensity);
        for (int i = 0; i < set.mEntries.size(); i++) {
            float value = set.mEntries.get(i).mValue;
            float sweep = total == 0f ? 0f : value / total * 360f * mPhase;
            // Canvas y grows downward, so cos and sin of a clockwise angle give the slice's
            // direction directly.
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            // A zero value is skipped only after the angle has advanced, which keeps later labels
            // on their own slices.
            if (value == 0f) continue;
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid), x, y;
            mValuePaint.setColor(mData.getValueTextColor(i));
            String text = valueText(value, total);
            if (outside) {
                // The line starts a percentage of the way across the ring from its inner edge.
                // With a hole of 40, a radius of 80 and 75, that is 40 + 40·0.75 = 70.
                float r0 = hole + (mRadius - hole) * set.mLinePart1Offset / 100f;
                // With a radius of 80 and a part one of 0.3, the bend is at 104.
                float r1 = mRadius * (1f + set.mLinePart1Length);
                float x1 = mCenterX + r1 * cos, y1 = mCenterY + r1 * sin;
                // The second part runs horizontally toward the side the slice is on,
                // mRadius·mLinePart2Length long (32 px for 0.4 of 80).
                x = x1 + (cos >= 0f ? 1f : -1f) * mRadius * set.mLinePart2Length;
                y = y1;
                canvas.drawLine(mCenterX + r0 * cos, mCenterY + r0 * sin, x1, y1, mPaint);
                canvas.drawLine(x1, y1, x, y, mPaint);
                // The text grows away from the line end on each side, 4 dp from it.
                mValuePaint.setTextAlign(cos >= 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x += cos >= 0f ? lineGap : -lineGap;
            } else {
                // Halfway across the ring. With no hole, this is half the radius.
                float r = (hole + mRadius) / 2f;
                x = mCenterX + r * cos;
                y = mCenterY + r * sin;
                mValuePaint.setTextAlign(Paint.Align.CENTER);
            }
            canvas.drawText(text, x, y - textOffset, mValuePaint);
        }
        // mValuePaint is shared with drawLegend, which expects left alignment on the next frame.
        mValuePaint.setTextAlign(Paint.Align.LEFT);
    }

    /** The data set's label, then a colour box and the value of each slice; returns its width. */
    private float drawLegend(Canvas canvas, float total) {
        PieDataSet set = mData.mDataSet;
        // The colour box is as tall as the text, and each row is 1.5 times that. Text starts one
        // row height after the box, leaving a gap of half a box. width is the widest of the label
        // and each box plus its value.
        float box = mValuePaint.getTextSize(), row = box * 1.5f, width = mValuePaint.measureText(set.mLabel);
        for (PieEntry e : set.mEntries) width = Math.max(width, row + mValuePaint.measureText(valueText(e.mValue, total)));
        boolean vertical = mLegend.mOrientation == Legend.LegendOrientation.VERTICAL;
        int count = set.mEntries.size() + 1;
        // A right-aligned legend is placed to end at the view's right edge. Laid out horizontally,
        // it is count cells of width each, so 3 entries and a width of 50 take 200 px.
        float x = mLegend.mHorizontal == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - (vertical ? width : width * count) : 0f;
        // Any vertical alignment other than TOP puts the legend at the bottom.
        float y = mLegend.mVertical == Legend.LegendVerticalAlignment.TOP ? 0f : getHeight() - (vertical ? row * count : row);
        // Centres the text vertically in its row.
        float textOffset = row / 2f - (mValuePaint.ascent() + mValuePaint.descent()) / 2f;
        mValuePaint.setColor(Color.DKGRAY);
        canvas.drawText(set.mLabel, x, y + textOffset, mValuePaint);
        for (int i = 0; i < set.mEntries.size(); i++) {
            // The label takes the first row or cell, so each entry moves one step on before it is
            // drawn.
            if (vertical) y += row; else x += width;
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(x, y + (row - box) / 2f, x + box, y + (row + box) / 2f, mPaint);
            canvas.drawText(valueText(set.mEntries.get(i).mValue, total), x + row, y + textOffset, mValuePaint);
        }
        // Only a vertical legend reports its width. A horizontal one returns 0 and reserves no
        // side room.
        return vertical ? width : 0f;
    }
}
