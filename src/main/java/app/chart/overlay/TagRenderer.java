/*
 * Draws labeled pointer boxes above or below each candle, one for each node in the candle's linked
 * list of ChartValueNode. Each frame needs this order: prepareLabels resets the label count and
 * entry lists and sizes the label arrays, computePoints lays out each box and records its path,
 * text, text position and color, and drawContent draws the recorded entries. The box geometry
 * comes from the measured size of "S" together with the style's padding, pointer width and
 * margins, all computed in initialize. A padded hit rectangle for each candle is stored in boxes
 * under the candle's key.
 */
package app.chart.overlay;

import A5.BarChartData;
import style.ChartStyle;
import renderer.BaseChartRenderer;
import model.Candle;
import model.ChartValueNode;
import chartlabel.LabelProvider;
import module.ChartEntry;
import app.chartutil.ChartUtils;
import chart.marker.ScaleUtils;
import chartrender.ChartView2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TagRenderer extends BaseChartRenderer<ChartView2> {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boxRect = new RectF();
    private final Rect textBounds = new Rect();
    /**
     * Only indices 0, 1 and 3 are read: x, the top anchor y and the bottom anchor y.
     */
    private final float[] anchorPoint = new float[4];
    private final float[] pointBuffer = new float[6];
    private final float[] tmpBuffer = new float[6];

    /**
     * Keyed by candle key; a later node on the same candle replaces the earlier rectangle, so only
     * the last one is kept.
     */
    private final HashMap boxes = new HashMap<>();

    private ChartStyle config;
    private LabelProvider dataProvider;
    private float contentHeight;

    private String[] labels;
    /**
     * Holds x,y pairs, with label i at indices 2i and 2i+1.
     */
    private float[] labelPositions;
    private int[] valueColors;
    private int labelCount = 0;
    private float halfBoxWidth, pointerGap, textOffset;
    private float bottomExtra;
    /**
     * fillEntries and strokeEntries get one entry each per addLabel call, so they stay the same
     * length.
     */
    private final List fillEntries = new ArrayList<>();
    private final List strokeEntries = new ArrayList<>();

    public TagRenderer() {

    }

    @Override
    public void initialize(ChartView2 renderer, ChartEntry dataProvider) {
        super.initialize(renderer, dataProvider);
        config = (ChartStyle) renderer.getConfig();
        this.dataProvider = (LabelProvider) dataProvider;

        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(config.dashWidth);
        // The dash pattern uses equal on and off lengths of dashWidth.
        strokePaint.setPathEffect(new DashPathEffect(new float[]{config.dashWidth, config.dashWidth}, 0f));

        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(config.textColor);
        textPaint.setTextSize(config.textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        ChartUtils.measureBounds(textPaint, textBounds, "S");

        // The cast to int happens before the shift; a text width of 10 with horizontal padding 4
        // gives 18, so the half width is 9.
        halfBoxWidth = (int) (textBounds.width() + config.boxPaddingX * 2) >> 1;
        contentHeight = textBounds.height() + config.boxPaddingY * 2;
        // The pointer width is truncated and doubled; 3.5 gives 6.
        pointerGap = ((int) config.pointerWidth) << 1;
        textOffset = (contentHeight - textBounds.height()) / 1.5f;
        // Leaves two thirds of pointerGap; 6 gives 4.
        bottomExtra =pointerGap-pointerGap/3;
        // The full box height includes room for the pointer.
        triangleHeight=contentHeight+ bottomExtra;
    }

    @Override
    public void draw(Canvas c, int offset, int count, float[] unitSpace) {
        drawContent(c, offset, count, unitSpace);
    }
    private float triangleHeight;
    @Override
    public boolean clipsToBounds() {
        return true;
    }

    @Override
    public void computePoints(int selected, int unitSpaceOffset, int xIndex, float[] unitSpace) {
        BarChartData d = (BarChartData) renderer.getModel();
        Candle data = (Candle) d.getCandle(xIndex);
        ChartValueNode tagNode = data.getValueNode();
        while (tagNode != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            int color = Color.parseColor(tagNode.getFillColor());
            int strokeColor = Color.parseColor(tagNode.getStrokeColor());
            fillPaint.setColor(color);
            strokePaint.setColor(color);
            Path disc = new Path();
            String label = tagNode.getLabel();
            layoutBox(data, tagNode, xIndex);
            Path box = new Path();
            // The node's stroke color is passed as the label's text color.
            addLabel(box, disc, label, color, strokeColor);
            tagNode = tagNode.getNext();
        }
    }

    private void layoutBox(Candle data, ChartValueNode tagNode, int xIndex) {
        anchorPoint[0] = xIndex + 0.5f;
        anchorPoint[1] = dataProvider.getTopValue(data);
        anchorPoint[3] = dataProvider.getBottomValue(data);
        renderer.mapPoints(entry.getMatrix(), anchorPoint);
applyPhaseScale(anchorPoint);
        // upperY lies above the top anchor and lowerY lies below the bottom anchor, each by the
        // margin plus the pointer gap.
        final float upperY = anchorPoint[1] - config.boxMargin - pointerGap;
        final float lowerY = anchorPoint[3] + config.boxMargin + pointerGap;

        boxRect.left = anchorPoint[0] - halfBoxWidth;
        boxRect.right = anchorPoint[0] + halfBoxWidth;
        // When the candle's first node is visible and this label is not "T", the side is fixed:
        // "S" goes above and any other label goes below, whatever the bounds.
        if( data.getValueNode()!=null&&data.getValueNode().isVisible()&&!tagNode.getLabel().equals("T")){
            if(tagNode.getLabel().equals("S")) {
                boxRect.top = upperY - triangleHeight;
                boxRect.bottom = upperY ;
            }else{
                boxRect.top = lowerY;
                boxRect.bottom = lowerY + triangleHeight;
            }
        }else {


            boolean isHighValue = tagNode.getLabel().equals("S");
            // "S" goes above unless it leaves the top bound, others go below unless they leave the bottom bound
            if ((upperY - triangleHeight < bounds.top) && isHighValue || !isHighValue && !(lowerY + triangleHeight > bounds.bottom)) {
                boxRect.top = lowerY;
                boxRect.bottom = lowerY + triangleHeight;
            } else {
                boxRect.top = upperY - triangleHeight;
                boxRect.bottom = upperY;
            }
        }
        // The hit rectangle is padded by boxInset on every side and by bottomExtra more at the
        // bottom.
        boxes.put(data.getKey(), new RectF(boxRect.left - config.boxInset, boxRect.top - config.boxInset, boxRect.right + config.boxInset, boxRect.bottom + config.boxInset+bottomExtra));
    }

    private void applyPhaseScale(float[] points) {
        if( renderer==null||renderer.getContext()==null){
            return;
        }
        float scale = ScaleUtils.INSTANCE.getScale(renderer.getContext());
        if ( scale == 1f) {
            return;
        }
        float baseline = bounds.centerY();
        points[1]= ScaleUtils.INSTANCE.scaleValue(points[1], baseline, scale);
        points[3]= ScaleUtils.INSTANCE.scaleValue(points[3], baseline, scale);
    }

    private void addLabel(Path paths, Path disc, String label, int color, int textColor) {
        float x = anchorPoint[0];
        float y;

        // A box whose bottom is at or above the top anchor lies above the candle, so its pointer
        // tip is the top anchor. The outline runs from the tip to the left base of the pointer,
        // around the box, and back through the right base.
        if( boxRect.bottom<=anchorPoint[1]){
            paths.moveTo(x,anchorPoint[1]);
            paths.lineTo(x - config.pointerWidth,boxRect.bottom);
            paths.lineTo(boxRect.left,boxRect.bottom);
            paths.lineTo(boxRect.left,boxRect.top);
            paths.lineTo(boxRect.right,boxRect.top);
            paths.lineTo(boxRect.right,boxRect.bottom);
            paths.lineTo(x + config.pointerWidth,boxRect.bottom);
            paths.close();
            // Above the candle, the text baseline sits textOffset above the box bottom; below it,
            // the baseline sits one text height plus textOffset under the box top.
            y=boxRect.bottom-textOffset;
        }else{
            paths.moveTo(x,anchorPoint[3]);
            paths.lineTo(x - config.pointerWidth,boxRect.top);
            paths.lineTo(boxRect.left,boxRect.top);
            paths.lineTo(boxRect.left,boxRect.bottom);
            paths.lineTo(boxRect.right,boxRect.bottom);
            paths.lineTo(boxRect.right,boxRect.top);
            paths.lineTo(x + config.pointerWidth,boxRect.top);
            paths.close();
            y=boxRect.top+textBounds.height()+textOffset;
        }


        int idx = labelCount;
        // Once the label arrays are full, text is dropped but the paths are still added, so the
        // lists can grow longer than labels.
        if (idx < labels.length) {
            labels[idx] = label;
            int i2 = idx << 1;
            labelPositions[i2] = x;
            labelPositions[i2 + 1] = y;
            valueColors[idx] = textColor;
            labelCount++;
        }
        fillEntries.add(new ColoredPath(color, paths));
        strokeEntries.add(new ColoredPath(color, disc));

    }

    @Override
    public void drawContent(Canvas c, int start, int end, float[] unitSpace) {

        if (dataProvider.getCount() == 0) {
            return;
        }
        c.save();
        c.clipRect(bounds);

        // Draws at most the smaller of the provider count and the label capacity, pairing fill
        // entry i, stroke entry i and label i.
        for (int i = 0; i < dataProvider.getCount() && i < labels.length; i++) {
            ColoredPath fill = (ColoredPath) fillEntries.get(i);
            ColoredPath stroke = (ColoredPath) strokeEntries.get(i);
            fillPaint.setColor(fill.getColor());
            strokePaint.setColor(stroke.getColor());
            c.drawPath(fill.getPath(), fillPaint);
            c.drawPath(stroke.getPath(), strokePaint);
            int idx = i << 1;
            textPaint.setColor(valueColors[i]);
            c.drawText(labels[i], labelPositions[idx], labelPositions[idx + 1], textPaint);

        }

        c.restore();

    }

    @Override
    public void prepareLabels(Canvas c, int start, int end, float[] unitSpace) {
        labelCount = 0;
        // The arrays only grow when the count exceeds their length and never shrink; the lists are
        // cleared so each frame starts empty.
        if (labels == null || dataProvider.getCount() > labels.length) {
            labels = new String[dataProvider.getCount()];
            labelPositions = new float[labels.length << 1];
            valueColors = new int[labels.length];
        }
        fillEntries.clear();
        strokeEntries.clear();

    }
}
