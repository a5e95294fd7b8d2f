/*
 * Gathers unrelated helpers: merging a live price into asset details, wrapping an emitter source
 * as a callback or observer, finding classpath resources through a chain of class loaders, and
 * converting between an Int and a 4-byte big-endian array. The class has no fields, so its methods
 * share no state and need no call order. Its lifecycle and update hooks do nothing, and emptyState
 * hands back a new object on every call.
 */
package app.support

import ai.EmitterCallback
import android.content.Context
import app.vision.common.LifecycleListener
import com.google.android.gms.internal.measurement.a0_2
import com.ralrotec.data.network.data.socket.model.PriceLive
import ed.EmitterBridge
import io.reactivex.Emitter
import app.asset.AssetDetails
import java.io.InputStream
import m7.EmptyStateProvider
import md.Cell
import md.Defaults
import md.Holder
import o6.EmptyState
import sd.DebitRepository
import sd.Observer
import sy.ObserverFactory
import sy.ObserverImpl
import x6.UpdateListener

open class ResourceHelper : LifecycleListener, EmitterBridge, EmptyStateProvider, Holder, ObserverFactory,
    UpdateListener {

    companion object {
        /**
         * asFactory and INSTANCE are two separate objects, created once each when the companion is
         * initialized.
         */
        @JvmField
        val asFactory: EmitterBridge = ResourceHelper()

        @JvmField
        val INSTANCE = ResourceHelper()

        @JvmStatic
        fun withLivePrice(asset: AssetDetails, live: PriceLive): AssetDetails {
            // For example, asset price 10 with live price 12 and a real pair symbol gives a new
            // AssetDetails priced 12, while equal prices return the input unchanged.
            return if (asset.price != live.price) {
                // Updates whose pairSymbol equals the "PriceLive.empty" marker are not applied.
                if (live.pairSymbol != "PriceLive.empty") {
                    AssetDetails(
                        asset.sign,
                        asset.name,
                        asset.tradeEnabled,
                        asset.assetPriceInfo.copy(nullablePrice = live.price),
                        asset.position,
                        asset.monthlyInterestMinimumDailyBalance,
                        asset.monthlyInterestRate,
                        asset.periodStats
                    )
                } else asset
            } else asset
        }
    }

    override fun readConfigValue(): Any {
        // references the flag holder so that it is initialized
        val limit: Cell<Long> = Defaults.REQUEST_FH_LIMIT
        // The result is whatever the chained call returns; the limit read above only serves to
        // touch that holder first.
        return a0_2.b.zza().zza()
    }

    override fun onAttach(context: Context?) {

    }

    override fun onCreate(context: Context) {

    }

    override fun onUpdate(state: EmptyState?) {

    }

    override fun emptyState(): EmptyState {
        return EmptyState()
    }

    override fun createCallback(source: Any): DebitRepository {
        // A source that is not an Emitter makes this cast throw ClassCastException.
        val emitter = source as Emitter<*>
        return EmitterCallback(emitter)
    }

    override fun createObserver(source: Any): Observer {
        val emitter = source as Emitter<*>
        return ObserverImpl(emitter)
    }

    /**
     * Loaders are tried in order: thread context, this class, then system. The first non-null
     * stream wins, and the caller must close it.
     */
    fun openResourceStream(resourcePath: String): InputStream {
        val thread: Thread
        var input: InputStream? = null
        var classLoader: ClassLoader? = null

        //Try with context thread
        try {
            thread = Thread.currentThread()
            classLoader = thread.contextClassLoader
            input = openResourceFromLoader(classLoader, resourcePath)
            if (input != null) return input

        } catch (ignore: Throwable) {
            //Ignore
        }

        //Try with the loader of this class
        try {
            classLoader = ResourceHelper::class.java.classLoader
            input = openResourceFromLoader(classLoader, resourcePath)
            if (input != null) return input
        } catch (ignore: Throwable) {
            //Ignore
        }

        //Last chance - try system loader
        try {
            classLoader = ClassLoader.getSystemClassLoader()
            input = openResourceFromLoader(classLoader, resourcePath)
            if (input != null) return input
        } catch (ignore: Throwable) {
            //Ignore
        }

        // Reached when every loader returned null or threw.
        throw IllegalStateException("Could not get resource as stream")
    }

    /**
     * getResourceAsStream yields null for a missing resource, so null means either no loader or
     * not found.
     */
    fun openResourceFromLoader(classLoader: ClassLoader?, resourcePath: String): InputStream? {
        if (null != classLoader) {
            try {
                //Try to get the resource
                return classLoader.getResourceAsStream(resourcePath)
            } catch (ignore: Throwable) {
                //Ignore
            }
        }

        return null
    }

    /**
     * Reads the first four bytes as big-endian and ignores any extra; fewer than four throws.
     * Example: [0, 0, 1, 2] gives 258.
     */
    fun bytesToInt(b: ByteArray): Int {
        // The masks cut off the sign extension from toInt, since byte 0xFF becomes -1 and would
        // otherwise set the upper bits.
        val b2 = b[3].toInt() and 0xFF
        val b1 = b[2].toInt() shl 8 and 0xFF00
        val b0 = b[1].toInt() shl 16 and 0xFF0000
        // No mask is needed because the shift pushes the sign-extended bits out of the Int.
        val bm = b[0].toInt() shl 24 // will keep the sign

        return bm or b0 or b1 or b2
    }

    /**
     * This is the inverse of bytesToInt: 258 becomes [0, 0, 1, 2], and -1 becomes four 0xFF bytes.
     */
    fun intToBytes(i: Int): ByteArray {
        val b = ByteArray(4)

        b[3] = (i and 0xFF).toByte()
        b[2] = (i ushr 8 and 0xFF).toByte()
        b[1] = (i ushr 16 and 0xFF).toByte()
        b[0] = (i ushr 24 and 0xFF).toByte()

        return b
    }
}
