// A stand-in for the chart engine's ScatterDataSet, not the engine itself. The shapes are the
// project's own renderers in chart.scatter.shape.
package com.ixvario.charting.data;

import chart.scatter.shape.ChevronDownShape;
import chart.scatter.shape.ChevronUpShape;
import chart.scatter.shape.CircleShape;
import chart.scatter.shape.CrossShape;
import chart.scatter.shape.ScatterShapeRenderer;
import chart.scatter.shape.SquareShape;
import chart.scatter.shape.TriangleShape;
import chart.scatter.shape.XShape;

import com.ixvario.charting.charts.ScatterChart;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> {
    /** No hole colour: the hole stays unfilled. */
    public static final int COLOR_NONE = 0x00112233;

    private float mShapeSize = 15f;
    private float mScatterShapeHoleRadius = 0f;
    private int mScatterShapeHoleColor = COLOR_NONE;
    private ScatterShapeRenderer mShapeRenderer = new SquareShape();

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        switch (shape) {
            case CIRCLE:
                mShapeRenderer = new CircleShape();
                break;
            case TRIANGLE:
                mShapeRenderer = new TriangleShape();
                break;
            case CROSS:
                mShapeRenderer = new CrossShape();
                break;
            case X:
                mShapeRenderer = new XShape();
                break;
            case CHEVRON_UP:
                mShapeRenderer = new ChevronUpShape();
                break;
            case CHEVRON_DOWN:
                mShapeRenderer = new ChevronDownShape();
                break;
            default:
                mShapeRenderer = new SquareShape();
                break;
        }
    }

    public ScatterShapeRenderer getShapeRenderer() {
        return mShapeRenderer;
    }

    public void setScatterShapeSize(float size) {
        mShapeSize = size;
    }

    public float getScatterShapeSize() {
        return mShapeSize;
    }

    public void setScatterShapeHoleRadius(float radius) {
        mScatterShapeHoleRadius = radius;
    }

    public float getScatterShapeHoleRadius() {
        return mScatterShapeHoleRadius;
    }

    public int getScatterShapeHoleColor() {
        return mScatterShapeHoleColor;
    }
}
