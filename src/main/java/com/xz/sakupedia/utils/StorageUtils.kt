/*
 * Reads bitmaps from disk and picks a directory for app files. getStorageDir prefers the
 * app-specific external files directory. It falls back to the internal cache directory when the
 * manifest lacks WRITE_EXTERNAL_STORAGE, when external storage is not mounted, or when no external
 * directory is returned. It creates the chosen directory if it is absent.
 */
package com.xz.sakupedia.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.File

object StorageUtils {
    fun decodeBitmapFromFile(bitmapUrl: String): Bitmap? {
        try {
            val f = File(bitmapUrl)
            if (f.exists()) {
                // decodeFile returns null for a file it cannot decode, so a null result means
                // either a missing file or one that is not an image.
                return BitmapFactory.decodeFile(bitmapUrl)
            }
        } catch (exception: Exception) {
            exception.fillInStackTrace()
        }
        return null
    }
    fun getStorageDir(context: Context, name: String): File {
        // Returns the app's external files directory with the given name, or the cache directory.
        var file: File? = null
        file = if (isExternalStorageWritable(context)) {
            // getExternalFilesDir returns null when shared storage is unavailable, such as when
            // the media is removed.
            if (context.getExternalFilesDir(name) == null) {
                context.cacheDir.absoluteFile
            } else {
                File(context.getExternalFilesDir(name)!!.absolutePath)
            }
        } else {
            context.cacheDir.absoluteFile
        }
        if (!file!!.exists()) {
            file.mkdirs()
        }
        return file
    }
    /*
     * Checks if external storage is available for read and write
     */
    private fun isExternalStorageWritable(context: Context): Boolean {
        if (hasWriteStoragePermission(context) &&
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        ) {
            return true
        }
        return false
    }
    private fun hasWriteStoragePermission(context: Context): Boolean {
        var result = false
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
            val permissions = info.requestedPermissions
            // This only checks that the permission is declared in the manifest, not that it has
            // been granted at runtime.
            for (permission in permissions) {
                if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    result = true
                    break
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return result
    }
}
