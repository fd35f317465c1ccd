package model;

/**
 * The lines of one indicator: its name and, per line, the parameter value, whether it is shown,
 * and its colour. Saved as JSON by the index settings (chart_index_config).
 */
public class ChartSeries {
    public String name;
    public ChartSeriesItem[] items;

    public ChartSeries(String name, ChartSeriesItem[] items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setValues(int index, int[] values) {
        for (int i = 0; i < Math.min(values.length, items.length); i++) {
            items[i].value = values[i];
        }
    }

    public void setValuesAndFlags(int index, int[] values, boolean[] flags) {
        setValues(index, values);
        for (int i = 0; i < Math.min(flags.length, items.length); i++) {
            items[i].checked = flags[i];
        }
    }

    public static class ChartSeriesItem {
        public String label;
        public int value;
        public boolean checked;
        public int color;

        public ChartSeriesItem(String label, int value, boolean checked, int color) {
            this.label = label;
            this.value = value;
            this.checked = checked;
            this.color = color;
        }

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isVisible() {
            return checked;
        }

        /** An item takes part in the legend when it is shown and has a parameter. */
        public boolean isValid() {
            return checked && value > 0;
        }
    }
}
