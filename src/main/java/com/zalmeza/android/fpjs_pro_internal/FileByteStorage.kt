/*
 * Stores byte arrays as files in a fixed subdirectory of a given directory and wraps each outcome
 * in DeviceSignalProbe. load reads a whole file; loadWithBytes creates the directory and file as
 * needed, then writes. Both are synchronized on the instance, so calls through one instance never
 * interleave.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import java.io.FileNotFoundException

internal class FileByteStorage(directory: String?) : StorageReader {

    companion object {
        private val cacheFileName = ComponentTypes.Storage.current.directoryName()

        /**
         * mkdirs also creates any missing parent directories.
         */
        fun ensureDirectory(dirName: String) {
            val dir = File(dirName)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
    }

    // Files are kept in a fixed subdirectory of the given directory
    private val directory: String? = directory?.let { "$it/$cacheFileName" }

    @Synchronized
    override fun load(filename: String): DeviceSignalProbe<ByteArray, StorageReader.MemoryReadState> {
        val result = DeviceSignalProbe.tryCreate {
            val filePath = "$directory/$filename"
            val file = File(filePath)
            if (!file.exists()) {
                DeviceSignalProbe.Failure(FileNotFoundException())
            } else {
                val bytes = file.readBytes()
                DeviceSignalProbe.Success(bytes)
            }
        }.flatten()
        return when (result) {
            is DeviceSignalProbe.Success -> result
            is DeviceSignalProbe.Failure -> {
                // A missing file becomes FirstState and any other error becomes SecondState, so
                // callers can tell an absent file from a failed read.
                val error = when (result.error) {
                    is FileNotFoundException -> StorageReader.MemoryReadState.FirstState
                    else -> StorageReader.MemoryReadState.SecondState
                }
                DeviceSignalProbe.Failure(error)
            }
        }
    }

    @Synchronized
    override fun loadWithBytes(bytes: ByteArray, filename: String): DeviceSignalProbe<Unit, Throwable> {
        return DeviceSignalProbe.tryCreate {
            // Needs a non-null directory; the !! throws if the storage was built with null.
            ensureDirectory(directory!!)

            val filePath = "$directory/$filename"
            val file = File(filePath)
            if (!file.exists()) {
                file.createNewFile()
            }
            // Replaces any earlier contents.
            file.writeBytes(bytes)
        }
    }
}
