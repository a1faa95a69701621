/*
 * A process-wide event bus. It keys each event by an optional tag plus a class name and keeps one
 * SingleLiveEvent per key in a concurrent map. Posting and subscribing both create the instance
 * for a key on first use, so either side may come first.
 */
package com.health.wearwatch.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

object EventBus {

    // Posts come from background threads too; getOrPut on a ConcurrentMap hands every thread the
    // same instance for a key.
    private val _events = ConcurrentHashMap<String, SingleLiveEvent<Any>>()

    /**
     * A blank tag gives the bare class name, for example com.a.Foo, while tag "x" gives
     * "x:com.a.Foo". A post reaches a subscriber only when both use the same tag and class.
     */
    private fun eventKey(tag: String, clazz: Class<*>): String {
        return if (tag.isBlank()) clazz.name else "$tag:${clazz.name}"
    }

    @JvmStatic
    fun post(event: Any) {
        post("", event)
    }

    @JvmStatic
    fun post(tag: String, event: Any) {
        // The key uses the runtime class, so an event of a subclass goes to the subclass key and
        // subscribers of its base class never see it.
        val key = eventKey(tag, event.javaClass)
        val liveData = _events.getOrPut(key) { SingleLiveEvent() }
        // postValue hands the value to the main thread, so this overload can be called from any
        // thread.
        liveData.postValue(event)
    }

    @JvmStatic
    fun postSticky(event: Any) {
        postSticky("", event)
    }

    @JvmStatic
    fun postSticky(tag: String, event: Any) {
        val key = eventKey(tag, event.javaClass)
        val liveData = _events.getOrPut(key) { SingleLiveEvent() }
        // Setting value directly is LiveData's main-thread-only path.
        liveData.value = event
    }

    @JvmStatic
    fun <T> subscribe(
        lifecycleOwner: LifecycleOwner,
        clazz: Class<T>,
        tag: String = "",
        onEvent: (T) -> Unit
    ) {
        val key = eventKey(tag, clazz)
        val liveData = _events.getOrPut(key) { SingleLiveEvent() }
        liveData.observe(lifecycleOwner, Observer { event ->
            if (clazz.isInstance(event)) {
                @Suppress("UNCHECKED_CAST")
                onEvent(event as T)
            }
        })
    }

    @JvmStatic
    fun <T> subscribeSticky(
        lifecycleOwner: LifecycleOwner,
        clazz: Class<T>,
        tag: String = "",
        onEvent: (T) -> Unit
    ) {
        val key = eventKey(tag, clazz)
        val liveData = _events.getOrPut(key) { SingleLiveEvent() }
        liveData.observeSticky(lifecycleOwner, Observer { event ->
            if (clazz.isInstance(event)) {
                @Suppress("UNCHECKED_CAST")
                onEvent(event as T)
            }
        })
    }

    @JvmStatic
    fun removeSticky(tag: String = "") {
        val prefix = tag
        // Matches keys equal to the tag or starting with "tag:". For example, tag "x" removes
        // "x:com.a.Foo".
        val keysToRemove = _events.keys.filter { key ->
            key == prefix || key.startsWith("$prefix:")
        }
        keysToRemove.forEach { _events.remove(it) }
    }

    @JvmStatic
    fun clear() {
        // Observers already attached stay on the removed instances and miss later posts, which
        // create new ones.
        _events.clear()
    }
}
