/*
 * Serves as one function object whose behaviour is picked by the x given at construction, from 0
 * to 28, with any other value falling to the last branch. Each branch casts the input to the type
 * it expects, so a wrong type makes apply throw. It then returns a derived value, a newly built
 * object, or Unit after drawing or setting a semantics property.
 */
package app.core

import android.content.Context
import android.content.ContextWrapper
import com.bumptech.glide.load.Option

class ValueMapper(
    val x: Int,
) : ValueFunction {
    override fun apply(input: Any?) : Any? {
        when (x) {
            0 -> {
                val context = input as Context
                // Only a wrapper has a base context to unwrap; a plain Context yields null.
                return if (context is ContextWrapper) context.baseContext else null
            }

            1 -> {
                return input as Option<*>?
            }

            2 -> {
                val state = input as SkuState?
                return if (state != SkuState.SKU_STATE_PURCHASED)
                    state == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
                else true
            }

            3 -> {
                val details = (input as ProductDetailsInfo).getOfferDetails()
                // Missing offer details give an empty string rather than null.
                return if (details != null) details.formattedPrice else ""
            }

            4 -> {
                val entry = input as Entry?
                return if (entry is KeyedEntry) entry else null
            }


            5 -> {
                val initScope = input as InitializerScope
                return LoggerViewModel(LoggerRegistry.loggerFactory(initScope))
            }
            6 -> {
                val initScope = input as InitializerScope
                return LoggerStore(LoggerRegistry.loggerFactory(initScope))
            }

            7 -> {
                val context = input as Context
                return if (context is ContextWrapper) context.baseContext else null
            }

            8 -> {
                val destination = input as NavDestination
                val item = destination.parent
                // The parent is returned only when its queue's current index equals this
                // destination's key value; for example, index 2 with key 3 yields null.
                return if (item != null && item.queue.index == destination.key.value) item else null
            }


            9 -> {
                val destination = input as NavDestination
                val item2 = destination.parent
                return if (item2 != null && item2.queue.index == destination.key.value) item2 else null
            }

            10 -> {
                return (input as NavDestination).key.value
            }

            11 -> {
                input as InitializerScope
                return ComposeNavState()
            }

            12 -> {
                return (input as NavDestination).parent
            }

            13 -> {
                val navEntry = input as NavDestination
                return if (navEntry is NavBackStack) {
                    val queue = navEntry.queue
                    // Returns the queue entry at the queue's own current index, and null for a
                    // destination that is not a back stack.
                    queue.entryAt(queue.index)
                } else null
            }

            14 -> {
                input as AnimationScope
                val spec = AnimationSpecs.spec(700, 0, null, 6)
                val trackerVal = EnterExitAnimations.enter(spec)
                return trackerVal
            }

            15 -> {
                val topScope: NavDestination = ((input as AnimationScope).holder() as DestinationHolder).destination
                val adapter = topScope as CallbackAdapter
                NavDestination.defaultId
                val iterator = PermissionUtils.hierarchy(adapter).iterator()
                // Walks the whole hierarchy without using the entries.
                while (iterator.hasNext()) {
                    iterator.next() as NavDestination
                }
                return null
            }

            16 -> {
                input as AnimationScope
                val spec = AnimationSpecs.spec(700, 0, null, 6)
                val trackerVal = EnterExitAnimations.exit(spec)
                return trackerVal
            }

            17 -> {
                return ((input as DestinationHolder).scope)
            }

            18 -> {
                val entry = input as NavBackStackEntry
                EntryFormat.Companion
                return AppUtils.convert(entry.value)
            }

            19 -> {
                // nextInt(2147418112) gives 0 to 2147418111, so the shifted result runs from 65536
                // up to 2147483647, the largest Int.
                return RandomSource.random.generator().nextInt(2147418112) + 65536
            }

            20 -> {
                return input == null
            }

            21 -> {
                return ((input as SettingsFrame).value)
            }

            22 -> {
                val ds = input as DrawScope
                // The draw size is a Long packing two floats; the upper 32 bits hold the first,
                // which serves as the single scale for every coordinate below.
                val size = Float.fromBits((ds.size() shr 32).toInt())

                val color = Color(0xFF10241A)
                val strokeStyle = StrokeStyle(size * 0.09f, 0f, 1, 0, 26)
                val offset = 0.18f * size
                // The same float goes into both halves, so x and y match: with size 100 the square
                // starts at 18,18 and spans 64 by 64.
                val topLeft = (offset.toRawBits().toLong() shl 32) or (offset.toRawBits().toLong() and 0xFFFFFFFFL)
                val extent = 0.64f * size
                ds.drawRect(color, topLeft, (extent.toRawBits().toLong() shl 32) or (extent.toRawBits().toLong() and 0xFFFFFFFFL), strokeStyle)

                val path1 = PathFactory.create()
                val startX = 0.42f * size
                path1.path.apply {
                    // With size 100 the closed triangle runs through 42,36 then 64,50 then 42,64,
                    // inside the square.
                    moveTo(startX, 0.36f * size)
                    lineTo(extent, size * 0.5f)
                    lineTo(startX, extent)
                    close()
                }

                ds.drawPath(path1, color)
                return Unit
            }

            23 -> {
                // A null font name maps to the literal default.
                return (input as FontChoice).fontName ?: "default"
            }

            24 -> {
                val l = input as Long
                return l
            }

            25 -> {
                return ((input as SongCard).subtitle)
            }

            26 -> {
                return ((input as SongCard).title)
            }

            27 -> {
                input as Marker?
                return Unit
            }

            28 -> {
                val sem = input as SemanticsReceiver
                sem.set(SemanticsProperties.ContentDescription, Unit)
                return Unit
            }

            else -> {
                // Any x outside 0 to 28 lands here and returns true once the input casts to a back
                // stack entry.
                input as NavBackStackEntry
                return true
            }
        }
    }
}
