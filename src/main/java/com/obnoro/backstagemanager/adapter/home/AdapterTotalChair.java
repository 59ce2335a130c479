/*
 * Draws one donut chart per chair type, showing how its normal, waiting and repair counts split.
 * convert writes the three counts to text views. initChart then styles the chart and sets a centre
 * label of the total over the type name, and setData turns the counts into percentage slices.
 * Shares are computed in hundredths of a percent by integer division, then rounded by totalMoney
 * and totalMoneyOne. When a repair slice exists, it takes whatever the other two leave of 100,
 * unless the three already sum to exactly 100.
 */
package com.obnoro.backstagemanager.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;
import com.obnoro.backstagemanager.widget.piechat.Easing;
import com.obnoro.backstagemanager.widget.piechat.Legend;
import com.obnoro.backstagemanager.widget.piechat.PercentFormatter;
import com.obnoro.backstagemanager.widget.piechat.PieChart;
import com.obnoro.backstagemanager.widget.piechat.PieData;
import com.obnoro.backstagemanager.widget.piechat.PieDataSet;
import com.obnoro.backstagemanager.widget.piechat.PieEntry;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterTotalChair extends BaseQuickAdapter<MassageChairEntity.ContentsBean.ResultBean, BaseViewHolder> {
    private Context mContext;

    public AdapterTotalChair(Context mContext, @Nullable List<MassageChairEntity.ContentsBean.ResultBean> data) {
        super(R.layout.item_total_chair, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MassageChairEntity.ContentsBean.ResultBean item) {

        //正常
        helper.setText(R.id.mTotalChairAlreadyNum, "" + item.getNormalCount());
        //停待
        helper.setText(R.id.mTotalChairWaitNum, "" + item.getStayCount());
        //维修
        helper.setText(R.id.mTotalChairMaintenanceNum, "" + item.getService());

        // Sum of the three counts, e.g. 12 for counts 5, 4 and 3; it becomes the first line of the
        // centre text.
        int mTotalInt = item.getNormalCount() + item.getStayCount() + item.getService();

        String mCenterTextStr = mTotalInt + "\n" + item.getTypeName();

        //初始化饼装图
        PieChart mPieChart = helper.getView(R.id.mTotalTopChart);

        // index is the length of "\n" plus the type name, so the spans split the centre text right
        // after the total: for "12\nTypeA" (length 8), index is 6, and the total gets the range 0
        // to 2.
        initChart(mPieChart, item.getTypeName().length() + 1, mCenterTextStr);
        setData(mPieChart, 0, item);
    }

    private void initChart(PieChart mPieChart, int index, String mCenterTextStr) {
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setTouchEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        //设置中间文件
        Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");

        mPieChart.setCenterTextTypeface(Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf"));
        mPieChart.setCenterText(generateCenterSpannableText(index, mCenterTextStr));

        mPieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(61f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setDrawEntryLabels(false);

        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * Enlarges the part before length minus index (the total), puts a typeface span on the first
     * characters, and colours the rest (the newline and type name). index must lie between 0 and
     * the text length, because both ranges start or end at length minus index.
     */
    private SpannableString generateCenterSpannableText(int index, String mCenterTextStr) {
        SpannableString s = new SpannableString(mCenterTextStr);
        s.setSpan(new RelativeSizeSpan(1.7f), 0, mCenterTextStr.length() - index, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), 0);
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");

        // The end 5 is cut to the text's length, because setSpan rejects an end beyond the text.
        s.setSpan(new TypefaceSpan("efault-bold"), 0, Math.min(5, s.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), mCenterTextStr.length() - index, s.length(), 0);
        return s;
    }

    /**
     * Adds one entry and one colour for each non-zero count. With all counts zero it adds a single
     * grey entry of 100.
     */
    private void setData(PieChart mPieChart, int index, MassageChairEntity.ContentsBean.ResultBean entity) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        // A null entity returns before any data is set, so the chart gets no new data.
        if (null == entity)
            return;

        ArrayList<Integer> colors = new ArrayList<>();
        float mNormalPercentF = 0f;
        float mStayPercentF = 0f;
        // Each positive count adds one entry and one colour in the same order, so the colours line
        // up with the slices. Zero or negative counts add no slice.
        if (entity.getNormalCount() > 0 || entity.getStayCount() > 0 || entity.getService() > 0) {
            if (entity.getNormalCount() > 0) {
                // Integer division gives hundredths of a percent, truncated: counts 1, 2 and 0
                // give 10000 / 3 = 3333, which totalMoney keeps and / 100 turns into 33.33.
                double mNormalPercent = entity.getNormalCount() * 10000 / (entity.getNormalCount() + entity.getStayCount() + entity.getService());
                mNormalPercentF = totalMoney(mNormalPercent) / 100;
                entries.add(new PieEntry(mNormalPercentF));
                colors.add(Color.parseColor("#437AEC"));
            }
            if (entity.getStayCount() > 0) {
                double mStayPercent = entity.getStayCount() * 10000 / (entity.getNormalCount() + entity.getStayCount() + entity.getService());
                mStayPercentF = totalMoney(mStayPercent) / 100;
                // The waiting slice is also rounded to one decimal: with counts 1, 2 and 0 it is
                // 20000 / 3 = 6666, so 66.66 becomes 66.7.
                entries.add(new PieEntry(totalMoneyOne(mStayPercentF)));
                colors.add(Color.parseColor("#00C87A"));
            }
            if (entity.getService() > 0) {
                double mServicePercent = entity.getService() * 10000 / (entity.getNormalCount() + entity.getStayCount() + entity.getService());
                float mServicePercentF = totalMoney(mServicePercent) / 100;
                colors.add(Color.parseColor("#FF4358"));

                // This is an exact float comparison, and the repair slice keeps its own value only
                // when the two-decimal shares total exactly 100. Counts 1, 1 and 1 give 33.33
                // each, which sum to 99.99, so repair becomes 100 - (33.3 + 33.3) = 33.4.
                if ((mNormalPercentF + mStayPercentF + mServicePercentF) == 100) {

                    entries.add(new PieEntry(mServicePercentF));
                } else {

                    entries.add(new PieEntry(100 - (totalMoneyOne(mNormalPercentF) + totalMoneyOne(mStayPercentF))));
                }
            }
        } else {
            entries.add(new PieEntry(100));
            colors.add(Color.parseColor("#999999"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(5f);

        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart2Length(0.2f);
        // colors gets at least one element on every path (one per positive count, or the fallback
        // entry), so get(0) is in range.
        dataSet.setValueLineColor(colors.get(0));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColors(colors);
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    /**
     * Rounds half-up to two decimals, then formats and reparses the value. The US symbols make the
     * decimal separator a dot, so Float.valueOf can parse the text whatever the default locale is.
     */
    public float totalMoney(double money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        double total = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.valueOf(df.format(total));
    }

    /**
     * Works like totalMoney but at one decimal, e.g. 66.66 becomes 66.7.
     */
    public float totalMoneyOne(double money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        double total = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.valueOf(df.format(total));
    }
}
