/*
 * Builds one object chosen by an integer code fixed at construction: each code from 0 to 19
 * selects one branch of create, and any other code builds a size-bounded disk cache. The branches
 * cover worker and main-thread Handlers, a bounded pool of 12, a task queue, shared default
 * values, and sorted lists of fetcher and decoder service targets. Because the class is also a
 * zero-argument function, an instance can be passed to anything that calls it lazily. Each call to
 * create runs the chosen branch again, so branches that construct objects return a new one every
 * time. Codes 9 and 10 throw instead of returning, and code 11 yields null.
 */
package app.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.StatFs
import java.io.File
import java.util.Arrays
import java.util.ServiceConfigurationError

class ImageServiceFactory : ThumbnailSource, () -> Any? {

    @JvmField
    val factoryType: Int

    constructor(factoryType: Int) {
        this.factoryType = factoryType
    }

    /**
     * Ignores both arguments and fixes the code at 2, so this instance only ever returns
     * DefaultInstance.value.
     */
    constructor(p1: CrashReporter2, p2: ConfigSource) {
        this.factoryType = 2
    }

    /** Lazy values call the factory as a function. */
    override fun invoke(): Any? = create()

    override fun create(): Any? {
        return when (factoryType) {
            0 -> {
                // A new thread is created and started on every call; start must come first because
                // getLooper returns null for a thread that is not alive, and otherwise blocks
                // until the thread's looper is ready.
                val handlerThread = HandlerThread("FrescoAnimationWorker")
                handlerThread.start()
                Handler(handlerThread.getLooper())
            }

            1 -> {
                BoundedPool(12)
            }

            2 -> {
                DefaultInstance.value
            }

            3 -> {
                Handler(Looper.getMainLooper())
            }

            4 -> {
                TaskQueue()
            }

            5 -> {
                val value = StaticDefaults.value
                SharedState.instance.value
            }

            6 -> {
                DiskCacheHolder.cache.value as LruDiskCache
            }

            7 -> {
                val value1 = LocalDefaults.value
                FallbackValue.value
            }

            8 -> {
                EmptyValue.value
            }

            9 -> {
                throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            }

            10 -> {
                throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            }

            11 -> {
                val value2 = ConfigDefaults.value
                null
            }

            12 -> {
                DefaultStore()
            }

            13 -> {
                val builder1 = FactoryBuilder(13)
                val config2 = ProviderLambda(5)
                builder1.addInitializer(SharedViewModel::class, config2)
                builder1.build()
            }

            14 -> {
                NoOpValue.value
            }

            15 -> {
                ContentHolder(ContentState())
            }

            16 -> {
                // Targets are sorted first, so the resulting list of factory and type pairs
                // follows the comparator's order rather than the order of fetcherTargets.
                val list = (ServiceTargets.fetcherTargets.value as List<*>).sortedWith(
                    TargetComparator(21)
                )
                val list1 = ArrayList<Any?>()
                val size = list.size
                for (i in 0 until size) {
                    val target = list[i] as FetcherServiceLoaderTarget<Any>
                    val factory = target.factory()
                    val type = target.type()
                    list1.add(Pair(factory, type))
                }
                list1
            }

            17 -> {
                val list = (ServiceTargets.decoderTargets.value as List<*>).sortedWith(
                    TargetComparator(22)
                )
                val list1 = ArrayList<Any?>()
                val size = list.size
                for (i in 0 until size) {
                    list[i] as DecoderServiceTarget
                    list1.add(DecoderServiceTarget.Factory())
                }
                list1
            }

            18 -> {
                val iterator = try {
                    // The list is fixed at two entries, the default target first; any throwable
                    // while building it is rethrown as ServiceConfigurationError.
                    Arrays.asList(
                        *arrayOf<FetcherServiceLoaderTarget<*>>(
                            DefaultFetcherTarget(),
                            ExtraFetcherTarget()
                        )
                    ).iterator()
                } catch (th: Throwable) {
                    throw ServiceConfigurationError(th.message, th)
                }
                // constrainOnce makes the sequence single-use, and toList drains it at once into a
                // list.
                iterator.asSequence().constrainOnce().toList()
            }

            19 -> {
                val iterator = try {
                    Arrays.asList(
                        *arrayOf(DecoderServiceTarget())
                    ).iterator()
                } catch (th: Throwable) {
                    throw ServiceConfigurationError(th.message, th)
                }
                iterator.asSequence().constrainOnce().toList()
            }

            else -> {
                val fileSystem = StorageFileSystem.system
                // The cache lives in a fixed subdirectory of the temporary directory, so every
                // instance that reaches this branch points at the same location.
                val directory = StorageFileSystem.temporaryDirectory.resolve("coil3_disk_cache")
                var maxSize = 10485760L
                try {
                    val file: File = directory.toFile()
                    // The directory is created before StatFs because StatFs rejects a path that
                    // does not exist; mkdir creates only the last level and its result is not
                    // checked, so a failure surfaces as an exception from StatFs and leaves
                    // maxSize at its default.
                    file.mkdir()
                    val absolutePath = file.absolutePath
                    val stats = StatFs(absolutePath)
                    // Example: 4096-byte blocks times 1,000,000 blocks is 4,096,000,000 bytes, and
                    // 2% of that is 81,920,000, which lies inside the bounds and is kept; a
                    // 200,000,000-byte volume gives 4,000,000 and is raised to the lower bound.
                    val blockCountLong = stats.blockCountLong
                    // 2% of the volume, kept between 10 MiB and 250 MiB.
                    maxSize = (0.02 * (stats.blockSizeLong * blockCountLong)).toLong().coerceIn(
                        10485760L,
                        262144000L
                    )
                } catch (e: Exception) {
                    // Keep the default size when the volume can't be queried.
                }
                // The cache is returned whatever the outcome of the size query; only maxSize
                // depends on it.
                LruDiskCache(maxSize, fileSystem, directory)
            }
        }
    }
}
