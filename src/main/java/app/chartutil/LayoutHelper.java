/*
 * Sizes chart entries, grouped by an integer key, inside a canvas. Key 2 entries fill the canvas
 * minus their own largest padding, while keys 0 and 1 share a grid. layoutEntries takes group
 * paddings and spacing out of the height and splits the rest by weight, or it uses fixed style
 * heights. totalHeight sums style heights and paddings into a whole-pixel content height.
 */
package app.chartutil;

import app.chart.ChartEventListener;
import module.ChartEntry;
import style.ChartStyle;

import android.graphics.RectF;

import java.util.List;
import java.util.Map;

public class LayoutHelper {

	// entries keyed 2 cover the whole area and are not counted
	private int countVisibleEntries(Map<Integer, List<ChartEntry>> entriesByType) {
		int count = 0;
		for (var entry : entriesByType.entrySet()) {
			if (entry.getKey() == 2) continue;
			for (ChartEntry item : entry.getValue()) {
				if (item.isVisible())
					count++;
			}
		}
		return count;
	}

	/**
	 * Takes the element-wise maximum over visible items. It starts at zero, so a null or empty
	 * list yields four zeros and negative paddings never count. Slots 0 and 2 come off the width,
	 * and slots 1 and 3 come off the height.
	 */
	public float[] maxPadding(List<ChartEntry> items) {
		float[] maxPadding = new float[4];
		if (items == null) return maxPadding;

		for (ChartEntry item : items) {
			if (!item.isVisible()) continue;
			float[] padding = item.getPadding();
			if (padding[0] > maxPadding[0]) maxPadding[0] = padding[0];
			if (padding[1] > maxPadding[1]) maxPadding[1] = padding[1];
			if (padding[2] > maxPadding[2]) maxPadding[2] = padding[2];
			if (padding[3] > maxPadding[3]) maxPadding[3] = padding[3];
		}

		return maxPadding;
	}

	public void layoutEntries(
			ChartStyle config,
			RectF canvasBounds,
			Map<Integer, List<ChartEntry>> entriesByType,
			boolean fixedHeight,
			ChartEventListener eventListener) {
		int visibleEntryCount = countVisibleEntries(entriesByType);
		float scaleFactor = 1f / config.heightRatio;
		// This is null when no key-2 group exists, and maxPadding then gives zeros.
		float[] upperBodyPadding = maxPadding(entriesByType.get(2));

		float windowWidth = canvasBounds.width() - upperBodyPadding[0] - upperBodyPadding[2];
		float windowHeight = canvasBounds.height() - upperBodyPadding[1] - upperBodyPadding[3];

		float matrixWidth = windowWidth;
		float matrixHeight = windowHeight;

		float maxGridPaddingWidth = 0f;
		float gridTotalHeight = 0f;

		for (var groupEntry : entriesByType.entrySet()) {
			if (groupEntry.getKey() == 2) continue;

			long visibleCount = groupEntry.getValue().stream()
					.filter(ChartEntry::isVisible)
					.count();

			float[] groupPadding = maxPadding(groupEntry.getValue());
			maxGridPaddingWidth = Math.max(maxGridPaddingWidth, groupPadding[0] + groupPadding[2]);
			// Every visible entry reserves its group's largest vertical padding plus one spacing.
			gridTotalHeight += visibleCount * (groupPadding[1] + groupPadding[3] + config.spacing);
		}

		float gridFinalWidth = matrixWidth - maxGridPaddingWidth;
		float gridFinalHeight = matrixHeight - gridTotalHeight + config.spacing;
		// One spacing is given back because the last entry has no gap after it. The rest is split
		// so that one key-0 entry gets scaleFactor shares and each other entry gets one. Example:
		// 3 visible entries and heightRatio 0.5 give scaleFactor 2, so the height splits into 4
		// shares, 2 of them for the key-0 entry.
		gridFinalHeight /= visibleEntryCount - 1 + scaleFactor;

		for (var byKey : entriesByType.entrySet()) {
			for (ChartEntry entry : byKey.getValue()) {
				if (!entry.isVisible()) continue;

				// Chooses by map key, not by the entry's own type.
				switch (byKey.getKey()) {
					case 2 -> {
						entry.setSize(windowWidth, windowHeight);
					}
					case 1 -> {
						if (fixedHeight) {
							entry.setSize(gridFinalWidth, gridFinalHeight);
						} else {
							entry.setSize(gridFinalWidth, config.secondaryHeight);
						}
					}
					case 0 -> {
						if (fixedHeight) {
							float scaledHeight = gridFinalHeight * scaleFactor;
							entry.setSize(gridFinalWidth, scaledHeight);
							eventListener.onScaleChanged(scaledHeight);
						} else {
							entry.setSize(gridFinalWidth, config.primaryHeight);
						}
					}
					default -> {}
				}
			}
		}
	}

	public int totalHeight(ChartStyle config, Map<Integer, List<ChartEntry>> entriesByType) {
		float totalHeight = 0.0F;
		for (var entry : entriesByType.entrySet()) {
			for (ChartEntry item : entry.getValue()) {
				if (!item.isVisible()) {
					continue;
				} else {
					float itemHeight = 0;
					float followingGap = 0;
					// Here the height follows the item's getType(), not its map key. Other types
					// add only their group's padding.
					int type = item.getType();
					switch (type) {
						case 0 -> {
							itemHeight = config.primaryHeight;
							followingGap = config.spacing;
						}
						case 1 -> {
							itemHeight = config.secondaryHeight;
							followingGap = config.spacing;
						}
					}

					float[] padding = maxPadding(entry.getValue());
					totalHeight += itemHeight + padding[1] + padding[3] + followingGap;
				}
			}
		}
		// The last gap is taken off. Example: heights 100 and 200, spacing 10 and no padding give
		// 100+10+200+10−10 = 310.
		return (int) Math.ceil(totalHeight - config.spacing);
	}
}
