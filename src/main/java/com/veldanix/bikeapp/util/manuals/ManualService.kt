/*
 * Provides manual PDFs for a bike model. requestManual first looks in manualDirectoryPath for a
 * matching file and returns it while it is less than a year old. Otherwise, when online, it
 * resolves a download URL and fetches the file through fileDownloader. The manuals StateFlow
 * starts as null, is filled by the directory scan started at construction, and gains the
 * properties of each file that downloads successfully. Listeners hear when a local manual is
 * opened and when that set changes, and downloadingUrls prevents a second concurrent download of
 * the same URL.
 */
package com.veldanix.bikeapp.util.manuals

import com.veldanix.R
import com.veldanix.bikeapp.OwnerManualsQuery
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.io.File
import network.NetworkStatus
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * manualDirectoryPath and getOwnersManualForArticleId have no defaults but follow parameters that
 * do, so callers pass them as named arguments. The default fileDownloader is built from the
 * downloadDispatcher and fileManager given here.
 */
class ManualService(
    val downloadDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    private val notificationService: ManualNotificationService? = null,
    private val fileManager: ManualFiles = ManualFiles,
    private val fileDownloader: ManualDownloader = ManualDownloader(downloadDispatcher, fileManager),
    private val manualDirectoryPath: String,
    private val getOwnersManualForArticleId: suspend (String) -> Result<List<OwnerManualsQuery.OwnerManual?>?>
) {
    companion object {
        const val TAG = "[ManualService]"
    }

    /**
     * Null means the directory has not been scanned yet, and an empty set means it was scanned and
     * held no files.
     */
    private val _manuals = MutableStateFlow<Set<ManualProperties>?>(null)
    val manuals: StateFlow<Set<ManualProperties>?> = _manuals.asStateFlow()

    interface ManualListener {
        fun onManualOpened()
        fun onManualsUpdated()
    }

    private val listeners = mutableSetOf<ManualListener>()

    fun addListener(manualListener: ManualListener) {
        listeners.add(manualListener)
    }

    fun removeListener(manualListener: ManualListener) {
        listeners.remove(manualListener)
    }

    /**
     * URLs currently being fetched. isDownloading checks this list before a download starts, and
     * entries are removed once fileDownloader.download returns.
     */
    private val downloadingUrls = mutableListOf<String>()
    private val defaultLanguage = "EN"
    /**
     * Only the "cuoUrl" entry is read in this class; it is the fixed source for CUO_MANUAL
     * downloads.
     */
    private val manualUrls = mapOf(
        "ktmUrl" to "https://www.motorcycles-one.example/en-us/service/manuals/_jcr_content/root/responsivegrid_1_col/bikemanuals.manuals.json?modelName=",
        "hqvUrl" to "https://www.motorcycles-two.example/en-int/service/user-manuals/_jcr_content/root/responsivegrid_1_col/bikemanuals.manuals.json?modelName=",
        "gasgasUrl" to "https://www.motorcycles-three.example/en-us/service/manuals/_jcr_content/root/responsivegrid_1_col/bikemanuals.manuals.json?modelName=",
        "cuoUrl" to "https://cdn.manual-storage.example/DOK_PP_BED_A46014986033-FI_%23SALL_%23AWSG_%23V3.pdf"
    )

    /**
     * Starts the asynchronous directory scan, so manuals stays null until that coroutine emits.
     */
    init {
        loadLocalManuals()
    }

    /**
     * fileName is passed as a prefix, so giving a base article name targets every file whose name
     * begins with it.
     */
    fun deleteManual(fileName: String) {
        fileManager.deleteFilesWithPrefix(manualDirectoryPath, fileName)
    }

    fun requestManual(
        model: BikeModel,
        type: ManualType,
        manualResult: (result: Result<DownloadedManual>) -> Unit = { }
    ) {
        scope.launch {
            // Owners manuals are keyed by type.fileName plus the model's articleDescription, while
            // the CUO manual uses one name for every model.
            val articleName = when (type) {
                ManualType.OWNERS_MANUAL -> type.fileName + model.articleDescription
                ManualType.CUO_MANUAL -> type.fileName
            }
            // A local file that is a year old or older falls through to a fresh download. Only a
            // null path from findLocalManual ends the request with a failure here.
            if (hasLocalManual(manualDirectoryPath, articleName)){
                val localFilePath = findLocalManual(manualDirectoryPath, articleName)

                localFilePath?.let {
                    if (!fileManager.isOlderThanOneYear(it))  {
                        listeners.forEach { listener -> listener.onManualOpened() }
                        return@launch manualResult(Result.success(DownloadedManual(type, it)))
                    }
                } ?: return@launch manualResult(Result.failure(Exception("File is null")))
            }
            if(!NetworkStatus.isOnline()){
                return@launch manualResult(Result.failure(Exception("No internet connection")))
            }
            // Both branches pass the device language, but downloadManual ignores it for CUO and
            // labels that source "EN".
            if (type == ManualType.OWNERS_MANUAL) {
                downloadManual(model.articleDescription, type, manualResult, model.articleId, this, Locale.getDefault().language, isCUO = false )
            } else {
                val languageCUO = Locale.getDefault().language
                downloadManual(model.articleDescription, type, manualResult, model.articleId, this, languageCUO, isCUO = true)
            }
        }
    }

    private suspend fun downloadManual(
        articleDescription: String, type: ManualType, manualResult: (Result<DownloadedManual>) -> Unit = { },
        articleId: String, currentScope: CoroutineScope, deviceLanguage: String, isCUO : Boolean
    ) {
        // progress and finished are shared with the notification coroutine launched below. The
        // download callback writes progress, and setting finished to true ends that coroutine's
        // loop.
        var progress = 0
        var finished = false

        try {
            val ownerManualResult = if (isCUO) Result.success(null) else getOwnersManualForArticleId(articleId)

            val ownerManualError = ownerManualResult.exceptionOrNull()
            if (ownerManualError != null) {
                return manualResult(Result.failure(ownerManualError))
            }
            // Owners manuals are resolved from the query result by language, and the CUO manual
            // always comes from the fixed "cuoUrl" entry.
            val resolvedManual = if(!isCUO){
                resolveManual(
                    ownerManuals = ownerManualResult.getOrNull(),
                    language = deviceLanguage
                )
            } else {
                ManualSourceProperties(
                    manualUrls["cuoUrl"], "EN"
                )
            }


            val downloadPath = resolvedManual.filePath
            if (downloadPath.isNullOrEmpty()) {
                return manualResult(Result.failure(Exception("No filepath for manual")))
            }
            // For example, articleDescription "X" resolved to language "de" is saved as
            // "X_DE.pdf".
            val fileName = if(isCUO) {
                 ManualType.CUO_MANUAL.fileName + ".pdf"
            }
            else{
                articleDescription + "_" + resolvedManual.languageCode.uppercase() + ".pdf"
            }
            // A second request for a URL that is still being fetched fails at once instead of
            // downloading it twice.
            if (isDownloading(downloadPath)) {
                return manualResult(Result.failure(Exception("Already downloading")))
            }

            Timber.tag("[ManualService]").d("Download owners manual from path: $downloadPath")
            // Refreshes the progress notification every 500 ms until the download is done
            currentScope.launch {
                while (!finished) {
                    notificationService?.updateProgress(100, progress, downloadPath.sumCharCodes(), fileName, R.string.om_notification_download_in_progress)
                    delay(500)
                }
                notificationService?.updateProgress(0, 0, downloadPath.sumCharCodes(),fileName, R.string.om_notification_download_finished)
            }
            downloadingUrls.add(downloadPath)

            val success = try {
                fileDownloader.download(
                    url = downloadPath,
                    destinationPath = manualDirectoryPath,
                    fileName = fileName,
                    downloadProgress = { bytesRead -> progress = bytesRead }
                )
            } finally {
                downloadingUrls.remove(downloadPath)
                finished = true
            }

            if (success) {
                // The new entry is merged into the current set, starting from an empty set if the
                // directory scan has not emitted yet.
                val manualProps = fileName.toManualProperties()
                _manuals.tryEmit((_manuals.value ?: emptySet()) + manualProps)
                listeners.forEach { it.onManualsUpdated() }
                // The file is located again with the same lookup rules that requestManual uses, so
                // the returned file matches what a later local lookup would find.
                val localFile = findLocalManual(manualDirectoryPath, fileName)

                if(localFile != null){
                    manualResult(Result.success(DownloadedManual(type,localFile)))
                } else{
                    manualResult(Result.failure(Exception("File at location was null")))
                }
                return
            } else {
                return manualResult(Result.failure(Exception("Download finished unsuccessfully")))
            }
        } catch (e: Exception) {
            // The original exception is not passed on; only its message is kept in the new
            // exception's text.
            manualResult(Result.failure(Exception("Exception while downloading: ${e.message}")))
            Timber.tag(TAG).e("unexpected crash when trying to download the user's manual: $e")
        }
    }

    /**
     * && binds tighter than ||, so the exact name or the device-language variant counts on its
     * own. The English variant counts only when ManualLanguageStore.hasLanguage is true. For
     * example, on a device set to "de", the "_DE" suffix is tried before the "_EN" suffix.
     */
    private fun hasLocalManual(directory: String, fileName: String): Boolean {
        val languageCodes = Locale.getDefault().language
        val currentLangCode = languageCodes.uppercase()
        val languageFileName = ManualFiles.buildPdfFileName(fileName, "_$currentLangCode")
        val englishFile = ManualFiles.buildPdfFileName(fileName, "_$defaultLanguage")



        return fileManager.containsFile(directory, fileName) ||
                fileManager.containsFile(directory, languageFileName) ||
                fileManager.containsFile(directory, englishFile) && ManualLanguageStore.hasLanguage(fileName, languageCodes)
    }

    /**
     * Checks the same three candidates in the same order as hasLocalManual and returns the first
     * one found, or null when none qualifies.
     */
    private fun findLocalManual(directory: String, fileName: String): File? {
        val languageCodes = Locale.getDefault().language
        val currentLangCode = languageCodes.uppercase()
        val languageFileName = ManualFiles.buildPdfFileName(fileName, "_$currentLangCode")
        val englishFile = ManualFiles.buildPdfFileName(fileName, "_$defaultLanguage")

        return if (fileManager.containsFile(directory, fileName)) {
            fileManager.findFileContaining(directory, fileName)
        } else if (fileManager.containsFile(directory, languageFileName)) {
            fileManager.findFileContaining(directory, languageFileName)
        } else if (fileManager.containsFile(
                directory,
                englishFile
            ) && ManualLanguageStore.hasLanguage(fileName, languageCodes)
        ) {
            fileManager.findFileContaining(directory, englishFile)
        } else {
            null
        }
    }

    /**
     * The culture name must equal the language after uppercasing, so "de" matches "DE" but not
     * "de-DE". If no English entry exists either, the returned path is null and downloadManual
     * fails with "No filepath for manual".
     */
    private fun resolveManual(ownerManuals: List<OwnerManualsQuery.OwnerManual?>?, language: String): ManualSourceProperties {
        Timber.tag(TAG).d("Request manual for language: $language")
        val languageSpecificManual =  ownerManuals?.find { ownerManual ->
            ownerManual?.culture?.uppercase() == language.uppercase()
        }
        if (languageSpecificManual != null) {
            return ManualSourceProperties(languageSpecificManual.filePath, language.uppercase())
        }
        val filteredManualResult =  ownerManuals?.find { ownerManual ->
            Timber.tag(TAG).d("Use default language for owners manual")
            ownerManual?.culture?.uppercase() == defaultLanguage
        }
        return ManualSourceProperties(filteredManualResult?.filePath, defaultLanguage)
    }

    private fun String.sumCharCodes(): Int {
        return this.map { char -> char.code }.sum()
    }

    private fun isDownloading(url: String): Boolean {
        return downloadingUrls.contains(url)
    }

    /**
     * The directory is listed on Dispatchers.IO, and the result is emitted from scope. Every file
     * name found is mapped through toManualProperties.
     */
    private fun loadLocalManuals() {
        scope.launch {
            val fileNameList = withContext(Dispatchers.IO) {
                fileManager.listFileSet(manualDirectoryPath)
                    .map { file -> file.name }
                    .toSet()
            }

            // Emitting an empty set instead of leaving null tells collectors that the scan has
            // finished.
            if (fileNameList.isEmpty()) {
                Timber.tag(TAG).i("No local manuals available")
                 _manuals.tryEmit(emptySet())
            } else {
                val manualList = fileNameList
                    .map { fileName -> fileName.toManualProperties() }
                    .toSet()
                Timber.d("DST $manualList")
                _manuals.tryEmit(manualList)
             }
        }
    }
}
