// A stand-in for the chart engine's OnDrawListener, not the engine itself.
package com.ixvario.charting.listener;

import com.ixvario.charting.data.DataSet;

public interface OnDrawListener {
    void onDrawFinished(DataSet dataSet);
}
