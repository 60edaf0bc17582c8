/*
 * Stand-in for the remote config and registration server behind TotoFeature, which can't be had
 * here: an in-memory config that only a test sets (empty by default), a count of config requests
 * and a record of registrations.
 */
package toto

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

object TotoServer {
    @JvmField
    val config: MutableMap<String, String> = ConcurrentHashMap()

    @JvmField
    val configRequests = AtomicInteger()

    @JvmField
    val registrations: MutableList<String> = CopyOnWriteArrayList()

    fun fetchConfig(): Map<String, String> {
        configRequests.incrementAndGet()
        return HashMap(config)
    }

    fun register(id: String) {
        registrations += id
    }
}
