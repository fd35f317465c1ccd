package model;

import java.util.Date;

/** An item of the chart's series: a point in time. */
public class ChartItem {
    protected Date date;

    public ChartItem(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
