/*
 * WorkManager job that downloads a file to a path derived from its checksum, resuming after any
 * bytes already on disk. doWork reads url and checkSum from the input data, holds a partial wake
 * lock, sends a ranged request and streams the body into the file. While it streams, it reports
 * progress to the listener from AppUpdateResolver. A listener registered at construction sets the
 * shared interrupted flag. That flag stops the copy loop and decides whether the pending task
 * entry is removed. The final outcome is reported in doWork's finally block.
 */
package com.ixvario.react

import android.content.Context
import android.os.PowerManager
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixvario.market.service.DownLoadService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import network.getHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit

class DownloadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {

        /**
         * Companion members are built once and shared by every worker instance.
         */
        private val retrofit = Retrofit.Builder()
            .baseUrl("https://static.example")
            .client(getHttpClient())
            .build()

        private val downLoadService: DownLoadService = retrofit.create(DownLoadService::class.java)

        fun setInterrupted(downloadWorker: DownloadWorker,value:Boolean){
            downloadWorker.interrupted = value
        }
    }

    private var interrupted = false

    private val logTag = "fileDownload"

    /**
     * Registers a new interrupt listener for each constructed worker; onDone flips this worker's
     * interrupted flag.
     */
    init {
        AppUpdateResolver.addDownloadInterruptListener(object: ActionCallback{
            override fun onDone() {
                setInterrupted(this@DownloadWorker, true)
            }
        })
    }

    private var wakeLock :PowerManager.WakeLock? = null

    /**
     * Used only for missing input data; later failures report onFail from doWork's finally block
     * instead.
     */
    private fun failureResult():Result{
        AppUpdateResolver.getApkDownloadListener()?.onFail()
        return Result.failure()
    }

    override fun doWork(): Result {
        // 需要开WakeLock，不让CPU处于休眠状态
        val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DownloadWorker::WakelockTag")
        // The 10-minute timeout lets the lock lapse if work hangs; every exit path also releases
        // it.
        wakeLock!!.acquire(10*60*1000L /*10 minutes*/)

        val url = inputData.getString("url")
        val checkSum = inputData.getString("checkSum")

        if (url == null || checkSum == null) {
            wakeLock!!.release()
            return failureResult()
        }

        Log.d(logTag,"downloadFile, url:" + url)
        var writeFlag = false
        val path = AppUpdateResolver.prepareDownloadPath(checkSum)

        val file = File(path)
        val existingLength = existingLength(file)

        // Asks for the rest of the file, e.g. 5000 bytes on disk gives the header bytes=5000-, and
        // 0 asks for everything.
        val call = downLoadService.downloadFile(url, "bytes=" + existingLength + "-")

        try {
            val response = call.execute()
            if (response.isSuccessful) {
                // 写文件
                writeFlag = writeFile(response,file)
                // The finally block still runs after these returns and calls onFinish or onFail
                // based on writeFlag.
                return if (writeFlag) Result.success() else Result.failure()
            }
            return Result.failure()
        } catch (e: IOException) {
            Log.e(logTag, "Download failed", e)
            return Result.failure()
        } finally {
            //下载是否中断，如果没有中断则删除
            val apkDownloadListener = AppUpdateResolver.getApkDownloadListener()
            if (writeFlag) {
                apkDownloadListener?.onFinish(path,interrupted)
            }else{
                apkDownloadListener?.onFail()
            }

            // An interrupted download leaves its pending task entry in place; only a run that was
            // not interrupted removes it.
            if (!interrupted) {
                AppUpdateResolver.removePendingDownloadTask(url)
            }
            wakeLock!!.release()
        }
    }

    private fun existingLength(file: File): Long {
        return if (file.exists()) file.length()
        else 0L
    }

    // 写文件
    private fun writeFile(response: Response<ResponseBody>, file: File):Boolean {
        val apkDownloadListener = AppUpdateResolver.getApkDownloadListener()
        apkDownloadListener?.onStart()

        // contentLength is the body size only, and it is -1 when unknown, which turns off the
        // progress math below.
        val assetFileLength = response.body()!!.contentLength()
        val `is` = response.body()!!.byteStream()
        var fos: FileOutputStream? = null


        try {
            // Appends only on 206 Partial Content; a 200 reply rewrites the file from the start.
            fos = FileOutputStream(file, response.code() == 206)
            val buffer = ByteArray(1024)
            var len = 0
            // Measured after the stream is opened, so a truncating open gives 0. Example: 5000
            // bytes on disk plus 15000 remaining gives a total of 20000, and after 1024 more bytes
            // the percent is 100*6024/20000 = 30.
            val existingLength = existingLength(file)
            val total = existingLength + assetFileLength
            var sum = existingLength
            var percent = 0
            var originPercent = 0
            // The loop ends at end of stream or once interrupted; both cases fall through to
            // return true.
            while ((`is`.read(buffer).also { len = it } != -1)&&!interrupted) {
                fos.write(buffer, 0, len)
                sum += len.toLong()
                if (assetFileLength <= 0) continue
                percent = (100 * sum / total).toInt()
                // Reports only when at least one whole percent has passed since the last report.
                if (percent - originPercent >= 1) {
                    Log.d(logTag, "download onProgress:$percent")
                    apkDownloadListener?.onProgress(percent)
                    originPercent = percent
                }
                if ((100 * sum / total).toInt() == 100) {
                    Log.d(logTag, "download finish...")

                }
            }
        } catch (e: IOException) {
            Log.e(logTag, "writeFile2Disk: ", e)
            return false
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                Log.e(logTag, "writeFile2Disk: ", e)
            }
            // Each close has its own try, so a failure closing the file still lets the input
            // stream close.
            try {
                `is`.close()
            } catch (e: IOException) {
                Log.e(logTag, "writeFile2Disk: ", e)
            }
        }
        return true
    }

}
