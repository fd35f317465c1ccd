package com.wk.view.indexSetting

import provider.ChartDataProvider
import model.ChartSeries
import prefs.PreferenceHelper
import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wk.chart.enumeration.IndexType
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object IndexManager {

    private var indexConfigs: LinkedHashMap<Int, ChartSeries>? = null

    private var defaultIndexConfigs: LinkedHashMap<Int, ChartSeries>? = null

    private val gson = Gson()

    /** The indicators of the settings screen (MA, EMA, BOLL, SAR, VOL MA, MACD, KDJ, RSI, WR). */
    private val EDITED_TYPES = setOf(
        IndexType.CANDLE_MA, IndexType.EMA, IndexType.BOLL, IndexType.SAR, IndexType.VOLUME_MA,
        IndexType.MACD, IndexType.KDJ, IndexType.RSI, IndexType.WR
    )

    /**
     * Soft references let the GC clear listeners held nowhere else; cleared entries stay in the
     * list and are skipped when notifying.
     */
    private val listeners = mutableListOf<SoftReference<IndexListener>>()

    private fun notifyListeners() {
        listeners.forEach {
            it.get()?.onIndexChanged()
        }
    }

    /**
     * Serializes on IO, then writes on Main under the key getIndexConfigs reads.
     */
    private fun saveConfigs(context: Context) {
        indexConfigs?.run {
            GlobalScope.launch {
                val data = async(Dispatchers.IO) {
                    gson.toJson(this@run)
                }
                withContext(Dispatchers.Main) {
                    PreferenceHelper.putString(context, "chart_index_config", data.await())
                }
            }
        }
    }

    fun addListener(listener: IndexListener) {
        // Identity check keeps one listener object from being added twice.
        val exists = listeners.any {
            it.get() === listener
        }
        if (!exists) {
            listeners.add(SoftReference(listener))
        }
    }

    /**
     * Builds the default series on first use, then repeats the lookup; an unknown index gives
     * null.
     */
    fun getIndexConfig(index: Int): ChartSeries? {
        val defaultSeries = defaultIndexConfigs

        if (defaultSeries == null) {
            val dp = ChartDataProvider()
            defaultIndexConfigs = dp.createDefaultSeries()
            return getIndexConfig(index)
        } else {
            return defaultSeries[index]
        }
    }

    /**
     * If saved JSON exists, the first call returns null; the JSON is parsed on IO, then the cache
     * is set and listeners are notified on Main. With nothing saved, the cache starts from the
     * default series of the indicators the settings screen edits, and is returned at once.
     */
    fun getIndexConfigs(context: Context): LinkedHashMap<Int, ChartSeries>? {
        if (indexConfigs != null) {
            return indexConfigs
        } else {
            val data = PreferenceHelper.getString(context, "chart_index_config", null)
            if (data == null) {
                indexConfigs = ChartDataProvider().createDefaultSeries().apply { keys.retainAll(EDITED_TYPES) }
                return indexConfigs
            }
            data?.let {
                GlobalScope.launch {
                    val map = async(Dispatchers.IO) {
                        val typeToken = object : TypeToken<LinkedHashMap<Int, ChartSeries>>() {

                        }
                        gson.fromJson<LinkedHashMap<Int, ChartSeries>>(it, typeToken.type)
                    }
                    withContext(Dispatchers.Main) {
                        indexConfigs = map.await()
                        notifyListeners()
                    }
                }
            }
        }
        return null
    }

    fun removeListener(listener: IndexListener) {
        val index = listeners.indexOfFirst {
            it.get() === listener
        }
        if (index >= 0) {
            listeners.removeAt(index)

        }
    }

    fun updateIndexConfigs(
        context: Context,
        dataList: List<IndexGroupItem>
    ) {
        val configs = indexConfigs

        // Does nothing until getIndexConfigs has loaded the cache.
        configs?.let {
            GlobalScope.launch(Dispatchers.Main) {//主线程
                for (data in dataList) {
                    val value = it.get(data.id)
                    value?.run {
                        // Children map by position to the series items the screen lists (non-null,
                        // with a label); the loop stops at the first child that is not an
                        // IndexChildItem or when those items run out.
                        val lines = this.items.filter { it != null && !TextUtils.isEmpty(it.getLabel()) }
                        for ((index, item) in data.childNode!!.withIndex()) {
                            if (item !is IndexChildItem) {
                                break
                            }
                            if (index >= lines.size) {
                                break
                            }
                            val seriesItem = lines[index]
                            seriesItem?.setValue(item.value)
                            seriesItem?.setChecked(item.isChecked)
                        }

                    }
                }

                // Save and notify only after every item has been updated.
                saveConfigs(context)
                notifyListeners()

            }
        }
    }

    interface IndexListener {

        fun onIndexChanged()
    }

}
