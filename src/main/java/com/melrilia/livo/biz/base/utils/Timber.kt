/*
 * Logging facade that holds a list of Tree sinks. plant adds a sink and tag sets the fallback tag.
 * Every level method funnels into log(priority, message, tag), which fills in null values and
 * hands the line to each tree in the order they were planted.
 */
package com.melrilia.livo.biz.base.utils

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's log facade: each message goes to every planted Tree, under the tag given or, without
 * one, the default tag set by tag(). With no tree planted, messages are dropped.
 */
object Timber {

    abstract class Tree {
        abstract fun log(priority: Int, tag: String, message: String)
    }

    /**
     * Writes to the system log.
     */
    open class DebugTree : Tree() {
        override fun log(priority: Int, tag: String, message: String) {
            Log.println(priority, tag, message)
        }
    }

    /**
     * Copy-on-write, so planting from one thread while another logs never throws; each log call
     * iterates a snapshot.
     */
    private val trees = CopyOnWriteArrayList<Tree>()

    /**
     * Volatile, so a tag set on one thread is seen by loggers on others.
     */
    @Volatile
    var defaultTag: String = "Timber"

    @JvmStatic
    val instance: Timber
        get() = this

    @JvmStatic
    val logger: Timber
        get() = this

    @JvmStatic
    fun plant(tree: Tree) {
        // No duplicate check: a tree planted twice gets each message twice.
        trees.add(tree)
    }

    @JvmStatic
    fun tag(tag: String) {
        defaultTag = tag
    }

    @JvmStatic
    fun log(priority: Int, message: String?, tag: String?) {
        // A null message is logged as the text "null", not skipped.
        val text = message ?: "null"
        val name = tag ?: defaultTag
        for (tree in trees) {
            tree.log(priority, name, text)
        }
    }

    /**
     * With no level given, INFO is used.
     */
    @JvmStatic
    @JvmOverloads
    fun log(message: String?, tag: String? = null) = log(Log.INFO, message, tag)

    @JvmStatic
    @JvmOverloads
    fun d(message: String?, tag: String? = null) = log(Log.DEBUG, message, tag)

    @JvmStatic
    @JvmOverloads
    fun i(message: String?, tag: String? = null) = log(Log.INFO, message, tag)

    @JvmStatic
    @JvmOverloads
    fun w(message: String?, tag: String? = null) = log(Log.WARN, message, tag)

    @JvmStatic
    @JvmOverloads
    fun e(message: String?, tag: String? = null) = log(Log.ERROR, message, tag)

    @JvmStatic
    @JvmOverloads
    fun error(message: String?, tag: String? = null) = log(Log.ERROR, message, tag)

    @JvmStatic
    @JvmOverloads
    fun logError(message: String?, tag: String? = null) = log(Log.ERROR, message, tag)

    @JvmStatic
    @JvmOverloads
    fun wtf(message: String?, tag: String? = null) = log(Log.ASSERT, message, tag)
}
